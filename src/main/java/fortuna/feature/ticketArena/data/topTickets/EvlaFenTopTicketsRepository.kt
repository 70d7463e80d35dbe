/*
 * Shared paging contract for both top-ticket lists, keyed by TopTicketsKey.
 */
package fortuna.feature.ticketArena.data.topTickets

import fortuna.feature.ticketArena.model.Betslip
import melnotro.paging.PagingSource

interface EvlaFenTopTicketsRepository : PagingSource<TopTicketsKey, Betslip>
