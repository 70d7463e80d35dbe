package cz.pelvalin.fortuna.viewholders.ticket

import melnotro.ticketshare.ActionButton

/**
 * A bottom sheet with a title, a text, a cancel button and an optional confirm button and
 * checkbox; mode tells whether it is shown, onDismiss runs when the user closes it.
 */
data class BottomSheetState(
    val title: String,
    val content: String,
    val negativeBtn: ActionButton,
    val positiveBtn: ActionButton?,
    val checkboxState: BottomSheetCheckbox?,
    val mode: Mode,
    val onDismiss: () -> Unit,
) {
    enum class Mode {
        SHOWN,
        HIDDEN,
    }
}
