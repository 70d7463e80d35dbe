package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.setBetValue(value: Double): TicketOperationResult? {
    return jalvedorMutex.withLock {
        // A null from refreshOdds or setStake makes the whole call return null.
        refreshOdds()?.let {
            jalvedorService.setStake(it, value)?.operationResultFor(TicketOperationType.SET_BET_VALUE)
        }
    }
}
