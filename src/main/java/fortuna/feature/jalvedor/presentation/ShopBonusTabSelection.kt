/*
 * Callback object that reports BonusTab.SHOP to the wrapped tab-selection handler on every
 * invocation.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusTab

internal class ShopBonusTabSelection(
    private val onBonusTabSelected: (BonusTab) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBonusTabSelected(BonusTab.SHOP)
    }
}
