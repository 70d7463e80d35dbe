/*
 * When invoked, launches a jalvedor refresh on the repository's scope that runs in the ticket
 * context under the repository mutex, so it never overlaps other mutex holders such as
 * updateStakeWithLock.
 */
package cz.pelvalin.fortuna.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

internal class UpdaterAction(private val repository: CombinedJalvedorRepository) : () -> Unit {
    override fun invoke() {
        repository.launch(Dispatchers.IO) {
            withContext(repository.ticketContext) {
                repository.mutex.withLock {
                    repository.refreshJalvedor()
                }
            }
        }
    }
}
