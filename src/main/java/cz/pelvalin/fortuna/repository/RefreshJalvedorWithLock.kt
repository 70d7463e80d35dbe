package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.sync.withLock

/**
 * Takes the shared mutex, so refreshes never interleave with submits.
 */
private suspend fun refreshJalvedorPassword(repository: CombinedJalvedorRepository): Unit = getMutex(repository).withLock {
    repository.refreshJalvedor()
}
