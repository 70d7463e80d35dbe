/*
 * Click callback for a basic combinations checkbox; invoking it toggles the group by its index
 * through the shared state.
 */
package fortuna.feature.jalvedor.ui

import melnotro.jalvedor.model.CombinationsGroup
import melnotro.jalvedor.model.CombinationsState

internal class BasicCombinationsGroupClick(
    private val jalvedorState: CombinationsState,
    private val group: CombinationsGroup,
) : Function0<Unit> {
    override fun invoke() {
        jalvedorState.onCheckboxChange(group.index)
    }
}
