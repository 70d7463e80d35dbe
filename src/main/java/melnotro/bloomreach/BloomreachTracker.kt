package melnotro.bloomreach

import android.util.Log

/**
 * Sends Bloomreach events. The Bloomreach (Exponea) SDK is not served here, so each event is
 * written to the log with its properties.
 */
class BloomreachTracker {

    fun track(event: BloomreachEventType) {
        Log.d("Bloomreach", "${event.name} ${event.properties}")
    }
}
