package melnotro.coroutines

import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs [load] at most once per [periodMillis]: a trigger within the period of the last run waits for the period to
 * end, and triggers that arrive while one is waiting are folded into it.
 */
class ThrottledLoader(
    private val load: suspend () -> Unit,
    private val periodMillis: Long
) {
    private val waiting = AtomicBoolean(false)

    @Volatile
    private var lastRun = 0L

    suspend fun trigger() {
        if (!waiting.compareAndSet(false, true)) return
        try {
            val wait = lastRun + periodMillis - System.currentTimeMillis()
            if (wait > 0) delay(wait)
        } finally {
            waiting.set(false)
        }
        lastRun = System.currentTimeMillis()
        load()
    }
}
