package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

suspend fun CombinedJalvedorRepository.changeBetSumGroupLocked(
    value: Double,
    index: Int
): TicketOperationResult? {
    return mutex.withLock {
        // Odds are refreshed first; a missing jalvedor id returns null before any stake is sent.
        val jalvedorId = refreshOdds() ?: return@withLock null

        val response = jalvedorService.setCombiStake(jalvedorId, value, index)

        // A null service response also yields null.
        return@withLock response?.let { operationResult(it, TicketOperationType.SET_BET_VALUE_COMBINATION) }
    }
}
