package fortuna.feature.home.data

import kotlinx.coroutines.flow.Flow
/**
 * Connecting and closing the subscription are kept apart from observe(), so callers manage them
 * separately.
 */
interface LiveEventRepository {
    suspend fun request()
    fun observe(): Flow
    fun closePreviousSubscription()
    fun connectToSubscription()
}
