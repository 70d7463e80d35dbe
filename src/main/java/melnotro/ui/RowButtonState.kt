package melnotro.ui

import androidx.annotation.DrawableRes

/**
 * One action row under a placed bet (share, copy, go to the ticket...): its label, an optional
 * icon, and the click, ignored while the row is disabled.
 */
data class RowButtonState(
    val text: String,
    @DrawableRes val iconRes: Int? = null,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
