package melnotro.dialog

import fortuna.core.compose.ui.ods.ButtonState

/** The dialog asking to delete the whole jalvedor. */
data class DeleteJalvedorDialogState(
    val title: String,
    val description: String,
    val primaryButtonState: ButtonState,
    val secondaryButtonState: ButtonState,
)
