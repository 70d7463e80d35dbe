package melnotro.app

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import melnotro.dispatchers.AppDispatchers
import java.util.concurrent.Executors

/** The dispatchers of the running app: Android main thread, the shared pools, and one thread for the bet slip. */
class AppDispatchersImpl : AppDispatchers {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val IO: CoroutineDispatcher = Dispatchers.IO
    override val ticket: CoroutineDispatcher =
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "ticket").apply { isDaemon = true } }
            .asCoroutineDispatcher()
}
