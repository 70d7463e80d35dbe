package cz.pelvalin.fortuna.model.search

/**
 * Results of one search for query; historyEntry marks results taken from the search history.
 */
data class SearchResult<T>(
    val query: String,
    val results: List<T>,
    val historyEntry: Boolean
)
