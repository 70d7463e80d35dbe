/*
 * Wraps an event's first popular market, together with the given odds, into a single Market. It
 * passes that market to the market-support processor with the ticket kind. The processor defaults
 * to SupportingOddsFilter and can be replaced through the constructor.
 */
package melnotro.support

import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.SupportGroup
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.home.model.HomeSupportingOddsHelper
import fortuna.support.SupportingOddsFilter
import melnotro.odds.MarketSupportProcessor

/**
 * Runs the shown odds of an event's first popular market through the supporting-odds filter as one
 * market of that event; an event without markets is left alone.
 */
class HomeSupportingOddsHelperImpl(
    private val marketSupportProcessor: MarketSupportProcessor = SupportingOddsFilter(),
) : HomeSupportingOddsHelper {
    /**
     * The odds are copied into a new mutable list, so the processor can change the list without
     * touching the caller's.
     */
    override fun disableSupportingOdds(event: LiveEventTreeItemRest, ticketKind: TicketKind, odds: List<LiveOdd>) {
        // A null or empty popularMarkets list ends the call with no update.
        val market = event.popularMarkets?.firstOrNull() ?: return
        // The eventId falls back to the event's own id. Each support group is wrapped only when
        // its markets list is non-null.
        marketSupportProcessor.updateMarketSupport(
            listOf(
                Market(
                    id = market.id,
                    eventId = market.eventId ?: event.id,
                    eventKind = ticketKind,
                    subNames = market.subNames,
                    odds = odds.toMutableList(),
                    supportGroup = market.supportGroup?.markets?.let(::SupportGroup),
                    supportGroupEx = market.supportGroupEx?.markets?.let(::SupportGroup),
                ),
            ),
            null,
            ticketKind,
        )
    }
}
