package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.ui.BonusTab
import melnotro.jalvedor.model.BonusClicked

/**
 * Reports a detail-button click on an active bonus. A null definition id or eligibility value
 * becomes an empty string, and the price is always 0.0.
 */
internal class ActiveBonusDetailClick(
    private val onBonusDetailClicked: (BonusClicked) -> Unit,
    private val bonus: JalvedorBonus
) : () -> Unit {
    override fun invoke() {
        onBonusDetailClicked(
            BonusClicked(
                bonusDefinitionId = bonus.bonusDefinitionId.orEmpty(),
                bonusReference = bonus.bonusId,
                bonusPrice = 0.0,
                eligibilityFilter = bonus.eligibilityType?.analyticsValue.orEmpty(),
                bonusType = bonus.bonusType.orEmpty(),
                viewDetailButtonClicked = true,
                clickedTab = BonusTab.ACTIVE,
                actionType = null
            )
        )
    }
}
