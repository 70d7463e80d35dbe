/*
 * Hands each stake change callback to the view model's stake update, as a one-argument function.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.ui.StakeChangeCallback

class JalvedorViewModelDataUpdateStake(
    private val viewModel: JalvedorViewModel,
) : (StakeChangeCallback) -> Unit {
    override fun invoke(p1: StakeChangeCallback) {
        viewModel.updateStake(p1)
    }
}
