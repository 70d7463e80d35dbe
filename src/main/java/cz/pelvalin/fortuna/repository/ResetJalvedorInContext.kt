package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

/**
 * Runs on ticketContext under the mutex so reset never overlaps other locked jalvedor work.
 */
internal suspend fun CombinedJalvedorRepository.resetJalvedorInContext(): Unit = withContext(ticketContext) {
        mutex.withLock {
            resetJalvedorAsync()
        }
    }
