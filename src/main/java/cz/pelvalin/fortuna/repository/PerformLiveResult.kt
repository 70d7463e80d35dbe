package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationType
import androidx.lifecycle.MutableLiveData
import fortuna.core.ticket.data.TicketOperationResult
/**
 * Runs a ticket operation, filling in the last known ticket when the result carries none,
 * then stores and publishes the result.
 */
internal suspend fun TicketRepository.performLiveResult(
    type: TicketOperationType,
    ticketId: String,
    transactionId: String?,
    cancelExpired: Boolean,
    action: String,
    data: MutableLiveData<TicketOperationResult>,
) {
    // Only the ACCEPT_OTP action sets the flag. A result lacking a ticket falls back to
    // lastTicket.
    val result = perform(
        type,
        ticketId,
        transactionId.orEmpty(),
        "ACCEPT_OTP" == action,
        cancelExpired,
    ).let { base ->
        if (base.ticket == null) base.copy(ticket = lastTicket) else base
    }
    trackPhase(result)
    clearStoredState()
    data.postValue(result)

    // Only the first message counts. A missing list, message or priority reads as 0 and forces no
    // update.
    val messagePriority = result.messages?.firstOrNull()?.priority ?: 0
    if (messagePriority > 0) {
        scheduler.forceUpdateIfEnabled()
    }

    // Always runs, so a result without messages passes null.
    lastErrorCode = result.messages?.firstOrNull()?.betSysId
}
