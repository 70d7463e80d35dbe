/*
 * Passes a leg's dropdown click, with its id string, straight to the view model.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.LegData

internal class LegDropdownClicked(
    private val receiver: JalvedorViewModel,
) : (String, LegData) -> Unit {
    override fun invoke(id: String, leg: LegData) {
        receiver.onLegDropdownClicked(id, leg)
    }
}
