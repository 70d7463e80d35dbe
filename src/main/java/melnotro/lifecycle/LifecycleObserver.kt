/*
 * Turns the process lifecycle into a flow of foreground flags: each collection registers its own
 * observer on the process lifecycle and unregisters it when cancelled; registration runs on the
 * main thread, and repeated equal values are dropped.
 */
package melnotro.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/** Whether the app is in the foreground: true once the process starts, false when it goes to the background. */
class LifecycleObserver {
    operator fun invoke(): Flow<Boolean> =
        callbackFlow {
            val observer =
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        trySend(true)
                    }

                    override fun onStop(owner: LifecycleOwner) {
                        trySend(false)
                    }
                }
            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            // Adding the observer replays the events up to the current state, so a collector that
            // joins while the app is started gets true at once.
            lifecycle.addObserver(observer)
            // Keeps the flow open until the collector cancels, which callbackFlow requires.
            awaitClose { lifecycle.removeObserver(observer) }
        }.flowOn(Dispatchers.Main).distinctUntilChanged()
}
