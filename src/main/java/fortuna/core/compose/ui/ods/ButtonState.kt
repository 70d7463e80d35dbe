package fortuna.core.compose.ui.ods

import androidx.annotation.DrawableRes

/** A button of the design system: its label, optional icon, whether it shows progress instead, and its action. */
data class ButtonState(
    val title: String,
    @DrawableRes val icon: Int? = null,
    val isLoading: Boolean = false,
    val onClick: () -> Unit,
)
