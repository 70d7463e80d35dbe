/*
 * Reports the chosen dropdown item string together with its leg, both captured at construction, to
 * the handler on every invocation.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.LegData

internal class LegDropdownItemClick(
    private val onLegDropdownItemClicked: (String, LegData) -> Unit,
    private val item: String,
    private val leg: LegData,
) : () -> Unit {
    override fun invoke() {
        onLegDropdownItemClicked.invoke(item, leg)
    }
}
