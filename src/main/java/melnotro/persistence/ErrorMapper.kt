package melnotro.persistence

import android.content.Context
import fortuna.core.webmessage.model.WebMessage

/**
 * The store of the web messages the user closed (Koin builds it from the app context): a closed
 * message stays hidden after later loads and restarts. WebMessageRepositoryImpl saves a message
 * here when it is closed and publishes only the messages this store accepts.
 */
class ErrorMapper(context: Context) {

    private val prefs = context.getSharedPreferences("closedWebMessages", Context.MODE_PRIVATE)

    fun save(message: WebMessage) {
        prefs.edit().putStringSet(KEY_CLOSED, closedIds() + message.id.value).apply()
    }

    /** True while the message has not been closed. */
    fun accepts(message: WebMessage): Boolean = message.id.value !in closedIds()

    private fun closedIds(): Set<String> = prefs.getStringSet(KEY_CLOSED, null).orEmpty()

    private companion object {
        const val KEY_CLOSED = "closedIds"
    }
}
