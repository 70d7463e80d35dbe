/*
 * Runs a callback once, after a fixed delay, on the ticket dispatcher when scheduling is switched
 * on, and cancels the pending run when it is switched off. An atomic flag holds the enabled state
 * and is checked again after the delay, so a run disabled in the meantime is skipped. Scheduling
 * is synchronized on the instance, and any earlier job is cancelled first, so at most one run is
 * pending.
 */
package cz.pelvalin.fortuna.model.ticket

import melnotro.dispatchers.AppDispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Scheduler(private val delay: Long, private val block: () -> Unit) : KoinComponent, CoroutineScope {
    private val appDispatchers by inject<AppDispatchers>()
    // ticket dispatcher combined with a parent job for the scheduled coroutines
    override val coroutineContext: CoroutineContext =
        appDispatchers.ticket + SupervisorJob()

    private var job: Job? = null
    private val _enabled = AtomicBoolean(false)
    val enabled get() = _enabled.get()

    /**
     * Runs the callback at once on the caller's thread, with no delay and no dispatcher switch.
     */
    fun forceUpdateIfEnabled() {
        if (enabled) {
            block()
        }        
    }

    /**
     * Returns the previous state. Enabling an already enabled scheduler leaves the pending job as
     * it is.
     */
    fun setSchedulerEnabled(enabled: Boolean): Boolean {
        val previousState = _enabled.getAndSet(enabled)
        when {
            previousState.not() && enabled -> schedule()
            !enabled -> cancel()
            else -> Unit
        }
        return previousState
    }

    private fun cancel() {
        _enabled.set(false)
        job?.cancel()
    }

    private fun schedule(now: Boolean = false) {
        synchronized(lock = this) {
            job?.cancel()
            if (enabled) {
                job = launch(appDispatchers.ticket) {
                    delay(if (now) 0 else delay)
                    if (isActive && enabled) {
                        block()
                    }
                }
            }
        }
    }
}
