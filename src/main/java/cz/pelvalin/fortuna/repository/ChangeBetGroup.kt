package cz.pelvalin.fortuna.repository

import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

suspend fun CombinedJalvedorRepository.changeBetGroup(oddId: String, newGroup: String) {
    mutex.withLock {
        // Leg lookup and jalvedor id are both read under the mutex, so they come from the same
        // ticket state.
        val legId = lastTicketState.value?.legs?.firstOrNull { it.selection?.selection?.selectionId == oddId }
            ?.legId
        val jalvedorId = lastTicketState.value?.jalvedorId

        // An unknown odd or missing jalvedor silently does nothing.
        if (jalvedorId != null && legId != null) {
            runTicketOperation(TicketOperationType.CHANGE_BET_GROUP) {
                jalvedorService.setLegGroup(jalvedorId, legId, newGroup)
            }
        }
    }
}
