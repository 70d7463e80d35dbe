package melnotro.logging

import fortuna.core.log.FortunaLogger

/** The app's event trail (start, foreground/background, update choices), tagged by area. */
object AppLogger {
    fun log(tag: String, message: String) {
        FortunaLogger.log("$tag: $message")
    }

    fun addInfo(tag: String, message: String) {
        FortunaLogger.log("$tag: $message")
    }
}
