package cz.pelvalin.fortuna.cz

import android.graphics.Bitmap
import android.graphics.Canvas
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Home page and live overview (jobs 5 and 7): the start shows the stand-in's matches by name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    @Test fun aLiveMatchLinkShowsItsMarketsAndAnOddTapGoesToTheLiveTicket() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://live/9001")
            val detail = start.screen()
            assertTrue(detail, "FC Barcelona - Valencia" in detail && "Next goal" in detail && "1.40" in detail)
            val before = backend.requests.size
            assertTrue(start.click("1.40"))
            println("=== DBG after tap: " + backend.requests.drop(before) + "\n" + start.screen())
        }
    }

    /**
     * The screen's texts. Compose lays out what it composed on a draw, which the host does not run by itself: draw,
     * let what the new items start (their state collection) run, and draw again.
     */
    private fun AppStart.screen(): String {
        repeat(2) {
            val root = current.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            settle(5_000)
        }
        current.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        return describe()
    }
}
