/*
 * Passes the leg data of a clicked match on to the view model's match handler.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.LegData

class JalvedorViewModelDataOnMatchClicked(
    private val viewModel: JalvedorViewModel,
) : (LegData) -> Unit {
    override fun invoke(p1: LegData) {
        viewModel.onMatchClicked(p1)
    }
}
