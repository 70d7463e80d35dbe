package fortuna.feature.ticketArena.data.topTickets

import fortuna.feature.ticketArena.model.Betslip
import melnotro.pagination.PaginationRepository

/**
 * Paged source of betslips, keyed by TopTicketsKey; the lost and winning lists share this
 * contract.
 */
interface EvlaFenTopTicketsRepository : PaginationRepository<TopTicketsKey, Betslip>
