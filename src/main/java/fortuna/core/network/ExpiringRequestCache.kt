/*
 * Caches one shared flow per key for ttlMillis, so that callers asking for the same key reuse a
 * single upstream request. getOrCreateFlow returns an entry that has not yet expired, or builds a
 * new one with shareIn. The flow starts on its first collection and replays the latest value to
 * later collectors. Each new entry restarts a background loop that drops expired entries every 20
 * seconds and stops once the map is empty.
 */
package fortuna.core.network

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ExpiringRequestCache(
    private val scope: CoroutineScope,
    private val ttlMillis: Long,
    private val executeRequest: (Any) -> Flow<Any?>
) {

    private data class TimedValue(
        val timestamp: Long,
        val flow: Flow<Any?>
    )

    private val entries = ConcurrentHashMap<Any, TimedValue>()
    private val lock = Any()
    /**
     * Null while no purge loop is running; it is set only while lock is held.
     */
    private var purgeJob: Job? = null

    fun getOrCreateFlow(key: Any): Flow<Any?> {
        synchronized(lock) {
            val current = entries[key]
            if (current != null) {
                // With ttlMillis 60000, an entry stored at 1000 is reused through 60999; at 61000
                // it is replaced.
                if (System.currentTimeMillis() - current.timestamp < ttlMillis) {
                    return current.flow
                }
                entries.remove(key)
            }
            val newFlow = executeRequest(key)
                .shareIn(scope, SharingStarted.Lazily, replay = 1)
            val timed = TimedValue(System.currentTimeMillis(), newFlow)
            entries[key] = timed
            schedulePurge()
            return timed.flow
        }
    }

    private fun purgeExpiredEntries() {
        val now = System.currentTimeMillis()
        // ConcurrentHashMap iterators do not throw ConcurrentModificationException, so this pass
        // runs outside lock.
        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (now - entry.timestamp > ttlMillis) {
                iterator.remove()
            }
        }
        synchronized(lock) {
            if (entries.isEmpty()) {
                // This cancels the loop that is running this very call, so its while check ends
                // it.
                purgeJob?.cancel()
                purgeJob = null
            }
        }
    }

    // Restarts the periodic purge of expired entries.
    private fun schedulePurge() {
        purgeJob?.cancel()
        val job = scope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(20_000)
                purgeExpiredEntries()
            }
        }
        purgeJob = job
    }

    companion object
}
