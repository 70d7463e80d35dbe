package fortuna.core.compose.ui.ods

import melnotro.ui.RadioButtonState

/**
 * A button that shows the chosen one of several options and opens them in a sheet on click. selected enables the
 * button; each item is a radio row with its own action.
 */
data class SelectionButtonState(
    val items: List<Item>,
    val selected: Boolean = true,
    val onClick: () -> Unit,
) {
    data class Item(
        val text: String,
        val radioButtonState: RadioButtonState,
        val onClick: () -> Unit,
    )
}
