package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData

/**
 * Opens the summary for the jalvedor captured when this action was built.
 */
internal class FooterJalvedorAction(
    private val model: JalvedorViewModel,
    private val jalvedor: JalvedorData,
) : () -> Unit {
    override fun invoke() {
        model.showSummary(jalvedor)
    }
}
