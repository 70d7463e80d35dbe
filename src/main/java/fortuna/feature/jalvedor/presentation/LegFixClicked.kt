package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.LegData

/**
 * Sends the jalvedor together with the clicked leg to the fix handler.
 */
internal class LegFixClicked(
    private val receiver: JalvedorViewModel,
) : (JalvedorData, LegData) -> Unit {
    override fun invoke(jalvedor: JalvedorData, leg: LegData) {
        receiver.onLegFixClicked(jalvedor, leg)
    }
}
