package fortuna.feature.ticketArena.data.topTickets

/**
 * Lost-jalvedor list, kept as its own type apart from the winning one.
 */
interface EvlaFenTopBadTicketsRepository : EvlaFenTopTicketsRepository
