/*
 * Function object that reports a detail click for one held bonus: invoking it packs the bonus's
 * fields into a BonusClicked tagged with the active tab and no action type.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.ui.BonusTab
import melnotro.jalvedor.model.BonusClicked

internal class ActiveBonusDetailClick(
    private val onBonusDetailClicked: (BonusClicked) -> Unit,
    private val bonus: JalvedorBonus
) : () -> Unit {
    /**
     * Nullable definition id, eligibility analytics value and bonus type become empty strings,
     * while the other arguments are fixed constants.
     */
    override fun invoke() {
        onBonusDetailClicked(
            BonusClicked(
                bonus.bonusDefinitionId.orEmpty(),
                bonus.bonusId,
                0.0,
                bonus.eligibilityType?.analyticsValue.orEmpty(),
                bonus.bonusType.orEmpty(),
                true,
                BonusTab.ACTIVE,
                null
            )
        )
    }
}
