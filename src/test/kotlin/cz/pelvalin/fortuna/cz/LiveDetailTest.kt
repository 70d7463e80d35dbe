package cz.pelvalin.fortuna.cz

import app.io.MarketsStateUpdater
import app.markets.MarketGroupState
import cz.pelvalin.fortuna.stubs.StubBackend
import fortuna.core.odds.data.Market
import fortuna.support.SupportingOddsFilter
import org.junit.Assert.assertEquals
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

    @Test fun marketsOfAGroupNotLoadedYetAllWaitAsPending() {
        val state = MarketGroupState(emptyList())
        val updater = MarketsStateUpdater(SupportingOddsFilter())
        updater.applyMarketChange(state, Market(id = "b", sortOrder = 2), "g")
        updater.applyMarketChange(state, Market(id = "a", sortOrder = 1), "g")
        assertEquals(listOf("a", "b"), state.pendingMarkets["g"]?.map { it.id })
    }
}
