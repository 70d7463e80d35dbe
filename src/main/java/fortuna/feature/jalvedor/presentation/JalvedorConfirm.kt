package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData

/**
 * Confirms the jalvedor captured at construction, even if a newer jalvedor exists by the time this
 * runs.
 */
internal class JalvedorConfirm(
    private val model: JalvedorViewModel,
    private val jalvedor: JalvedorData,
) : () -> Unit {
    override fun invoke() {
        model.confirmJalvedor(jalvedor)
    }
}
