package melnotro.oddclick

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import odds.ui.state.OddBetParams

/**
 * Puts the odds tapped in the live overview (home page top live events, live page) on the live
 * ticket. The odd goes with the market of the overview's event that holds it, so the ticket can
 * apply the same-match rules. A tap toggles the odd, a long press resets the ticket to it.
 */
class OddClickDelegate(private val jalvedorRepository: JalvedorRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Removes the odd when it is already on the ticket, adds it otherwise. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun handle(odd: OddBetParams, state: LiveOverviewModel, analytics: OddAnalytics) =
        jalvedorRepository.toggleOdd(odd, state.marketOf(odd))

    suspend operator fun invoke(odd: OddBetParams, state: LiveOverviewModel, analytics: OddAnalytics) =
        handle(odd, state, analytics)

    /** Adds the odd to the ticket, whether or not it is already there, without waiting. */
    fun addOdd(odd: OddBetParams, state: LiveOverviewModel) {
        scope.launch {
            jalvedorRepository.addBet(odd.value, odd.tipId, odd.info, null, state.marketOf(odd))
        }
    }

    /** Replaces whatever is on the live ticket with this odd alone. */
    @Suppress("UNUSED_PARAMETER")
    fun reset(odd: OddBetParams, state: LiveOverviewModel) {
        scope.launch {
            jalvedorRepository.addBetExclusively(odd.value, odd.tipId, odd.info, null, TicketKind.LIVE)
        }
    }

    // The market of a live event (main or popular) that holds the tapped odd, or null.
    private fun LiveOverviewModel.marketOf(odd: OddBetParams): Market? =
        sports.asSequence()
            .flatMap { it.liveEvents.asSequence() }
            .flatMap { it.allMarkets().asSequence() }
            .firstOrNull { market -> market.odds?.any { it.getTipId() == odd.tipId } == true }

    private fun LiveEventTreeItem.allMarkets(): List<Market> = listOfNotNull(mainMarket) + popularMarkets.orEmpty()
}
