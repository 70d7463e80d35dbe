package melnotro.events

import android.util.Log
import melnotro.analytics2.AnalyticsEvent
import melnotro.analytics2.EventListener

/**
 * Hands the customer events (login identity, logout, purchases, searches) to Bloomreach. Its SDK
 * is not served here, so each event is written to the log with its name, properties and ids.
 */
class EventListenerImpl : EventListener {

    override fun onEvent(event: AnalyticsEvent) {
        Log.d("Bloomreach", "${event.eventName} ${event.properties} ${event.customerIds}")
    }
}
