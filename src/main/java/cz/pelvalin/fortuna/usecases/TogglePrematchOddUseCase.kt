/*
 * Turns a click on a prematch odd into a jalvedor change, with one entry point for a regular
 * SupportableMarket and one for an EPS market. Both methods take the same path on Dispatchers.IO:
 * build a market-info map from the market, write one log line with the odd fields and that map,
 * then check isOddSelected for the tipId. If it is selected they send the remove event and call
 * removeBet; otherwise they send the add event and call addBet. The info map is built once per
 * call and used by both the log and addBet. The class keeps no state between calls beyond its
 * constructor dependencies, so whether a call adds or removes depends only on the repository at
 * that moment.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.odds.data.SupportableMarketEps
import fortuna.core.ticket.data.TicketKind
import melnotro.logging.Logger
import app.network.NetworkLogger
import odds.ui.state.OddBetParams
import app.auth.PrematchMarketInfoPreparer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toggles a prematch odd in the jalvedor. A selected tipId is removed, and any other is added. Each
 * call logs the click and sends one analytics event.
 */
class TogglePrematchOddUseCase(
    private val jalvedorRepository: JalvedorRepository,
    private val preparePrematchMarketInfo: PrematchMarketInfoPreparer,
    private val log: Logger,
    private val loggerUtils: NetworkLogger,
) {

    /**
     * The selection check and the change are separate repository calls, so the add or remove
     * choice rests on the state read just before the change is made.
     */
    suspend fun toggleMarketOdd(
        odd: OddBetParams,
        market: SupportableMarket,
        analytics: OddAnalytics?
    ){
        // The map build, the log, the analytics event and the repository change all run inside
        // this block, and the suspend call returns only after the add or remove call has finished.
        withContext(Dispatchers.IO){
            //########## START #### Logging of odd click
            @Suppress("UNCHECKED_CAST")
            val marketInfo = preparePrematchMarketInfo.toMarketInfo(market) as Map<String, Any>
            // The log is written before the selection check, so every click is logged whether it
            // ends in an add or a remove; kind is always TicketKind.MAIN here.
            log.log(
                "OddButton", "ODDCLICK- odd: { oddId: " + odd.tipId +
                    ", oddName: " + odd.name +
                    ", oddValue: " + odd.value +
                    ", info: " + odd.info +
                    ", kind: " + TicketKind.MAIN +
                        " }, " +
                        loggerUtils.toJsonWithPrefix(market.marketid, marketInfo)
            )

            //########## START #### add/remove odd into jalvedor
            if (jalvedorRepository.isOddSelected(odd.tipId)) {
                // The analytics event goes out before the jalvedor changes and is always tagged
                // "prematch". When analytics is null, every optional field is sent as null.
                Analytics.jalvedorRemoveBet(
                    "prematch",
                    market.eventId,
                    analytics?.sportName,
                    analytics?.from,
                    analytics?.hasStream,
                    analytics?.hasLiveTracker,
                    analytics?.hasStatistics,
                    analytics?.hasAnalysis
                )
                // This path passes the market object to removeBet, while the EPS path passes null.
                jalvedorRepository.removeBet(
                    odd.tipId,
                    odd.info,
                    market
                )
            } else {
                // Takes the same arguments as the remove event; only the event name differs
                // between the two branches.
                Analytics.jalvedorAddBet(
                    "prematch",
                    market.eventId,
                    analytics?.sportName,
                    analytics?.from,
                    analytics?.hasStream,
                    analytics?.hasLiveTracker,
                    analytics?.hasStatistics,
                    analytics?.hasAnalysis
                )
                // The odd value and the prepared marketInfo map are passed only on add; removal
                // needs just tipId, info and the market.
                jalvedorRepository.addBet(
                    odd.value,
                    odd.tipId,
                    odd.info,
                    marketInfo,
                    market
                )
            }
            //########## END #### add/remove odd into jalvedor
        }
    }

    /**
     * Same steps as toggleMarketOdd, but the info comes from toEpsMarketInfo, the ids are read
     * from eps, and both repository calls get market = null.
     */
    suspend fun toggleEpsOdd(
        odd: OddBetParams,
        eps: SupportableMarketEps,
        analytics: OddAnalytics?
    ) {
        withContext(Dispatchers.IO) {
            //########## START #### Logging of odd click
            @Suppress("UNCHECKED_CAST")
            val marketInfo = preparePrematchMarketInfo.toEpsMarketInfo(eps) as Map<String, Any>
            log.log(
                "OddButton", "ODDCLICK- odd: { oddId: " + odd.tipId +
                    ", oddName: " + odd.name +
                    ", oddValue: " + odd.value +
                    ", info: " + odd.info +
                    ", kind: " + TicketKind.MAIN +
                        " }, " +
                        loggerUtils.toJsonWithPrefix(eps.marketid, marketInfo)
            )
            //########## START #### add/remove odd into jalvedor
            if (jalvedorRepository.isOddSelected(odd.tipId)) {
                // As in the market path, this event is sent before removeBet and takes its eventId
                // from eps.
                Analytics.jalvedorRemoveBet(
                    "prematch",
                    eps.eventId,
                    analytics?.sportName,
                    analytics?.from,
                    analytics?.hasStream,
                    analytics?.hasLiveTracker,
                    analytics?.hasStatistics,
                    analytics?.hasAnalysis
                )
                    // With market = null, this removal identifies the bet only by tipId and info.
                    jalvedorRepository.removeBet(
                        odd.tipId,
                        odd.info,
                        market = null
                    )
            } else {
                Analytics.jalvedorAddBet(
                    "prematch",
                    eps.eventId,
                    analytics?.sportName,
                    analytics?.from,
                    analytics?.hasStream,
                    analytics?.hasLiveTracker,
                    analytics?.hasStatistics,
                    analytics?.hasAnalysis
                )
                // The EPS add also passes market = null, so the jalvedor gets only the info built
                // by toEpsMarketInfo.
                jalvedorRepository.addBet(
                    odd.value,
                    odd.tipId,
                    odd.info,
                    marketInfo,
                    market = null
                )
            }
            //########## END #### add/remove odd into jalvedor
        }
    }
}
