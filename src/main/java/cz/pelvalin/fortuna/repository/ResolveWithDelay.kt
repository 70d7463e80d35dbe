package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.delay

/**
 * Resolves a ticket after waiting [delayMs] milliseconds.
 */
internal suspend fun TicketRepository.resolveWithDelay(
    delayMs: Long,
    kind: TicketKind,
    ticketId: String,
    transactionId: String?,
) = run {
    // Suspends without blocking and can be cancelled. A delayMs of zero or less resumes at once.
    delay(delayMs)
    service.resolveTicket(kind, ticketId, transactionId)
}
