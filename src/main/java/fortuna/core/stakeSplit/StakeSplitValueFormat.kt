/*
 * Turns a stake into an amount string and a translated currency label, shortening values of one
 * million or more to millions with a "mil" suffix; format joins both with a space.
 */
package fortuna.core.stakeSplit

import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter

class StakeSplitValueFormat(
    private val numberFormat: NumberFormatter,
    private val string: Localiser,
) {

    fun format(stake: Double): String {
        return (separateFormat(stake).let { "${it.component1()} ${it.component2()}" })
    }

    fun separateFormat(stake: Double): SeparateFormat {
        return SeparateFormat(
            amount = when {
                // Below one million the whole amount is shown, e.g. 950000 with zero fraction
                // digits.
                stake < ONE_MILLION -> {
                    numberFormat.format(stake, FractionDigits.ZERO)
                }
                // Example: 2500000 becomes 2.5 millions, shown with three fraction digits and "
                // mil".
                stake >= ONE_MILLION && stake < TEN_MILLIONS -> {
                    numberFormat.format(stake.toMillions(), FractionDigits.THREE) + " mil"
                }
                else -> {
                    // Ten million and up, and NaN since both comparisons fail, get one fraction
                    // digit.
                    numberFormat.format(stake.toMillions(), FractionDigits.ONE) + " mil"
                }
            },
            currency = string.translate(StringKey.CURRENCY),
        )
    }

    private fun NumberFormatter.format(amount: Double, fractionDigits: FractionDigits): String {
        // The formatter is a Java interface, so its arguments go by position.
        return formatRounded(amount, fractionDigits, true)
    }

    private fun Double.toMillions() = this / ONE_MILLION

    data class SeparateFormat(val amount: String, val currency: String)

    companion object {
        private const val ONE_MILLION = (1000 * 1000).toDouble()
        private const val TEN_MILLIONS = (10 * 1000 * 1000).toDouble()
    }
}
