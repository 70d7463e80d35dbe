package fortuna.core.compose.ui.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import melnotro.dialog.DialogCallback
import melnotro.dialog.DismissListener

/**
 * Keeps the bottom sheet in step with a dialog state: a non-null state opens the sheet with content
 * drawn for it (a state that is a DismissListener decides whether a drag-down may close it), null
 * closes the sheet.
 */
@Composable
fun <T> DialogCallback.subscribeToState(
    stateFlow: StateFlow<T?>,
    content: @Composable (T) -> Unit,
) {
    val state by stateFlow.collectAsStateWithLifecycle()
    LaunchedEffect(state) {
        val current = state
        if (current != null) {
            onResult(current as? DismissListener ?: DismissListener { true }) { content(current) }
        } else {
            notifyClosed()
        }
    }
}
