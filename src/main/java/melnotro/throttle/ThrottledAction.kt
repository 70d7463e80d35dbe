package melnotro.throttle

/**
 * Runs [action] on trigger, but at most once within [intervalMs]: triggers inside the interval
 * after a run are dropped.
 */
class ThrottledAction(private val action: () -> Unit, private val intervalMs: Long) {
    private var lastRun = 0L

    @Synchronized
    fun trigger() {
        val now = System.currentTimeMillis()
        if (lastRun == 0L || now - lastRun >= intervalMs) {
            lastRun = now
            action()
        }
    }
}
