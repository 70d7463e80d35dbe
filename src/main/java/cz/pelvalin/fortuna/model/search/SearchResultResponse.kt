package cz.pelvalin.fortuna.model.search

/**
 * Search response with 4 grouped result types
 */
data class SearchResultResponse(
    val liveEvents: List<LiveSearchResult>? = null,
    val events: List<PrematchSearchResult>? = null,
    val liveCompetitions: List<LiveSearchResult>? = null,
    val competitions: List<PrematchSearchResult>? = null
)
