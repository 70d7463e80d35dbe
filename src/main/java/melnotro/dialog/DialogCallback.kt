package melnotro.dialog

import androidx.compose.runtime.Composable

/**
 * Callback given a DismissListener together with a p, plus a closed notification.
 */
interface DialogCallback {
    fun onResult(listener: DismissListener, handler: @Composable () -> Unit)

    fun notifyClosed()
}
