/*
 * Starts either activation or purchase of a bonus on the view model, chosen by the detail action
 * type captured at construction.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusDetailActionType

internal class BonusActivateAction(
    private val bonusId: String?,
    private val detailActionType: BonusDetailActionType?,
    private val isDetailOnly: Boolean,
    private val model: JalvedorViewModel,
    private val bonusName: String?,
    private val outcome: Double?,
    private val price: Double,
    private val eligibilityType: String?,
    private val bonusType: String?,
) : () -> Unit {
    override fun invoke() {
        // The id becomes null, so nothing runs, when the action type is null, the screen is
        // detail-only, or bonusId itself is null.
        val id = bonusId.takeIf { detailActionType != null && isDetailOnly.not() }
        if (id != null) {
            when (detailActionType) {
                // For activation, missing eligibility and bonus types are sent as empty strings.
                BonusDetailActionType.ACTIVATE ->
                    model.activateBonus(
                        id,
                        bonusName,
                        eligibilityType.orEmpty(),
                        bonusType.orEmpty(),
                    )
                // Purchase sends outcome and price instead of the eligibility and bonus types.
                BonusDetailActionType.BUY ->
                    model.buyBonus(
                        id,
                        bonusName,
                        outcome,
                        price,
                    )
                else -> Unit
            }
        }
    }
}
