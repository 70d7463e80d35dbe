package fortuna.feature.jalvedor.presentation

import melnotro.dialog.DeleteJalvedorDialogState

/** Sheets of the jalvedor screen that are dialogs rather than bottom sheets. */
sealed interface BottomSheetState : JalvedorDialog {
    /** The delete-jalvedor dialog; [dismissAction] runs when it is dismissed. */
    data class Dialog(val state: DeleteJalvedorDialogState, val dismissAction: () -> Unit) : BottomSheetState {
        override fun onDismiss(): Boolean {
            dismissAction()
            return true
        }
    }
}
