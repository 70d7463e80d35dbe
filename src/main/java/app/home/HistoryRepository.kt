package app.home

import fortuna.core.network.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the recent entries of a search (searched items, visited branches) and publishes the result of the last
 * query, or the history itself, in one flow.
 */
interface HistoryRepository<T> {
    /** Stores the entry and keeps at most [maxEntries] of them. */
    suspend fun addToHistory(item: T, maxEntries: Int)

    /** Runs the query; an empty query loads the history instead. */
    suspend fun loadHistory(query: String?)

    val historyFlow: Flow<ApiResult<Any>>
}
