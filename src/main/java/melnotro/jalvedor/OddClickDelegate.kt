package melnotro.jalvedor

import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.data.SupportGroup
import fortuna.core.odds.domain.toLiveOdd
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import odds.ui.state.OddBetParams

/**
 * Puts the odds tapped on a live event of the home page on the live ticket (the given jalvedor
 * repository). A tap toggles the odd: it is removed when already selected and added otherwise. A
 * long press resets the ticket to this one odd.
 */
class OddClickDelegate(private val jalvedorRepository: JalvedorRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * analytics names the screen the tap came from; the odd goes with the event's market that
     * holds it (support groups included) so the ticket can apply the same-match rules.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun handle(odd: OddBetParams, event: LiveEventTreeItemRest, analytics: OddAnalytics) {
        val market = event.marketOf(odd)
        if (jalvedorRepository.isOddSelected(odd.tipId)) {
            jalvedorRepository.removeBet(oddId = odd.tipId, info = odd.info, market = market)
        } else {
            jalvedorRepository.addBet(
                value = odd.value,
                oddId = odd.tipId,
                info = odd.info,
                matchInfo = null,
                market = market,
            )
        }
    }

    /** Replaces whatever is on the live ticket with this odd alone. */
    @Suppress("UNUSED_PARAMETER")
    fun reset(odd: OddBetParams, event: LiveEventTreeItemRest) {
        scope.launch {
            jalvedorRepository.addBetExclusively(odd.value, odd.tipId, odd.info, null, TicketKind.LIVE)
        }
    }

    // The popular market whose odds include the tapped one, or null when none does.
    private fun LiveEventTreeItemRest.marketOf(odd: OddBetParams): Market? =
        popularMarkets
            ?.firstOrNull { market -> market.odds?.any { it.marketId == odd.marketId } == true }
            ?.let { market ->
                Market(
                    id = market.id,
                    eventId = market.eventId ?: id,
                    eventKind = TicketKind.LIVE,
                    subNames = market.subNames,
                    odds = market.odds?.map { it.toLiveOdd() }?.toMutableList(),
                    supportGroup = market.supportGroup?.markets?.let(::SupportGroup),
                    supportGroupEx = market.supportGroupEx?.markets?.let(::SupportGroup),
                )
            }
}
