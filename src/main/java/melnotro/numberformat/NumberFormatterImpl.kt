package melnotro.numberformat

import android.content.Context
import app.auth.LiveLocaleProvider
import fortuna.core.numberFormat.presentation.FractionDigits
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

/**
 * Formats numbers in the locale of the offer (the configuration's live locale, e.g. "cs_CZ"), else the device's.
 * useDecimalAsDot forces "." as the decimal separator (odds are shown that way).
 */
class NumberFormatterImpl(
    private val context: Context,
    private val liveLocaleProvider: LiveLocaleProvider,
) : NumberFormatter {

    private val locale: Locale
        get() = liveLocaleProvider.invoke()?.takeIf { it.isNotBlank() }?.let { Locale.forLanguageTag(it.replace('_', '-')) }
            ?: context.resources.configuration.locales[0]

    private fun format(fractionDigits: Int, minFractionDigits: Int, useDecimalAsDot: Boolean): DecimalFormat =
        (NumberFormat.getNumberInstance(locale) as DecimalFormat).apply {
            maximumFractionDigits = fractionDigits
            minimumFractionDigits = minFractionDigits
            roundingMode = RoundingMode.HALF_UP
            isGroupingUsed = true
            if (useDecimalAsDot) {
                decimalFormatSymbols = decimalFormatSymbols.apply { decimalSeparator = '.' }
            }
        }

    /** Up to two decimals, none when the value is whole: 12.5 gives "12,5", 12.0 gives "12". */
    override fun formatDecimal(value: Double): String = format(2, 0, false).format(value)

    /** Exactly the given number of decimals: 1.5 with TWO gives "1.50" when useDecimalAsDot. */
    override fun formatFixed(value: Double, fractionDigits: FractionDigits, useDecimalAsDot: Boolean): String =
        format(fractionDigits.ordinal, fractionDigits.ordinal, useDecimalAsDot).format(value)

    override fun formatInt(value: Int): String = format(0, 0, false).format(value.toLong())

    /** Rounded to at most the given number of decimals, trailing zeros dropped. */
    override fun formatRounded(value: Double, fractionDigits: FractionDigits, useDecimalAsDot: Boolean): String =
        format(fractionDigits.ordinal, 0, useDecimalAsDot).format(value)

    /** A number given as text, formatted like formatDecimal; text that is no number comes back as it is. */
    override fun formatString(value: String): String = parse(value)?.let { formatDecimal(it) } ?: value

    /** Like formatFixed with an explicit "+" before positive values: 2.5 gives "+2,50". */
    override fun formatWithSign(value: Double, useDecimalAsDot: Boolean, fractionDigits: FractionDigits): String {
        val formatted = formatFixed(value, fractionDigits, useDecimalAsDot)
        return if (value > 0) "+$formatted" else formatted
    }

    /** Reads "1,5", "1.5" or "1 234,5"; null when the text is no number. */
    override fun parse(value: String): Double? {
        val text = value.trim().replace("\u00A0", "").replace(" ", "")
        text.replace(',', '.').toDoubleOrNull()?.let { return it }
        val position = ParsePosition(0)
        return DecimalFormat("#,##0.###", DecimalFormatSymbols(locale)).parse(text, position)?.toDouble()
            ?.takeIf { position.index == text.length }
    }
}
