/*
 * Describes one step of sending a ticket: a state and an action held as plain strings taken from
 * the companion constants, plus an optional transaction id, ticket, message and alert flag. The
 * annotations only tag those strings, so any value compiles.
 */
package fortuna.core.jalvedor.model.jalvedor

import fortuna.core.ticket.data.Ticket

/**
 * messageBetSysId is a var and can be reassigned after construction, yet it still counts in equals
 * and hashCode.
 */
data class SendingState(
    @SendingStates val state: String,
    @SendingActions val action: String,
    val transactionId: String?,
    val ticket: Ticket?,
    val message: CharSequence?,
    val alert: Boolean = false,
    var messageBetSysId: Int? = null,
    val ticketId: String? = null
) {
    companion object {
        const val STATE_UNRESOLVED = "UNRESSOLVED"
        const val STATE_IDLE = "IDLE"
        const val STATE_ACCEPTED = "ACCEPTED"
        const val STATE_AUTO_CANCELLED = "AUTO_CANCELLED"
        const val STATE_ERROR = "ERROR"
        const val STATE_OTP_ERROR = "OTP_ERROR"
        const val STATE_CANCELLED = "CANCELLED"
        const val STATE_RESTRICTED = "RESTRICTED"
        const val STATE_REJECTED = "REJECTED"

        const val ACTION_CONFIRM = "CONFIRM"
        const val ACTION_CANCEL = "CANCEL"
        const val ACTION_ACCEPT = "ACCEPT"
        const val ACTION_ACCEPT_OTP = "ACCEPT_OTP"
        const val ACTION_RESOLVE = "RESOLVE"
    }
}
