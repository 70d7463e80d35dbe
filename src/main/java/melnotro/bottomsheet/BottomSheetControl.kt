package melnotro.bottomsheet

import androidx.compose.runtime.Composable
import melnotro.dialog.DialogCallback
import melnotro.dialog.DismissListener

/** melnotro.bottomsheet.BottomSheetControl is the bottom sheet control of LocalBottomSheetControl. */
typealias BottomSheetControl = DialogCallback

/** Shows content in the bottom sheet; listener decides whether a swipe may dismiss it. */
fun BottomSheetControl.show(listener: DismissListener, content: @Composable () -> Unit) = onResult(listener, content)

/** Closes the bottom sheet. */
fun BottomSheetControl.hide() = notifyClosed()
