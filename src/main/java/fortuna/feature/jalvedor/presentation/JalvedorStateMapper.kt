package fortuna.feature.jalvedor.presentation

import fortuna.core.brand.model.Brand
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.bitmap.ResourceIdResolver
import melnotro.jalvedor.model.AlertMessageResolver
import melnotro.numberformat.NumberFormatter
import melnotro.strings.StringProvider

/**
 * Builds the jalvedor screen's texts and values: localised strings for the brand, amounts with two
 * fraction digits, the stake typed by the user and the backend's messages in the app's words.
 */
class JalvedorStateMapper(
    val stringProvider: StringProvider,
    val brand: Brand,
    private val numberFormatter: NumberFormatter,
    val sportIcons: ResourceIdResolver,
    val alertMessages: AlertMessageResolver,
) {
    /** A missing amount is shown as zero. */
    fun formatAmount(amount: Double?): String =
        numberFormatter.formatFixed(amount ?: 0.0, FractionDigits.TWO, false)

    /** The typed stake as a number, or null when it is not a valid non-negative amount. */
    fun validateValue(value: String): Double? = numberFormatter.parse(value)?.takeIf { it >= 0.0 }

    fun getTabState(tab: BonusTab): BonusTab = tab
}
