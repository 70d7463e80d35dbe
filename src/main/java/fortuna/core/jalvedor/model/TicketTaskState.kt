/*
 * Keeps one ticket task in progress per client id and ticket kind in shared preferences: its
 * ticket id, transaction id and ticket as JSON. putState writes all of these with the current
 * time. getState returns a state only within fifteen minutes of that write and only when both ids
 * are non-empty. An expired or never-written slot is cleared and yields null. Storage is reached
 * through getInstance, and Koin supplies its preferences under the STORAGE_NAME qualifier.
 */
package fortuna.core.jalvedor.model

import android.content.SharedPreferences
import com.google.gson.Gson
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class TicketTaskState private constructor(val ticketId: String, val transactionId: String?) {

    /**
     * Set only by getState from the stored JSON; create leaves it null.
     */
    var ticket: Ticket? = null

    companion object {

        // Stored states older than 15 minutes are discarded
        private const val TASK_STATE_VALIDITY_TIME: Long = (15 * 60 * 1000).toLong()

        fun create(ticketId: String, transactionId: String?): TicketTaskState {
            return TicketTaskState(ticketId, transactionId)
        }
    }

    class Storage private constructor() : KoinComponent {

        private val sharedPreferences: SharedPreferences by inject(named(STORAGE_NAME))

        companion object {

            const val STORAGE_NAME = "ticketStates"

            private const val TICKET_ID_SUFFIX = "0"

            private const val TRANSACTION_ID_SUFFIX = "1"

            private const val TIMESTAMP = "2"

            private const val TICKET = "3"

            private lateinit var storage: Storage

            // Builds the Storage on the first call and returns that same object on later calls.
            fun getInstance(): Storage {
                if (!this::storage.isInitialized) {
                    storage = Storage()
                }
                return storage
            }

            private fun createKeyPrefix(clientId: Int?, kind: TicketKind): String {
                // Keys are this prefix plus a one-digit suffix, so client 7 and a kind whose
                // firstLetter is S give "7 _S0" for the ticket id, and a null client id gives
                // "null _S0".
                return "${clientId} _${kind.firstLetter}"
            }
        }

        fun clearState(clientId: Int?, kind: TicketKind) {
            val keyPrefix = createKeyPrefix(clientId, kind)
            sharedPreferences.edit().run {
                remove("$keyPrefix$TICKET_ID_SUFFIX")
                remove("$keyPrefix$TRANSACTION_ID_SUFFIX")
                remove("$keyPrefix$TICKET")
                apply()
            }
        }

        fun getState(clientId: Int?, kind: TicketKind): TicketTaskState? {
            val keyPrefix = createKeyPrefix(clientId, kind)
            // A missing timestamp reads as 0, so the validity check fails and the slot is cleared.
            val timestamp = sharedPreferences.getLong("$keyPrefix$TIMESTAMP", 0L)
            var state: TicketTaskState? = null
            // Example: written at T and read at T + 10 min, T + 15 min is later, so it is valid;
            // read at T + 16 min, it has expired.
            if (timestamp + TASK_STATE_VALIDITY_TIME > System.currentTimeMillis()) {
                val ticketId = sharedPreferences.getString("$keyPrefix$TICKET_ID_SUFFIX", "")
                val transactionId = sharedPreferences.getString(
                    "$keyPrefix$TRANSACTION_ID_SUFFIX",
                    ""
                )
                // A null id passed to putState removes its key, which then reads back as "" and
                // yields no state.
                if (ticketId!!.isNotEmpty() && transactionId!!.isNotEmpty()) {
                    state = TicketTaskState(ticketId, transactionId)
                }
                state?.apply {
                    // A missing ticket key falls back to an empty JSON object.
                    ticket = Gson().fromJson(
                        sharedPreferences.getString("$keyPrefix$TICKET", "{}"), Ticket::class.java
                    )
                }
            } else {
                clearState(clientId, kind)
            }
            return state
        }

        fun putState(clientId: Int?, kind: TicketKind, state: TicketTaskState?, ticket: Ticket?) {
            val keyPrefix = createKeyPrefix(clientId, kind)
            sharedPreferences.edit().run {
                putString("$keyPrefix$TICKET_ID_SUFFIX", state?.ticketId)
                putString("$keyPrefix$TRANSACTION_ID_SUFFIX", state?.transactionId)
                // Restarts the fifteen-minute window checked by getState.
                putLong("$keyPrefix$TIMESTAMP", System.currentTimeMillis())
                putString("$keyPrefix$TICKET", Gson().toJson(ticket))
                apply()
            }
        }
    }
}
