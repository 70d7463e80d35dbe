/*
 * Runs the search screen's data: it either sends a remote search or reads stored history, and
 * reports each result as a loading, success, empty or error ApiResult in searchState. loadHistory
 * treats a null query as empty, sets loading first, then chooses by query length. A query of three
 * or more characters searches the service; an empty query prunes old rows and lists the history
 * with dividers between items; one or two characters give an empty result. addToHistory stores
 * results the user picks, and historyFlow exposes searchState to collectors.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.search.SearchListItem
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.model.search.SearchResultDivider
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.services.rest.service.SearchService
import cz.pelvalin.fortuna.utils.intersperse

import fortuna.core.network.ApiResult
import fortuna.core.persistence.database.room.entity.SearchResultHistoryEntity

import melnotro.analytics2.AnalyticsEvent
import melnotro.analytics2.EventListener
import app.data.dao.SearchHistoryDao
import app.home.HistoryRepository
import melnotro.dispatchers.AppDispatchers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent

class MainSearchRepository(
    private val appDispatchers: AppDispatchers,
    private val searchResultDao: SearchHistoryDao,
    private val service: SearchService,
) : HistoryRepository<SearchListItem>, KoinComponent {

    /**
     * Resolved from Koin when the object is built, with no qualifier and no parameters.
     */
    private val searchTracker: EventListener = getKoin().get(
        EventListener::class,
        null,
        null,
    )
    /**
     * Starts as loading, so a collector sees loading before the first loadHistory call finishes.
     */
    private val searchState: MutableStateFlow<ApiResult<SearchResult<SearchListItem>>> =
        MutableStateFlow(ApiResult.loading())

    companion object {}

    override suspend fun addToHistory(
        item: SearchListItem,
        maxEntries: Int,
    ) {
        // Only SearchResultItem is stored; dividers and other list items are ignored.
        if (item is SearchResultItem) {
            withContext(appDispatchers.io) {
                searchResultDao.insert(
                    SearchResultHistoryEntity(
                        item.iconResource,
                        item.title,
                        item.subtitle,
                        item.deeplink,
                        item.isLive,
                        item.sportId,
                    ),
                )
                // Called after every insert with the caller's maxEntries.
                searchResultDao.keepLatest(maxEntries)
            }
        }
    }

    override suspend fun loadHistory(query: String?) {
        if (query == null) {
            // Recurses once with "", so null and empty queries share the history path.
            loadHistory("")
        } else {
            searchState.value = ApiResult.loading()
            try {
                withContext(appDispatchers.io) {
                    // Length picks the path: "abc" goes to the remote search, "" shows the
                    // history, and "ab" ends as empty.
                    if (query?.length ?: 0 > 2) {
                        val data = service.search(query)
                        // Report the search to the tracker after a short delay
                        launch {
                            delay(2000)
                            searchTracker.onEvent(AnalyticsEvent.Search(query))
                        }
                        // The third argument is false here and true for history, which tells the
                        // two kinds of result apart.
                        searchState.value = ApiResult.success(SearchResult(query, data, false))
                    } else if (query.isEmpty()) {
                        // The cutoff is now minus two days, that is 2 × 86,400,000 ms, and it is
                        // applied before the rows are read.
                        searchResultDao.deleteUpTo(
                            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2),
                        )
                        val historyItems =
                            searchResultDao.getAll()
                                .map { searchResultHistory ->
                                    SearchResultItem(
                                        iconResource = searchResultHistory.iconResource,
                                        title = searchResultHistory.title,
                                        subtitle = searchResultHistory.subtitle,
                                        deeplink = searchResultHistory.deeplink,
                                        isLive = searchResultHistory.isLive,
                                        sportId = searchResultHistory.sportId,
                                    )
                                }
                        // The lambda gets an index into historyItems. The divider is marked live
                        // if the item at that index or the next one is live, and getOrNull gives
                        // null, so false, past the last item.
                        val searchHistory =
                            historyItems.intersperse { index ->
                                SearchResultDivider(
                                    index,
                                    historyItems[index].isLive || historyItems.getOrNull(index + 1)?.isLive ?: false,
                                    "history",
                                )
                            }
                        // No stored rows give empty rather than a success with an empty list.
                        searchState.value =
                            if (searchHistory.isEmpty()) {
                                ApiResult.empty()
                            } else {
                                ApiResult.success(
                                    SearchResult(query, searchHistory, true),
                                )
                            }
                    } else {
                        searchState.value = ApiResult.empty()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the service or the DAO inside the block ends as an error that
                // carries its localized message.
                searchState.value = ApiResult.error(e.localizedMessage)
            }
        }
    }

    /**
     * The same state flow, so each collector sees the latest value that loadHistory set.
     */
    override val historyFlow: Flow<ApiResult<SearchResult<SearchListItem>>> = searchState
}
