package cz.pelvalin.fortuna.repository

import fortuna.core.network.apiCall
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun CombinedJalvedorRepository.deleteWithLock() {
        mutex.withLock {
            // Nothing is deleted or reset when refreshOdds yields no jalvedor id.
            refreshOdds()?.let { jalvedorId ->
                // An accepted jalvedor is kept; anything else (including no state yet) is deleted
                if (sendingState.value?.state != "ACCEPTED") {
                    apiCall { deleteJalvedorRequest(jalvedorId) }
                    // The mutex is not reentrant, so reset runs in its own coroutine after this
                    // lock is released.
                    launch {
                        resetJalvedorInContext()
                    }
                }
            }
        }
    }
