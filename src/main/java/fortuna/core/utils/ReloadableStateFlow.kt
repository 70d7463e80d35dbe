package fortuna.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Shares one fetch among subscribers; the upstream stays alive 60 seconds after the last one
 * leaves.
 */
class ReloadableStateFlow<T>(
    scope: CoroutineScope,
    val fetcher: suspend () -> T?
) {

    /**
     * Null while the upstream is not running; get() then starts a fetch just by subscribing.
     */
    private var activeCallback: ((Boolean) -> Unit)? = null

    val flow: StateFlow<Resource<T?>> =
        // Use a channel flow to control collection of the upstream
        channelFlow {
            var collectionJob: Job? = null
            var lastResult: Resource<T?>? = null

            fun startCollecting() {
                // A forced refresh drops any fetch still in flight.
                collectionJob?.cancel()
                collectionJob = launch {
                    fetch().collect {
                        lastResult = it
                        send(it)
                    }
                }
            }

            // true always refetches; false refetches only when idle with no result yet or an
            // error.
            activeCallback = { stateObservable ->

                // Check the last collection to see if we need to refresh
                if (stateObservable == true) {
                    // Force refresh the value
                    startCollecting()
                } else if (collectionJob?.isActive != true) {
                    // Nothing is being collected, check to see if we need to refresh
                    if (lastResult == null || lastResult is Resource.Error<*>) {
                        // There is no result yet or the last result was an error, so refresh and try again
                        startCollecting()
                    }
                }
            }

            startCollecting()
            invokeOnClose {
                activeCallback = null
            }
        }
            // Distribute value from the channelFlow
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 60_000L),
                initialValue = Resource.Loading
            )

    fun fetch(): Flow<Resource<T?>> {
        return flow {
            emit(Resource.Loading)

            try {
                val data: T? = fetcher.invoke()
                emit(Resource.Data(data))
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    suspend fun get(): T? {
        activeCallback?.invoke(false)
        // Waits past Loading for the first Data or Error, which is rethrown.
        val value = flow.filterIsInstance<ResultTag>().first()
        @Suppress("UNCHECKED_CAST")
        return when (value) {
            is Resource.Data<*> -> value.data as T?
            is Resource.Error<*> -> throw (value.exception)
        }
    }
}
