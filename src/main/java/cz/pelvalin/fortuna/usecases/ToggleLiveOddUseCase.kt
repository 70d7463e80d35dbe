package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import app.remoteconfig.SmartOddsConfig
import melnotro.logging.Logger
import odds.ui.state.OddBetParams
import app.auth.LiveMarketInfoPreparer
import app.network.NetworkLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleLiveOddUseCase(
    private val jalvedorRepository: JalvedorRepository,
    private val prepareLiveMarketInfo: LiveMarketInfoPreparer,
    private val log: Logger,
    private val loggerUtils: NetworkLogger,
    private val isSmartOddsEnabled: SmartOddsConfig,
) {

    /**
     * Runs on Dispatchers.IO. Returns null when no card market matches the odd. Otherwise it
     * removes the odd from the jalvedor when already selected and adds it when not.
     */
    suspend operator fun invoke(
        odd: OddBetParams,
        event: LiveEventTreeItem,
        from: String,
    ) = withContext(Dispatchers.IO) {
        // Market whose first odd belongs to the toggled odd's market; null when there is none
        val market = event.getMarketsForCard(isSmartOddsEnabled.isSmartOddsEnabled2())
            ?.firstOrNull { it.odds?.firstOrNull()?.marketId == odd.marketId }
            ?: return@withContext null

        // The same market info goes into the click log and becomes the tip name of an added bet.
        @Suppress("UNCHECKED_CAST")
        val marketInfo = prepareLiveMarketInfo.buildMarketInfo(
            event,
            market,
        ) as Map<String, Any>

        log.info(
            tag = "OddButton",
            message = "ODDCLICK- odd: { oddId: ${odd.tipId}, oddName: ${odd.name}, oddValue: ${odd.value}, info: ${odd.info}, kind: ${TicketKind.LIVE} }, ${
                loggerUtils.toJsonWithPrefix(
                    market.id,
                    marketInfo,
                )
            }"
        )

        if (jalvedorRepository.isOddSelected(odd.tipId)) {
            // Analytics is sent before the jalvedor is changed, so the event is recorded even when
            // the removal or addition then throws.
            Analytics.jalvedorRemoveBet(
                "live",
                event.id,
                event.sportId,
                from,
                event.stream,
                true,
                false,
                event.analysis,
            )
            jalvedorRepository.removeBet(
                oddId = odd.tipId,
                info = odd.info,
                market = market,
            )
        } else {
            Analytics.jalvedorAddBet(
                "live",
                event.id,
                event.sportId,
                from,
                event.stream,
                true,
                false,
                event.analysis,
            )
            jalvedorRepository.addBet(
                value = odd.value,
                oddId = odd.tipId,
                info = odd.info,
                matchInfo = marketInfo,
                market = market,
            )
        }
    }
}
