package fortuna.feature.home.data

import melnotro.p10.c

/**
 * Connecting and closing the subscription are kept apart from observe(), so callers manage them
 * separately.
 */
interface LiveEventRepository {
    suspend fun request()
    fun observe(): c
    fun closePreviousSubscription()
    fun connectToSubscription()
}
