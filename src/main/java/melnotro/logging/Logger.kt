package melnotro.logging

import android.util.Log

/** Tagged log lines of the older services (login, tickets, early cash-out), written to the Android log. */
object Logger {
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logException(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
