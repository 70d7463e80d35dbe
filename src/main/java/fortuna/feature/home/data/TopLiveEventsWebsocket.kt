/*
 * Contract for a stream of live overview event changes whose subscription can be reopened.
 */
package fortuna.feature.home.data

import kotlinx.coroutines.flow.Flow
interface TopLiveEventsWebsocket {
    fun observe(): Flow<LiveOverviewRestEventChange>
    fun closePreviousSubscription()
    fun connectToSubscription()
}
