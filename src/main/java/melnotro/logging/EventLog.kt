package melnotro.logging

import fortuna.core.log.FortunaLogger

/** User decisions at start (update dialog, endpoint choice) for the app's event trail. */
object EventLog {
    fun log(tag: String, message: String) {
        FortunaLogger.log("$tag: $message")
    }
}
