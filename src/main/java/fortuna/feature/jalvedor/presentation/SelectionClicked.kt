/*
 * Hands the clicked selection button's state to the view model's selection handler.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.compose.ui.ods.SelectionButtonState

internal class SelectionClicked(
    private val receiver: JalvedorViewModel,
) : (SelectionButtonState) -> Unit {
    override fun invoke(state: SelectionButtonState) = receiver.onSelection(state)
}
