/*
 * Under the repository mutex, gets a token from refreshOdds, sends an accept-changes request with
 * it, and turns the wrapped outcome into a result through operationResult for ACCEPT_CHANGES.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

/**
 * Returns null when refreshOdds yields no token or submitTicket yields no jalvedor data.
 */
internal suspend fun acceptChangesWithLock(
    repository: CombinedJalvedorRepository,
    body: List<Pair<String, Double>>?,
): TicketOperationResult? = repository.mutex.withLock {
    val token = repository.refreshOdds() ?: return null
    repository.operationResult(repository.runTicketOperation(TicketOperationType.ACCEPT_CHANGES) {
        // A null body is sent as an empty list.
        repository.jalvedorService.acceptChanges(token, body.orEmpty())
    }, TicketOperationType.ACCEPT_CHANGES)
}
