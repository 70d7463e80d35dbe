package fortuna.feature.evlaFen.presentation

import melnotro.paging.PagingSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PaginationDelegate<K, T>(
    private val requestFirstBets: suspend () -> Unit,
    private val requestNextBets: suspend () -> Unit,
    private val observeBets: () -> Flow<PagingSource.PagingState<List<T>>?>,
) {
    private var job: Job? = null

    /**
     * Suspends for as long as the bet flow keeps emitting.
     */
    suspend fun collectBets(collector: (PagingSource.PagingState<List<T>>?) -> Unit) {
        observeBets().collect { collector(it) }
    }

    suspend fun requestFirstPage() {
        requestFirstBets()
    }

    fun observeBetsFlow() = observeBets()

    // Ignores the call while a next-page request is still running.
    suspend fun onNextPage() {
        if (job?.isActive != true) {
            // coroutineScope waits for the launched request. This call suspends until the next
            // page has loaded, and job holds the request while it runs.
            coroutineScope {
                job = launch {
                    requestNextBets()
                    job = null
                }
            }
        }
    }
}
