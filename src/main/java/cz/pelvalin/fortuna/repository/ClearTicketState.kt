/*
 * Calls refreshJalvedor while holding the repository mutex, so it never interleaves with other
 * locked ticket operations.
 */
package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.sync.withLock

suspend fun CombinedJalvedorRepository.clearTicketStateLocked() {
    mutex.withLock {
        refreshJalvedor()
    }
}
