package melnotro.oddclick

import app.analytics.OddAnalyticsHandler
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import odds.ui.state.OddBetParams

/**
 * Puts the odds tapped on the pre-match screens (competition detail, pre-made AKO, most-bet matches) on the main
 * ticket (the given jalvedor repository): a tap toggles the odd, a long press resets the ticket to this odd alone.
 * The screen's own item (match, market) is not needed for that.
 */
class PrematchOddClickDelegate(private val jalvedorRepository: JalvedorRepository) : OddAnalyticsHandler {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override suspend fun handle(oddBetParams: OddBetParams, obj: Any?, oddAnalytics: OddAnalytics) {
        if (jalvedorRepository.isOddSelected(oddBetParams.tipId)) {
            jalvedorRepository.removeBet(oddId = oddBetParams.tipId, info = oddBetParams.info, market = null)
        } else {
            jalvedorRepository.addBet(
                value = oddBetParams.value,
                oddId = oddBetParams.tipId,
                info = oddBetParams.info,
                matchInfo = null,
                market = null,
            )
        }
    }

    override fun reset(oddBetParams: OddBetParams, obj: Any?) {
        scope.launch {
            jalvedorRepository.addBetExclusively(oddBetParams.value, oddBetParams.tipId, oddBetParams.info, null, TicketKind.MAIN)
        }
    }
}
