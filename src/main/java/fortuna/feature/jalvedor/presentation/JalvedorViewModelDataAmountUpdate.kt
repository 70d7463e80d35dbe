/*
 * Holds a stake input and, when invoked, sends only its value to the view model.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.stake.StakeInput

class JalvedorViewModelDataAmountUpdate(
    private val viewModel: JalvedorViewModel,
    private val amount: StakeInput,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateAmount(amount.value)
    }
}
