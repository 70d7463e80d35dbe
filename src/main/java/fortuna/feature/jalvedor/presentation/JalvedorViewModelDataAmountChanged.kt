/*
 * Forwards each stake input it receives, unchanged, to the view model's amount-changed handler.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.stake.StakeInput

class JalvedorViewModelDataAmountChanged(
    private val viewModel: JalvedorViewModel,
) : (StakeInput) -> Unit {
    override fun invoke(p1: StakeInput) {
        viewModel.onAmountChanged(p1)
    }
}
