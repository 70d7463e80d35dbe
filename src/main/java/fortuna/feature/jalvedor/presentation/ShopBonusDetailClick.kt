/*
 * Reports a detail click for one shop bonus by building a BonusClicked from its definition id and
 * price, tagged with the shop tab and no action type.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.ui.BonusTab
import melnotro.jalvedor.model.BonusClicked

internal class ShopBonusDetailClick(
    private val onBonusDetailClicked: (BonusClicked) -> Unit,
    private val shop58BonusesDataResponse: Shop58BonusesDataResponse
) : () -> Unit {
    override fun invoke() {
        onBonusDetailClicked(
            BonusClicked(
                shop58BonusesDataResponse.bonusDefinitionId.orEmpty(),
                null,
                shop58BonusesDataResponse.price?.toDouble() ?: 0.0,
                null,
                null,
                true,
                BonusTab.SHOP,
                null
            )
        )
    }
}
