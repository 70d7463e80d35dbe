package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.SendingState
import kotlinx.coroutines.sync.withLock

private suspend fun acceptSendingStatePassword(repository: CombinedJalvedorRepository, transactionId: String) = getMutex(repository).withLock {
    // Sending state is set before refreshOdds, within one mutex hold.
    getSendingState2(repository).value = SendingState(
        "UNRESSOLVED", "ACCEPT", transactionId, null, null, false
    )
    repository.refreshOdds()
}
