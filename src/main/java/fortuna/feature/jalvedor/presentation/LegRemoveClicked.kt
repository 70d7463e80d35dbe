package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.LegData

/**
 * Passes only the leg to remove; no jalvedor is sent along.
 */
internal class LegRemoveClicked(
    private val receiver: JalvedorViewModel,
) : (LegData) -> Unit {
    override fun invoke(leg: LegData) {
        receiver.onRemoveLegClicked(leg)
    }
}
