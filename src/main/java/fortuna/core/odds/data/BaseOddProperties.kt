package fortuna.core.odds.data

import fortuna.core.ticket.data.TicketKind

/** The odd's tip id as a property (BaseOdd.getTipId): null without an id. */
val BaseOdd.tipId: String? get() = getTipId()

/** The ticket kind the odd's id names (BaseOdd.getTicketKind). */
val BaseOdd.ticketKind: TicketKind? get() = getTicketKind()
