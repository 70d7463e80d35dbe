/*
 * Each call reads the stake input's value and passes it to the view model's amount handler.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.stake.StakeInput

internal class AmountChanged(
    private val model: JalvedorViewModel,
    private val amount: StakeInput,
) : () -> Unit {
    override fun invoke() {
        model.onAmountChanged(amount.value)
    }
}
