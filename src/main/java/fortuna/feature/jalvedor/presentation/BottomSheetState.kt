package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.DeleteConfirmationState

/** Sheets of the jalvedor screen that are dialogs rather than bottom sheets. */
sealed interface BottomSheetState : JalvedorDialog {
    /** The delete-jalvedor dialog; [dismissAction] runs when it is dismissed. */
    data class Dialog(val state: DeleteConfirmationState, val dismissAction: () -> Unit) : BottomSheetState {
        override fun onDismiss(): Boolean {
            dismissAction()
            return true
        }
    }
}
