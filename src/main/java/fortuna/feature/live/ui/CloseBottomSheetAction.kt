/*
 * Adapts a dialog callback into a no-argument function whose call reports the bottom sheet as
 * closed.
 */
package fortuna.feature.live.ui

import melnotro.dialog.DialogCallback

private class CloseBottomSheetAction(
    private val bottomSheetControl: DialogCallback
) : () -> Unit {
    override fun invoke() {
        bottomSheetControl.notifyClosed()
    }
}
