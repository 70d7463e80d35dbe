package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.ErrorsBreakdownInfoState

class JalvedorViewModelDataShowListOfErrors(
    private val viewModel: JalvedorViewModel,
) : (ErrorsBreakdownInfoState) -> Unit {
    /**
     * Forwards the errors breakdown state to the bound view model unchanged.
     */
    override fun invoke(p1: ErrorsBreakdownInfoState) {
        viewModel.showListOfErrors(p1)
    }
}
