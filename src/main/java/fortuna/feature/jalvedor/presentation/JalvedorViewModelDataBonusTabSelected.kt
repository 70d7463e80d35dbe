/*
 * Forwards each selected bonus tab to the view model as a plain one-argument function.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusTab

class JalvedorViewModelDataBonusTabSelected(
    private val viewModel: JalvedorViewModel,
) : (BonusTab) -> Unit {
    override fun invoke(p1: BonusTab) {
        viewModel.onBonusTabSelected(p1)
    }
}
