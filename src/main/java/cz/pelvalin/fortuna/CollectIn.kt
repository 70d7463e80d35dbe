package cz.pelvalin.fortuna

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Collects the flow while [owner] is at least STARTED, starting again on each return to STARTED. */
suspend fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collect { action(it) }
    }
}
