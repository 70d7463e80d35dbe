package cz.pelvalin.fortuna.viewholders.ticket

/**
 * The consent checkbox of a bottom sheet: its label, its state, and what a tap on it does.
 */
data class BottomSheetCheckbox(
    val text: String,
    val state: CheckboxState,
    val onClick: () -> Unit,
) {
    sealed class CheckboxState {
        object Checked : CheckboxState()

        object Unchecked : CheckboxState()

        /** Unchecked, with the message telling why it must be checked before confirming. */
        data class Error(val message: String) : CheckboxState()
    }
}
