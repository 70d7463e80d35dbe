package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The pre-match landing: Sports (today) shows today's most-bet matches with their odds (a later match is not among
 * them) and today's pre-made AKOs, and an odd's tap puts it on the main ticket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class MostBetMatchesTest {

    @Test fun theSportsTabShowsTodaysMostBetMatchesAndAnOddTapPutsItOnTheSlip() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.click("Sports"))
            assertTrue("most-bet matches:\n" + start.describe(), start.awaitText("Most bet matches") && start.awaitText("1.95"))
            assertFalse(start.describe(), start.describe().contains("Liverpool"))
            assertTrue("pre-made AKOs:\n" + start.describe(), start.awaitText("Today's favourites"))
            assertTrue(start.click("1.95"))
            assertEquals(backend.requests.toString(), 1, backend.requests.count { it.endsWith("/ticket/M/addbet") })
            assertTrue("on the slip:\n" + start.describe(), start.awaitText("1,95"))
        }
    }
}
