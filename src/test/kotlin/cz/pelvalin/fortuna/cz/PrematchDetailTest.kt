package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6, the pre-match detail: a match's markets show their odds, an odd tap puts the selection on the ticket. */
@RunWith(RobolectricTestRunner::class)
class PrematchDetailTest {

    @Test fun theDetailShowsTheMarketsAndAnOddTapPutsItOnTheTicket() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://prematch/FOOTBALL/ENG/ENG1/MCZ5001")
            assertTrue("markets shown:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"1.95\"") })
            assertTrue(start.click("1.95"))
            assertEquals(backend.requests.toString(), 1, backend.requests.count { it.endsWith("/ticket/M/addbet") })
            assertTrue("one selection:\n" + start.describe(), start.awaitText("1,95"))
        }
    }
}
