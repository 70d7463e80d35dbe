package fortuna.feature.home.data

import melnotro.p10.c

/**
 * The same subscription contract as LiveEventRepository, but with no suspending request step.
 */
interface TopLiveEventsWebsocket {
    fun observe(): c
    fun closePreviousSubscription()
    fun connectToSubscription()
}
