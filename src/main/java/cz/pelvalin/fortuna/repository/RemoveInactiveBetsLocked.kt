/*
 * Removes inactive bets while holding the shared mutex. Temporary selections go first, then
 * jalvedorService.removeInactiveLegs runs for the current jalvedor, and analytics receives the
 * given odd ids only on a non-null result.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.removeInactiveBetsLocked(oddIds: List<String>, market: SupportableMarket?) {
    mutex.withLock {
        oddsSelectionHolder?.removeTemporary(oddIds, market)
        // Temporary selections are already removed, even if there is no jalvedor.
        val jalvedorId = lastTicketState.value?.jalvedorId ?: return
        runTicketOperation(TicketOperationType.REMOVE_INACTIVE_BETS) {
            jalvedorService.removeInactiveLegs(jalvedorId)
        }?.run {
            Analytics.setEvents(oddIds)
        }
    }
}
