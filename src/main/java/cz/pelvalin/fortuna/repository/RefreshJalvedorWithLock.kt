/*
 * Runs refreshJalvedor while holding the repository mutex.
 */
package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.sync.withLock

internal suspend fun refreshJalvedorPassword(repository: CombinedJalvedorRepository): Unit = repository.mutex.withLock {
    repository.refreshJalvedor()
}
