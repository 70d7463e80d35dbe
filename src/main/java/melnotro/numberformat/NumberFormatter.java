/*
 * Declares number-to-text formatting in decimal, fixed, rounded, integer and signed forms,
 * controlled by FractionDigits and a dot-separator flag, plus parsing text back into a Double.
 */
package melnotro.numberformat;

import fortuna.core.numberFormat.presentation.FractionDigits;

public interface NumberFormatter {
    String formatDecimal(double value);

    String formatFixed(double value, FractionDigits fractionDigits, boolean useDecimalAsDot);

    String formatInt(int value);

    String formatRounded(double value, FractionDigits fractionDigits, boolean useDecimalAsDot);

    String formatString(String value);

    String formatWithSign(double value, boolean useDecimalAsDot, FractionDigits fractionDigits);

    Double parse(String value);
}
