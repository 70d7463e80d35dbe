package melnotro.jalvedor

import fortuna.core.compose.ui.ods.ButtonState

/** What the delete-jalvedor confirmation shows: a title, a message and its two buttons. */
data class DeleteConfirmationState(
    val title: String,
    val message: String,
    val confirmButton: ButtonState,
    val cancelButton: ButtonState,
)
