/*
 * Invoked with no arguments, it sends a buy action for a shop bonus response to the view model,
 * always on the shop tab.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab

class JalvedorViewModelCreateBonusDataAction(
    private val response: Shop58BonusesDataResponse,
    private val viewModel: JalvedorViewModel,
) : () -> Unit {
    override fun invoke() {
        val bonusDetailActionType = BonusDetailActionType.BUY
        val id = response.bonusDefinitionId.orEmpty()
        val systemName = response.systemName.orEmpty()
        // A missing price is passed as 0.0, and a missing id or system name as empty strings.
        val price = response.price?.toDouble() ?: 0.0
        val selectedBetTab = BonusTab.SHOP
        viewModel.bonusAction(id, systemName, price, null, null, false, selectedBetTab, bonusDetailActionType)
    }
}
