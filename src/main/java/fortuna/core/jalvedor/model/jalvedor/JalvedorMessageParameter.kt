/*
 * Bonus details a message parameter can carry; every field defaults to null, so any subset of
 * values can be supplied.
 */
package fortuna.core.jalvedor.model.jalvedor

data class JalvedorMessageParameter(
    val bonusDefinitionId: String? = null,
    val bonusValue: Int? = null,
    val bonusGroup: String? = null,
    val bonusName: String? = null,
    val bonusCategory: String? = null,
    val bonusType: String? = null,
    val bonusCurrency: String? = null,
    val bonusFlowType: String? = null,
    val eligibilityType: String? = null,
    val oddsMultiplier: Boolean? = null
)
