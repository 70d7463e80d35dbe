/*
 * Removes one bet while holding the shared mutex. The temporary selection is dropped first. The
 * matching leg is then removed through runTicketOperation, and analytics records the odd id only
 * when that operation returns non-null.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.removeBetLocked(
    info: String,
    market: SupportableMarket?,
    oddId: String
) {
    mutex.withLock {
        oddsSelectionHolder?.removeTemporary(info, market)

        // The leg is found by selection id; a null lastTicketState.value or no match skips removal.
        val legId = lastTicketState.value
            ?.legs
            ?.firstOrNull { it.selection?.selection?.selectionId == oddId }
            ?.legId

        val jalvedorId = lastTicketState.value?.jalvedorId

        // Both ids are required, so when there is no jalvedor or no matching leg, only the
        // temporary selection is removed.
        if (legId != null && jalvedorId != null) {
            runTicketOperation(TicketOperationType.REMOVE_BET) {
                jalvedorService.removeLeg(
                    jalvedorId,
                    legId
                )
            }?.let {
                Analytics.setEvents(listOf(oddId))
            }
        }
    }
}
