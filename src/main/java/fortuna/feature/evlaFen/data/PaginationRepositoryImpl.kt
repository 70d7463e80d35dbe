/*
 * Loads pages through the supplied suspend call on Dispatchers.IO and publishes each resulting
 * state in a StateFlow exposed by observe. requestFirstPage must run first, since it stores the
 * key that requestNextPage checks for null. Each load sets a loading state holding the current
 * items, then either a Loaded state with the page appended or a Failure state. The
 * firstRequestTime returned with the first page is sent with every later call.
 */
package fortuna.feature.evlaFen.data

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import melnotro.paging.PagingSource

internal class PaginationRepositoryImpl<K : Any, V, M>(
    private val call: suspend (K, Int, Int, String?) -> PagingSource.PagingData<V>,
    private val mapper: ((V) -> M?)? = null,
    private val pageSize: Int
) : PagingSource<K, M> {
    /**
     * Stays null until a load or clean sets it.
     */
    private val list: MutableStateFlow<PagingSource.PagingState<List<M>>?> = MutableStateFlow(null)

    private var key: K? = null
    private var firstRequestTime: String? = null

    /**
     * Starts true and afterwards mirrors the last page's pagingInfo.hasNext.
     */
    private var hasNext: Boolean = true

    private var loadedPages: Int = 0

    override fun observe(): Flow<PagingSource.PagingState<List<M>>?> = list.asStateFlow()

    override suspend fun requestFirstPage(key: K) {
        this.key = key
        firstRequestTime = null
        requestPage(key, true)
    }

    override suspend fun requestNextPage() {
        requestPage(checkNotNull(key), false)
    }

    /**
     * Keeps key, hasNext and firstRequestTime, so a following requestNextPage asks for page 0 with
     * the old time.
     */
    fun clean() {
        loadedPages = 0
        list.value = PagingSource.PagingState.Loaded(emptyList())
    }

    private suspend fun requestPage(key: K, isLoadingFirstPage: Boolean) = withContext(Dispatchers.IO) {

        var currentList = list.value?.data ?: emptyList()

        list.value = when (isLoadingFirstPage) {
            true -> PagingSource.PagingState.LoadingFirstPage(currentList)
            false -> PagingSource.PagingState.LoadingNextPage(currentList)
        }

        // With two pages loaded, the next request asks for page 2.
        list.value = runCatching {
            // Without further pages only a first-page request hits the backend again
            return@runCatching if (hasNext || isLoadingFirstPage) {
                // The page index is the number of pages already loaded
                val data = call(
                    key,
                    if (isLoadingFirstPage) 0 else loadedPages,
                    pageSize,
                    firstRequestTime
                )

                if (isLoadingFirstPage) {
                    firstRequestTime = data.pagingInfo.firstRequestTime
                }
                // Without a mapper, results are cast unchecked to M; with one, results it maps to
                // null are dropped.
                val listAppend = data.results.run {
                    mapper?.let {
                        mapNotNull { mapper.invoke(it) }
                    } ?: map { it as M }
                }
                hasNext = data.pagingInfo.hasNext
                loadedPages = if (isLoadingFirstPage) 1 else loadedPages + 1
                // A first-page load replaces the items shown while loading rather than appending
                // to them.
                if (isLoadingFirstPage) {
                    currentList = emptyList()
                }
                PagingSource.PagingState.Loaded(
                    if (listAppend.isNotEmpty()) (currentList + listAppend)
                    else currentList
                )
            } else {
                PagingSource.PagingState.Loaded(currentList)
            }
        }.getOrElse {
            // Cancellation is rethrown so that it is not turned into a Failure state.
            if (it is CancellationException) throw it
            if (isLoadingFirstPage) loadedPages = 0
            it.printStackTrace()
            // An error from call or mapper keeps loaded items on a next-page request.
            PagingSource.PagingState.Failure(if (isLoadingFirstPage) emptyList() else currentList)
        }
    }
}
