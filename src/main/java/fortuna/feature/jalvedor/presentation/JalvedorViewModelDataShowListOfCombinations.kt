/*
 * Forwards each breakdown event to the view model's combinations list display as a function.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.BreakdownEvent

class JalvedorViewModelDataShowListOfCombinations(
    private val viewModel: JalvedorViewModel,
) : (BreakdownEvent) -> Unit {
    override fun invoke(p1: BreakdownEvent) {
        viewModel.showListOfCombinations(p1)
    }
}
