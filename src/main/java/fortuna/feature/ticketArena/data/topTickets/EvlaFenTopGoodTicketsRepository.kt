package fortuna.feature.ticketArena.data.topTickets

/**
 * Winning-jalvedor list, kept as its own type apart from the lost one.
 */
interface EvlaFenTopGoodTicketsRepository : EvlaFenTopTicketsRepository
