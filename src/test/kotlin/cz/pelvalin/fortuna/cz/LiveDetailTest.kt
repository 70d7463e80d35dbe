package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Live match detail (job 8): a live match's link shows its scoreboard and markets; an odd tap puts it on the ticket. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveDetailTest {

    @Test fun aLiveMatchLinkShowsItsMarketsAndAnOddTapGoesToTheLiveTicket() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://live/9001")
            val detail = start.screen()
            assertTrue(detail, "FC Barcelona - Valencia" in detail && "Next goal" in detail && "1.40" in detail)
            val before = backend.requests.size
            assertTrue(start.click("1.40"))
            // The odd goes on the live ticket: its add call, and the ticket bar's one selection at its odds.
            assertTrue(backend.requests.drop(before).toString(), backend.requests.drop(before).any { it.endsWith("/ticket/L/addbet") })
            val ticket = start.screen()
            assertTrue(ticket, "Total odds" in ticket && "1,4" in ticket)
        }
    }
}
