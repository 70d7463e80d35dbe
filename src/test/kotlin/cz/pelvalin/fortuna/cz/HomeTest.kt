package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The home page shows its widgets in the configuration's order, each with the stand-in's entries (scrolled to one
 * after another), and a marathon card, the last widget, opens the marathon detail with that marathon.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    @Test fun theHomeListsItsWidgetsAndAMarathonOpensItsDetail() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://home")
            // The hero banner turns its pages while the list rests at the top: wait for the first.
            assertTrue("hero banner:\n" + start.describe(), start.awaitScreen(20) { "The London derby, today in the Premier League" in it })
            listOf(
                "8.50", // live events, with their odds
                "Boston Celtics × Miami Heat", // upcoming events
                "Top competitions", "Today's favourites", // top competitions, pre-made accumulators
                "Live now: FC Barcelona - Valencia", "Roulette", // carousel, casino cross-sell
                "tipster_pavel", "Analyses", // ticket arena, quick navigation
                "Winter football marathon", // marathons
            ).forEach { assertTrue("scroll to $it:\n" + start.describe(), start.scroll(it)) }
            assertTrue(start.click("Winter football marathon"))
            assertTrue("marathon detail:\n" + start.describe(), start.awaitScreen(10) {
                it.contains("text=\"Marathons\"") && it.contains("\"Place a ticket of at least 50 CZK on the Premier League or LaLiga every day;")
            })
        }
    }
}
