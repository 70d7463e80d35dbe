/*
 * Formats numbers with French grouping and then swaps every comma for a dot, so the decimal mark
 * is a dot while the French group spacing stays. Whether two decimals appear depends on the
 * fraction and the two flags.
 */
package fortuna.support;

import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.Locale;

public final class FrenchNumberFormatter {

    /**
     * Shared instance. It holds no state, because each call builds its own NumberFormat.
     */
    public static final FrenchNumberFormatter instance = new FrenchNumberFormatter();

    public final String formatNumber(
            double number,
            boolean keepDecimals,
            boolean trim
    ) {
        // Built per call, since NumberFormat is not safe to share across threads.
        NumberFormat currencyFormat = NumberFormat.getInstance(Locale.FRANCE);

        // True only when the value has a nonzero fractional part. For example, 12.5 gives true
        // and 12.0 gives false.
        boolean isInteger = ((number - (long) number) != 0.0);

        // Two decimals are used only when the value has a fraction or keepDecimals is set, and
        // trim is false. Otherwise the value is rounded to a whole number. For example, 12.5 gives
        // "12.50", and with trim gives no decimals.
        int numberOfDecimals = 0;
        if (isInteger || keepDecimals) {
            if (!trim) {
                numberOfDecimals = 2;
            }
        }

        currencyFormat.setMaximumFractionDigits(numberOfDecimals);
        currencyFormat.setMinimumFractionDigits(numberOfDecimals);

        String str = currencyFormat.format(number);
        return StringsKt.replace(str, ",", ".", false);
    }

    /**
     * Bit 4 of mask stands for an omitted trim, which then defaults to false.
     */
    public static /* synthetic */ String formatNumber$default(FrenchNumberFormatter subject, double number, boolean keepDecimals, boolean trim, int mask, Object marker) {
        if ((mask & 4) != 0) {
            trim = false;
        }

        return subject.formatNumber(number, keepDecimals, trim);
    }
}
