/*
 * Passes a clicked jalvedor bonus to the view model's eligible-click handler as a one-argument
 * function.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus

class JalvedorViewModelDataOnEligibleClicked(
    private val viewModel: JalvedorViewModel,
) : (JalvedorBonus) -> Unit {
    override fun invoke(p1: JalvedorBonus) {
        viewModel.onEligibleClicked(p1)
    }
}
