/*
 * Two overloads import a ticket, each holding the repository mutex and running the work through
 * runTicketOperation tagged as an IMPORT operation.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

suspend fun CombinedJalvedorRepository.copyTicket(ticketId: String) {
    mutex.withLock {
        runTicketOperation(TicketOperationType.IMPORT) {
            importTicket(ticketId)
        }
    }
}

/**
 * Unlike the single-id overload, its expression body returns whatever runTicketOperation yields.
 */
suspend fun CombinedJalvedorRepository.copyTicket(type: CopyJalvedorType, id: String) =
    mutex.withLock {
        runTicketOperation(TicketOperationType.IMPORT) {
            copyJalvedor(type, id)
        }
    }
