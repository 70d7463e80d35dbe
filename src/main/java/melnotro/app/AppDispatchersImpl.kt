package melnotro.app

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import melnotro.dispatchers.AppDispatchers

/**
 * The dispatchers of the running app: Android main thread and the shared pools. The bet slip's work runs on the IO
 * pool: TicketRepository blocks on `ticket` from code already running there, which one thread could never serve.
 */
class AppDispatchersImpl : AppDispatchers {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val IO: CoroutineDispatcher = Dispatchers.IO
    override val ticket: CoroutineDispatcher = Dispatchers.IO
}
