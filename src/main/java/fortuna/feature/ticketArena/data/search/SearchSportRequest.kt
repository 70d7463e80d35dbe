/*
 * Sports search query: the typed text plus the result types to include.
 */
package fortuna.feature.ticketArena.data.search

import fortuna.feature.evlaFen.data.SearchTypeDto

data class SearchSportRequest(
    val searchValue: String,
    val types: List<SearchTypeDto>
)
