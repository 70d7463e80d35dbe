/*
 * Turns stake text for a system row into a StakeChange. It works like
 * CombinationStakeChangeHandler but matches only changes whose isCombination is false, and it
 * sends true as the StakeChange flag.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.ComboChange
import melnotro.stake.StakeChange

internal class SystemStakeChangeHandler(
    private val combinationChange: ComboChange?,
    private val index: Int,
    private val onStakeChange: (StakeChange) -> Unit,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // A pending system change for this row wins over the typed text
        val finalAmount = if (
            combinationChange != null &&
            !combinationChange.isCombination &&
            combinationChange.index == index
        ) {
            combinationChange.amount
        } else {
            // With "10,00" this yields 10.0; unparseable text falls back to 0.0 instead of
            // throwing.
            p1.replace(",", ".").toDoubleOrNull() ?: 0.0
        }

        // index + 1 makes the row number one-based, so row 0 is sent as 1.
        onStakeChange(StakeChange(finalAmount, index + 1, true))
    }
}
