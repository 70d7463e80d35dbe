/*
 * Sends every message to two places, the Android log and LogFiles, and passes LogFiles a
 * one-letter level (I, D, W or E) that matches the android.util.Log call each method makes.
 */
package fortuna.core.log

import android.util.Log
import melnotro.logging.LogFiles

/** The app's log: writes to the Android log under the tag "Fortuna" unless the caller gives one, and to the app's log files (LogFiles). */
object FortunaLogger {
    private const val TAG = "Fortuna"

    fun log(message: String, tag: String = TAG) {
        Log.i(tag, message)
        LogFiles.instance.write("I", tag, message)
    }

    /**
     * Only the Android log gets the stack trace; the file gets just the throwable's message, which
     * is empty when it has none.
     */
    fun log(throwable: Throwable) {
        Log.i(TAG, throwable.message.orEmpty(), throwable)
        LogFiles.instance.write("I", TAG, throwable.message.orEmpty())
    }

    fun logMessage(message: String) {
        Log.i(TAG, message)
        LogFiles.instance.write("I", TAG, message)
    }

    /**
     * d and debug do the same thing; so do e and error(message, tag), and log with the default tag
     * matches logMessage.
     */
    fun d(message: String, tag: String = TAG) {
        Log.d(tag, message)
        LogFiles.instance.write("D", tag, message)
    }

    fun debug(message: String, tag: String = TAG) {
        Log.d(tag, message)
        LogFiles.instance.write("D", tag, message)
    }

    fun w(message: String, tag: String = TAG) {
        Log.w(tag, message)
        LogFiles.instance.write("W", tag, message)
    }

    fun e(message: String, tag: String = TAG) {
        Log.e(tag, message)
        LogFiles.instance.write("E", tag, message)
    }

    fun error(message: String, tag: String = TAG) {
        Log.e(tag, message)
        LogFiles.instance.write("E", tag, message)
    }

    /**
     * A given message replaces the throwable's own text: error(ex, "timeout") logs "timeout"
     * whatever ex.message holds.
     */
    fun error(throwable: Throwable, message: String? = null, tag: String = TAG) {
        Log.e(tag, message ?: throwable.message.orEmpty(), throwable)
        LogFiles.instance.write("E", tag, message ?: throwable.message.orEmpty())
    }

    /**
     * With both arguments null, the text is empty and Log.e receives no throwable.
     */
    fun logError(throwable: Throwable? = null, message: String? = null) {
        Log.e(TAG, message ?: throwable?.message.orEmpty(), throwable)
        LogFiles.instance.write("E", TAG, message ?: throwable?.message.orEmpty())
    }

    fun logException(throwable: Throwable) {
        Log.e(TAG, throwable.message.orEmpty(), throwable)
        LogFiles.instance.write("E", TAG, throwable.message.orEmpty())
    }
}
