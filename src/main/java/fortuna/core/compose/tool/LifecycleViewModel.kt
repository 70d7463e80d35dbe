package fortuna.core.compose.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import app.ui.lazy.LifecycleStateListener

/**
 * Passes the lifecycle events of the screen that shows this composable (resume, pause, ...) to listener, typically a
 * view model that refreshes on resume; stops when the composable leaves the composition.
 */
@Composable
fun LifecycleViewModel(listener: LifecycleStateListener) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentListener = rememberUpdatedState(listener)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> currentListener.value.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
