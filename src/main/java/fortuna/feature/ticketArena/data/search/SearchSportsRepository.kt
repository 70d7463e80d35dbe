/*
 * Paging source of sport search results keyed by a SearchSportRequest.
 */
package fortuna.feature.ticketArena.data.search

import melnotro.paging.PagingSource
import melnotro.search.model.SearchSportResult

interface SearchSportsRepository : PagingSource<SearchSportRequest, SearchSportResult>
