package melnotro.betslist

import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import melnotro.paging.PagingSource

/** Paged arena betslips for the given request options. */
interface BetsListRepository : PagingSource<BetslipRequestOptions, Betslip>
