/*
 * Passes the SelectionButtonState captured at construction to the selection handler every time it
 * is invoked.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.compose.ui.ods.SelectionButtonState

internal class HeaderSelectionClick(
    private val onSelection: (SelectionButtonState) -> Unit,
    private val selection: SelectionButtonState,
) : () -> Unit {
    override fun invoke() {
        onSelection(selection)
    }
}
