/*
 * Changes a system selection under the repository mutex, passing refreshOdds' result to
 * selectSystem.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.ticket.data.TicketOperationType
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.selectGroupLocked(isChecked: Boolean, systemIndex: Int): JalvedorData? {
    return mutex.withLock {
        refreshOdds()?.run {
            // The non-local return yields the operation's result, so the null below is reached
            // only when refreshOdds gives null.
            return runTicketOperation(TicketOperationType.CHANGE_TYPE) { jalvedorService.selectSystem(this, isChecked, systemIndex) }
        }
        null
    }
}
