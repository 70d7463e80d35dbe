package melnotro.odds

import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.odds.data.SupportingOdds
import fortuna.core.ticket.data.TicketKind

/**
 * Which odds of a match support (may be combined with) the odds already on the ticket; implemented by
 * SupportingOddsFilter, bound as one shared instance in utilsModule.
 */
interface MarketSupportProcessor {

    /** Marks the odds of [markets] as disabled or supporting against the selections of [ticketKind]. */
    fun updateMarketSupport(markets: List<SupportableMarket>, preSelectedEventId: String?, ticketKind: TicketKind)

    fun hasSupportingOdds(comparableOdd: SupportingOdds, odds: List<SupportingOdds>): Boolean

    fun getSupportingMarketItems(match: MatchDetailModel, sourceItems: List<MarketItem>): List<MarketItem>

    fun getSupportedMarkets(match: MatchDetailModel): List<SupportingOdds>
}
