package melnotro.placement

import fortuna.core.compose.ui.ods.ButtonState

/**
 * The counteroffer sheet shown when the stake was restricted: the texts, the seconds left to
 * accept, and the accept and reject buttons.
 */
data class OveraskState(
    val invalidationTime: Int,
    val title: String,
    val text: String,
    val counteroffer: String,
    val timeLabel: String,
    val acceptButton: ButtonState,
    val rejectButton: ButtonState,
)
