/*
 * Passes each chosen changes handling type to the view model's setter as a one-argument function.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.ChangesHandlingType

class JalvedorViewModelDataChangesHandlingType(
    private val viewModel: JalvedorViewModel,
) : (ChangesHandlingType) -> Unit {
    override fun invoke(p1: ChangesHandlingType) {
        viewModel.setChangesHandlingType(p1)
    }
}
