package melnotro.ui

import androidx.compose.runtime.Composable

/** One page of a tab screen (fortuna.core.compose.ui.OldTabScreen): its tab label and the page content. */
data class TabItem(
    val label: String,
    val content: @Composable () -> Unit,
)
