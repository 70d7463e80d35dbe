/*
 * Declines a bonus by resetting it on the view model, first recording a decline event with the
 * current bet count when the pending action was activation.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusDetailActionType

internal class BonusDeclineAction(
    private val detailActionType: BonusDetailActionType?,
    private val model: JalvedorViewModel,
    private val eligibilityType: String?,
    private val bonusType: String?,
    private val bonusName: String,
) : () -> Unit {
    override fun invoke() {
        // For BUY or a null action type, only the reset runs and nothing is tracked.
        if (detailActionType == BonusDetailActionType.ACTIVATE) {
            model.jalvedorActions.trackJalvedorOpen(
                bonusName,
                "decline",
                bonusType.orEmpty(),
                eligibilityType.orEmpty(),
                model.currentBetCount(),
            )
        }
        model.resetBonus()
    }
}
