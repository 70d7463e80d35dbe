/*
 * Sets the bestslip stake under the repository mutex through runTicketOperation, then wraps the
 * outcome with operationResult as SET_BET_VALUE.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.setBestslipStakeLocked(value: Double): TicketOperationResult? {
    return mutex.withLock {
        // A null from refreshOdds or runTicketOperation skips operationResult and returns null.
        refreshOdds()?.let { jalvedorId ->
            runTicketOperation(TicketOperationType.SET_BET_VALUE) { jalvedorService.setBestslipStake(jalvedorId, value) }
        }?.let { operationResult(it, TicketOperationType.SET_BET_VALUE) }
    }
}
