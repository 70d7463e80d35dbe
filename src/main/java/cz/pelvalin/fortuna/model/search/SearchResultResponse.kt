package cz.pelvalin.fortuna.model.search

/**
 * Search response with 4 grouped result types
 */
data class SearchResultResponse(
    val liveEvents: MutableList<LiveSearchResult>? = null,
    val events: MutableList<PrematchSearchResult>? = null,
    val liveCompetitions: MutableList<LiveSearchResult>? = null,
    val competitions: MutableList<PrematchSearchResult>? = null
)
