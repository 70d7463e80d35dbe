package melnotro.idling

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the work in progress (login, logout) so that UI tests can wait until the app is idle.
 * Each piece of work adds one busy count; setIdle clears every count at once.
 */
class CommonIdlingResource {

    private val counter = BusyCounter()

    fun busyCounter(): BusyCounter = counter

    fun setIdle() {
        counter.reset()
    }

    class BusyCounter {
        private val count = AtomicInteger(0)

        fun increment() {
            count.incrementAndGet()
        }

        internal fun reset() {
            count.set(0)
        }
    }
}
