package fortuna.core.log

import android.util.Log

/** The app's log: writes to the Android log under the tag "Fortuna" unless the caller gives one. */
object FortunaLogger {
    private const val TAG = "Fortuna"

    fun log(message: String, tag: String = TAG) {
        Log.i(tag, message)
    }

    fun log(throwable: Throwable) {
        Log.i(TAG, throwable.message.orEmpty(), throwable)
    }

    fun logMessage(message: String) {
        Log.i(TAG, message)
    }

    fun d(message: String, tag: String = TAG) {
        Log.d(tag, message)
    }

    fun debug(message: String, tag: String = TAG) {
        Log.d(tag, message)
    }

    fun w(message: String, tag: String = TAG) {
        Log.w(tag, message)
    }

    fun e(message: String, tag: String = TAG) {
        Log.e(tag, message)
    }

    fun error(message: String, tag: String = TAG) {
        Log.e(tag, message)
    }

    fun error(throwable: Throwable, message: String? = null, tag: String = TAG) {
        Log.e(tag, message ?: throwable.message.orEmpty(), throwable)
    }

    fun logError(throwable: Throwable? = null, message: String? = null) {
        Log.e(TAG, message ?: throwable?.message.orEmpty(), throwable)
    }

    fun logException(throwable: Throwable) {
        Log.e(TAG, throwable.message.orEmpty(), throwable)
    }
}
