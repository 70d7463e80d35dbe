package melnotro.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs tasks one at a time on its own thread and reports, before and after each task, how many
 * tasks are queued or running.
 */
class CallbackExecutor(private val onRunningTasksChanged: (Int) -> Unit) : Executor {

    private val executor = Executors.newSingleThreadExecutor()
    private val runningTasks = AtomicInteger(0)

    override fun execute(command: Runnable) {
        onRunningTasksChanged(runningTasks.incrementAndGet())
        executor.execute {
            try {
                command.run()
            } finally {
                onRunningTasksChanged(runningTasks.decrementAndGet())
            }
        }
    }
}
