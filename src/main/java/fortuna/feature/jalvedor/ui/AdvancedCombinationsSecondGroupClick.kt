/*
 * Toggles one group's checkbox when invoked by passing the group's index to onCheckboxChange; it
 * is the click callback for the row with two input fields.
 */
package fortuna.feature.jalvedor.ui

import melnotro.jalvedor.model.CombinationsGroup
import melnotro.jalvedor.model.CombinationsState

internal class AdvancedCombinationsSecondGroupClick(
    private val jalvedorState: CombinationsState,
    private val group: CombinationsGroup,
) : Function0<Unit> {
    override fun invoke() {
        jalvedorState.onCheckboxChange(group.index)
    }
}
