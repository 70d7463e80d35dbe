package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home page and live overview (jobs 5 and 7): the start shows the stand-in's matches by name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class OfferTest {

    @Test fun theHomeTabListsTheLiveAndUpcomingMatchesAndTheLiveTabTheLiveOnes() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            val home = start.screen()
            assertTrue(home, "FC Barcelona" in home && "Sinner J." in home && "Arsenal" in home)
            assertTrue(start.click("Live"))
            val live = start.screen()
            assertTrue(live, "Valencia" in live && "Tennis" in live)
        }
    }
}

/**
 * The screen's texts. Compose lays out what it composed on a draw, which the host does not run by itself: draw,
 * let what the new items start (their state collection) run, and draw again.
 */
internal fun AppStart.screen(): String {
    repeat(2) { draw(); settle(5_000) }
    draw()
    return describe()
}
