/*
 * Holding the repository mutex, marks the sending state as an accept for the given transaction,
 * then refreshes odds and returns that call's result.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.SendingState
import kotlinx.coroutines.sync.withLock

internal suspend fun acceptSendingStatePassword(repository: CombinedJalvedorRepository, transactionId: String) = repository.mutex.withLock {
    repository.sendingState.value = SendingState(
        "UNRESSOLVED", "ACCEPT", transactionId, null, null, false
    )
    repository.refreshOdds()
}
