package melnotro.dialog

import androidx.compose.runtime.Composable

/**
 * Control of a bottom sheet: show [handler] as the sheet's content with [listener] deciding whether it may be
 * dismissed, plus a closed notification.
 */
interface DialogCallback {
    fun onResult(listener: DismissListener, handler: @Composable () -> Unit)

    fun notifyClosed()
}
