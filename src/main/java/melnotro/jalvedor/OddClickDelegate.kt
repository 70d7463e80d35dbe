package melnotro.jalvedor

import app.analytics.OddAnalyticsHandler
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
import melnotro.oddclick.toggleOdd
import odds.ui.state.OddBetParams

/**
 * Puts the odds tapped on a live event of the home page on the live ticket, or those of the pre-match screens
 * (competition detail, pre-made AKO, most-bet matches) on the main ticket: the given jalvedor repository, of [kind].
 * A tap toggles the odd: it is removed when already selected and added otherwise. A long press resets the ticket to
 * this one odd.
 */
class OddClickDelegate(
    private val jalvedorRepository: JalvedorRepository,
    private val kind: TicketKind = TicketKind.LIVE,
) : OddAnalyticsHandler {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * analytics names the screen the tap came from; a live event's odd goes with its market that
     * holds it (support groups included). The pre-match screens' items are not needed for that.
     */
    override suspend fun handle(oddBetParams: OddBetParams, obj: Any?, oddAnalytics: OddAnalytics) =
        jalvedorRepository.toggleOdd(oddBetParams, (obj as? LiveEventTreeItemRest)?.marketOf(oddBetParams))

    /** Replaces whatever is on the ticket with this odd alone. */
    override fun reset(oddBetParams: OddBetParams, obj: Any?) {
        scope.launch {
            jalvedorRepository.addBetExclusively(oddBetParams.value, oddBetParams.tipId, oddBetParams.info, null, kind)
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
