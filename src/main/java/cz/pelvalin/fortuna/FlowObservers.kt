package cz.pelvalin.fortuna

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the flow while [owner] is at least in [state]: collection stops below it and starts again (from a new
 * collection) when the owner comes back to it.
 */
fun <T> Flow<T>.collectOn(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) {
        collect { action(it) }
    }
}

/** As [collectOn], but a new value cancels the [action] still running for the previous one. */
fun <T> Flow<T>.collectLatestOn(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) {
        collectLatest(action)
    }
}

/** Observes the flow like LiveData: while [owner] is started. */
fun <T> Flow<T>.observeFlow(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    collectOn(owner, Lifecycle.State.STARTED, action)

/** Observes the flow while [owner] is at least in [state]. */
fun <T> Flow<T>.observeFlowInState(owner: LifecycleOwner, state: Lifecycle.State, action: suspend (T) -> Unit): Job =
    collectOn(owner, state, action)
