package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.ui.BonusTab
import kotlinx.coroutines.flow.update

internal fun preselectTab(
    it: JalvedorData?,
    list: List<*>,
    model: JalvedorViewModel,
) {
    // Null jalvedor data counts as having no bonuses, so the shop tab is picked whenever the list
    // has entries.
    if (it?.bonuses.isNullOrEmpty() && list.isNotEmpty()) {
        model.balanceState.update { BonusTab.SHOP }
    }
}
