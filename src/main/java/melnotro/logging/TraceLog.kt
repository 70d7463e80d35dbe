package melnotro.logging

import android.util.Log

/** Debug trace lines of the ticket flow, written to the Android log. */
object TraceLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
