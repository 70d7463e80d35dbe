/*
 * Adapts text changes to StakeInput: each new string is paired with the mapper's validateValue
 * result for that string before being forwarded.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.stake.StakeInput

internal class StakeInputChanged(
    private val onAmountChanged: (StakeInput) -> Unit,
    private val mapper: JalvedorStateMapper
) : (String) -> Unit {
    override fun invoke(it: String) {
        onAmountChanged(StakeInput(value = it, mapper.validateValue(it)))
    }
}
