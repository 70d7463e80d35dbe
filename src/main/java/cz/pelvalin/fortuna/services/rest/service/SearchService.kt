/*
 * Runs a text search and flattens the reply into one display list with up to two sections. The
 * matches section comes from live events then prematch events, and the leagues section from live
 * competitions then prematch competitions. A section's header appears only when at least one of
 * its two lists has entries. A live divider separates the live and prematch groups only when both
 * are present. Any failure other than cancellation gives an empty list.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.search.SearchListItem
import cz.pelvalin.fortuna.model.search.SearchResultDivider
import cz.pelvalin.fortuna.model.search.SearchResultHeader
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.model.search.SearchResultLiveDivider
import cz.pelvalin.fortuna.services.rest.api.SearchApi
import cz.pelvalin.fortuna.utils.withDividers
import melnotro.api.holder.ApiHolder
import kotlin.coroutines.cancellation.CancellationException

class SearchService(searchApi: SearchApi) : ApiHolder<SearchApi>(searchApi) {
    suspend fun search(filter: String): List<SearchListItem> {
        try {
            api.getSearch(filter).let { root ->
                val postList = mutableListOf<SearchListItem>()

                // A null list and an empty list both count as absent.
                val filteredLive = !root.liveEvents.isNullOrEmpty()
                val filteredPrematch = !root.events.isNullOrEmpty()
                if (filteredLive || filteredPrematch) {
                    postList.add(SearchResultHeader("autocompletesearch.title.matches"))

                    root.liveEvents?.let {
                        // sort() reorders the response's own list in place before mapping. Live
                        // groups build their dividers with the true flag, while prematch groups
                        // use the constructor's default.
                        it.sort()
                        postList += it.map { item ->
                            SearchResultItem.from(item, true)
                        }.withDividers { size ->
                            SearchResultDivider(size, true)
                        }
                    }

                    if (filteredLive && filteredPrematch) {
                        // The divider records postList.size at that moment, which is the index it
                        // takes. For example, with 5 entries already added, it gets 5 and lands at
                        // index 5.
                        postList.add(SearchResultLiveDivider(postList.size))
                    }

                    root.events?.let {
                        it.sort()
                        postList += it.map { item ->
                            SearchResultItem.from(item, true)
                        }.withDividers { size ->
                            SearchResultDivider(size)
                        }
                    }
                }

                val filteredLiveC = !root.liveCompetitions.isNullOrEmpty()
                val filteredPrematchC = !root.competitions.isNullOrEmpty()
                if (filteredLiveC || filteredPrematchC) {
                    postList.add(SearchResultHeader("autocompletesearch.title.leagues"))

                    root.liveCompetitions?.let {
                        it.sort()
                        // Competitions pass false to SearchResultItem.from, while events pass true
                        // in both their live and prematch groups.
                        postList += it.map { item ->
                            SearchResultItem.from(item, false)
                        }.withDividers { size ->
                            SearchResultDivider(size, true)
                        }
                    }

                    if (filteredLiveC && filteredPrematchC) {
                        postList.add(SearchResultLiveDivider(postList.size))
                    }

                    root.competitions?.let {
                        it.sort()
                        postList += it.map { item ->
                            SearchResultItem.from(item, false)
                        }.withDividers { size ->
                            SearchResultDivider(size)
                        }
                    }
                }

                // toList() returns a new read-only list, so callers never hold the mutable
                // builder.
                return postList.toList()
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown instead of becoming an empty result. This catch
            // must precede the generic Exception catch, because CancellationException is itself an
            // Exception.
            throw e
        } catch (e: Exception) {
            // Any failure while searching yields an empty result
        }

        // This line is reached only after a swallowed exception.
        return emptyList()
    }
}
