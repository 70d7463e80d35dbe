package fortuna.feature.ticketArena.data.search

import melnotro.paging.PaginationRepository
import melnotro.search.model.SearchSportResult

/**
 * Paging repository keyed by SearchSportRequest, yielding SearchSportResult items.
 */
interface SearchSportsRepository : PaginationRepository<SearchSportRequest, SearchSportResult>
