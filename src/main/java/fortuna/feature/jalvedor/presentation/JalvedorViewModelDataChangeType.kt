/*
 * Forwards the chosen jalvedor type to the view model's type change, as a one-argument function.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorType

class JalvedorViewModelDataChangeType(
    private val viewModel: JalvedorViewModel,
) : (JalvedorType) -> Unit {
    override fun invoke(p1: JalvedorType) {
        viewModel.changeType(p1)
    }
}
