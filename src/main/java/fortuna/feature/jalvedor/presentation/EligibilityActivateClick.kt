/*
 * Function object that reports an activate action for one bonus by building a BonusClicked from
 * it, tagged with the active tab and BonusDetailActionType.ACTIVATE.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab
import melnotro.jalvedor.model.BonusClicked

internal class EligibilityActivateClick(
    private val onBonusDetailClicked: (BonusClicked) -> Unit,
    private val jalvedorBonus: JalvedorBonus
) : () -> Unit {
    /**
     * The arguments match ActiveBonusDetailClick except for two: false is passed instead of true,
     * and an ACTIVATE action is passed instead of null.
     */
    override fun invoke() {
        onBonusDetailClicked(
            BonusClicked(
                jalvedorBonus.bonusDefinitionId.orEmpty(),
                jalvedorBonus.bonusId,
                0.0,
                jalvedorBonus.eligibilityType?.analyticsValue.orEmpty(),
                jalvedorBonus.bonusType.orEmpty(),
                false,
                BonusTab.ACTIVE,
                BonusDetailActionType.ACTIVATE
            )
        )
    }
}
