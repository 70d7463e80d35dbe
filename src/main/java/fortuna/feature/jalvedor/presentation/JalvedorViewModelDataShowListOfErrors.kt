/*
 * Forwards each errors event to the view model's error list display as a one-argument function.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.ErrorsEvent

class JalvedorViewModelDataShowListOfErrors(
    private val viewModel: JalvedorViewModel,
) : (ErrorsEvent) -> Unit {
    override fun invoke(p1: ErrorsEvent) {
        viewModel.showListOfErrors(p1)
    }
}
