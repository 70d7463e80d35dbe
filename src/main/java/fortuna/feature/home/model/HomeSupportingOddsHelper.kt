package fortuna.feature.home.model

import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.odds.data.LiveOdd
import fortuna.core.ticket.data.TicketKind

/**
 * Marks the odds of a home page event that cannot go on the ticket next to what is already on it
 * (disabled events, supporting odds of the same match); the flags are set on the given odds.
 */
interface HomeSupportingOddsHelper {
    fun disableSupportingOdds(event: LiveEventTreeItemRest, ticketKind: TicketKind, odds: List<LiveOdd>)
}
