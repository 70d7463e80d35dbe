/*
 * Runs refreshJalvedor under the shared mutex so it never overlaps the other locked operations.
 */
package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.refreshLocked() {
    mutex.withLock {
        refreshJalvedor()
    }
}
