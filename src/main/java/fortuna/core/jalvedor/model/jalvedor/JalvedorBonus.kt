package fortuna.core.jalvedor.model.jalvedor

import fortuna.core.currency.domain.Currency

/**
 * Every field defaults to null, so JalvedorBonus() is valid; data-class equality compares all
 * twelve fields.
 */
data class JalvedorBonus(
    val bonusId: String? = null,
    val selectionId: String? = null,
    val bonusDefinitionId: String? = null,
    val bonusValue: Double? = null,
    val bonusGroup: String? = null,
    val bonusName: String? = null,
    val bonusCategory: String? = null,
    val bonusType: String? = null,
    val bonusCurrency: Currency? = null,
    val bonusFlowType: BonusFlowTypeDto? = null,
    val bonusPercentage: Int? = null,
    val eligibilityType: EligibilityType? = null
)
