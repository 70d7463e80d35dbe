/*
 * Forwards each selection button state to the view model's selection handler, unchanged, as a
 * one-argument function.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.compose.ui.ods.SelectionButtonState

class JalvedorViewModelDataOnSelection(
    private val viewModel: JalvedorViewModel,
) : (SelectionButtonState) -> Unit {
    override fun invoke(p1: SelectionButtonState) {
        viewModel.onSelection(p1)
    }
}
