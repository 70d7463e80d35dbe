/*
 * Renders a caller-drawn snackbar whenever snackbarState is non-null, and calls onDismiss once it
 * is gone. A remembered host shows an empty Short snackbar purely to keep itself visible.
 */
package fortuna.core.compose.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun FortunaSnackbarHost(
    snackbarState: Any?,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    snackbar: @Composable (Any?) -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }

    // Keeps the host showing for the short duration, then reports the dismissal.
    LaunchedEffect(key1 = snackbarState) {
        if (snackbarState != null) {
            snackbarHostState.showSnackbar(
                message = "",
                duration = SnackbarDuration.Short,
            )
            // Reached only after showSnackbar returns. If snackbarState changes first, the effect
            // restarts and this call is skipped for the old value.
            onDismiss()
        }
    }

    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
    ) {
        // The host's own snackbar data is ignored, and the caller's composable draws the current
        // state instead.
        if (snackbarState != null) {
            snackbar(snackbarState)
        }
    }
}
