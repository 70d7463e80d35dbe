package melnotro.dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the app runs its work on, injected so that tests can replace them. ticket is a
 * single thread that serialises every change to the bet slip. io and IO are the same dispatcher.
 */
interface AppDispatchers {
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val IO: CoroutineDispatcher
    val io: CoroutineDispatcher get() = IO
    val ticket: CoroutineDispatcher
}
