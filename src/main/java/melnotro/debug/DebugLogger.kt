package melnotro.debug

import fortuna.core.log.FortunaLogger

/** Debug traces of the session handling, tagged by the step that writes them. */
object DebugLogger {
    fun log(tag: String, message: String) {
        FortunaLogger.log("$tag: $message")
    }
}
