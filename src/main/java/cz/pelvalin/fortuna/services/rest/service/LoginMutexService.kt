/*
 * Runs blocks one at a time through a single Mutex per instance, from suspending or blocking code.
 */
package cz.pelvalin.fortuna.services.rest.service

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LoginMutexService {

    private val mutex = Mutex()

    suspend fun <T> withLock(block: suspend () -> T): T {
        return mutex.withLock {
            block()
        }
    }

    /**
     * Blocks the calling thread. The Mutex is not reentrant, so calling this inside a locked block
     * of the same instance never returns.
     */
    fun <T> withLockBlocking(block: suspend () -> T): T {
        return runBlocking { withLock(block) }
    }
}
