/*
 * Callback object that reports BonusTab.ACTIVE to the wrapped tab-selection handler on every
 * invocation.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusTab

internal class ActiveBonusTabSelection(
    private val onBonusTabSelected: (BonusTab) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBonusTabSelected(BonusTab.ACTIVE)
    }
}
