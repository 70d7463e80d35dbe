package fortuna.core.compose.ui.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.Flow
import melnotro.dialog.DialogCallback
import melnotro.dialog.DismissListener

/**
 * Shows the bottom sheet while [stateFlow] holds a sheet state, with [content] drawing it; a null state closes the
 * sheet again (only one this call opened).
 */
@Composable
fun <T : DismissListener> DialogCallback.subscribeToState(stateFlow: Flow<T?>, content: @Composable (T) -> Unit) {
    val state by stateFlow.collectAsState(initial = null)
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(state) {
        val current = state
        if (current != null) {
            onResult(current) { content(current) }
            shown = true
        } else if (shown) {
            notifyClosed()
            shown = false
        }
    }
}
