/*
 * Sets the stake under the repository mutex and wraps setStake's outcome with operationResult; the
 * result is null when refreshOdds gives null.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.setBetValueLocked(value: Double): TicketOperationResult? {
    return mutex.withLock {
        refreshOdds()?.let {
            // Unlike setBestslipStakeLocked, this call is not wrapped in runTicketOperation.
            operationResult(jalvedorService.setStake(it, value), TicketOperationType.SET_BET_VALUE)
        }
    }
}
