package melnotro.logging

import android.util.Log

/** Tagged log lines of the older services (login, tickets, early cash-out), written to the Android log and the app's log files. */
object Logger {
    fun log(tag: String, message: String) {
        Log.i(tag, message)
        LogFiles.instance.write("I", tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
        LogFiles.instance.write("I", tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
        LogFiles.instance.write("W", tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
        LogFiles.instance.write("E", tag, message)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
        LogFiles.instance.write("E", tag, message)
    }

    fun logException(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
        LogFiles.instance.write("E", tag, message)
    }
}
