package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.CombinationsBreakdownInfoState

class JalvedorViewModelDataShowListOfCombinations(
    private val viewModel: JalvedorViewModel,
) : (CombinationsBreakdownInfoState) -> Unit {
    /**
     * Forwards the combinations breakdown state to the bound view model unchanged.
     */
    override fun invoke(p1: CombinationsBreakdownInfoState) {
        viewModel.showListOfCombinations(p1)
    }
}
