/*
 * Builds the label-and-value rows of a financial summary. updateCurrency stores currency labels
 * and two odds values in mutable fields. prepareRowData later reads them: it formats an amount,
 * appends a currency label and an optional bracketed percentage or number, then sets a
 * positive-change flag through hasPositiveOddsChange. Rows built before updateCurrency has run
 * with a non-null currency get an empty label after the amount, and the odds checks treat missing
 * odds as zero. prepareRowData$default fills omitted arguments from a bit mask and then calls
 * prepareRowData.
 */
package app.urlresult;

import fortuna.core.jalvedor.data.FinancialSummaryRowData;
import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;

import melnotro.currency.CurrencyFormatter;
import app.dispatch.Localiser;
import melnotro.numberformat.NumberFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FinancialSummaryBuilder {
    public static final Companion companion = new Companion(null);
    public static final int STABLE = 8;
    /**
     * Label for Currency.HRK, used in place of currencySymbol when prepareRowData gets z5 true. It
     * is null until updateCurrency runs with a non-null currency, and a null label is appended as
     * an empty string.
     */
    public String alternateCurrencySymbol;
    public final CurrencyFormatter currencyTranslator;
    public String currencySymbol;
    /**
     * Read by hasPositiveOddsChange: case 3 uses currentOdds and case 2 uses previousOdds. A null
     * value counts as zero there, so that case gives false.
     */
    public Double currentOdds;
    public final NumberFormatter numberFormat;
    public Double previousOdds;
    public final Localiser stringProvider;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public FinancialSummaryBuilder(Localiser localiser, CurrencyFormatter currencyFormatter,
                                   NumberFormatter numberFormatter) {
        Intrinsics.checkNotNullParameter(localiser, "string");
        Intrinsics.checkNotNullParameter(currencyFormatter, "translateCurrency");
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        this.stringProvider = localiser;
        this.currencyTranslator = currencyFormatter;
        this.numberFormat = numberFormatter;
    }

    public final NumberFormatter getNumberFormat() {
        return this.numberFormat;
    }

    public final Localiser getStringProvider() {
        return this.stringProvider;
    }

    /**
     * A null currency is ignored entirely, so the odds passed with it are dropped too and the
     * earlier values stay.
     */
    public final void updateCurrency(Currency currency, Double d, Double d2) {
        if (currency != null) {
            this.currencySymbol = this.currencyTranslator.getCurrencyLabel(currency);
            this.alternateCurrencySymbol = this.currencyTranslator.getCurrencyLabel(Currency.HRK);
            this.currentOdds = d;
            this.previousOdds = d2;
        }
    }

    /**
     * Decides from a case code i and an amount d. Traces: i=0 gives d>0; i=1 gives true whatever d
     * is; i=2 needs d>0 and previousOdds>0; i=3 needs d>0 and currentOdds>0. i=-1 and any other
     * code give false.
     */
    public final boolean hasPositiveOddsChange(int i, double d) {
        if (i != -1) {
            if (i != 0) {
                if (i == 2) {
                    if (d > 0.0 && NumberConverter.doubleOrZero(this.previousOdds) > 0.0) {
                        return true;
                    }
                    return false;
                } else if (i == 3) {
                    if (d > 0.0 && NumberConverter.doubleOrZero(this.currentOdds) > 0.0) {
                        return true;
                    }
                    return false;
                }
            } else if (d > 0.0) {
                return true;
            } else {
                return false;
            }
        }

        // Reached by -1, by 1 and by any code other than 0, 2 and 3; of these only 1 passes.
        if (i != 1) {
            return false;
        }
        return true;
    }

    /**
     * Returns a row made of the translated key, the formatted text, the positive-change flag and
     * z2 unchanged. A null d is both formatted and checked as 0.0.
     */
    public final FinancialSummaryRowData prepareRowData(Double d, Integer num, StringKey stringKey, Double d2, boolean z, boolean z2, FractionDigits fractionDigits, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, Double d3) {
        Intrinsics.checkNotNullParameter(stringKey, "key");
        Intrinsics.checkNotNullParameter(fractionDigits, "fractionDigits");
        double doubleOrZero = NumberConverter.doubleOrZero(d);
        String str;
        // z4 picks fixed formatting over signed formatting; z3 and fractionDigits go to whichever
        // one is used.
        if (z4) {
            str = this.numberFormat.formatFixed(doubleOrZero, fractionDigits, z3);
        } else {
            str = this.numberFormat.formatWithSign(doubleOrZero, z3, fractionDigits);
        }
        // With z false the text is the bare number, and the bracketed part is never added.
        if (z) {
            if (z5) {
                String str2 = this.alternateCurrencySymbol;
                if (str2 == null) {
                    str2 = "";
                }
                str = str + " " + str2;
            } else {
                String str2 = this.currencySymbol;
                if (str2 == null) {
                    str2 = "";
                }
                str = str + " " + str2;
            }
            // The bracket appears only when z6 is true and either z7 is true or the checked value
            // is positive. The checked value is d2, or d3 when d2 is null. Example: z6 true, z7
            // false, d2 null, d3 4.0 appends " (" + formatDecimal(4.0) + ")".
            if ((z6 && z7) || (z6 && NumberConverter.doubleOrZero(d2 == null ? d3 : d2) > 0.0)) {
                String formatted;
                // A non-null d2 wins over d3 and is shown rounded to two fraction digits with a
                // percent sign.
                if (d2 != null) {
                    formatted = this.numberFormat.formatRounded(d2.doubleValue(), FractionDigits.TWO, false) + "%";
                    if (formatted == null) {
                        formatted = this.numberFormat.formatDecimal(NumberConverter.doubleOrZero(d3));
                    }
                } else {
                    formatted = this.numberFormat.formatDecimal(NumberConverter.doubleOrZero(d3));
                }
                str = str + " (" + formatted + ")";
            }
        }
        // A null num becomes case 0, so the flag is then simply doubleOrZero(d) > 0.
        return new FinancialSummaryRowData(this.stringProvider.translate(stringKey), str, hasPositiveOddsChange(num != null ? num.intValue() : 0, doubleOrZero), z2);
    }

    /**
     * Each set bit in i marks an argument the caller left out. Bit 8 is d2, and the bits double up
     * to 4096 for d3. Example: i=24 sets bits 8 and 16, so d2 becomes null and z becomes true.
     * Bits 1, 2 and 4 are not read, so d, num and stringKey are always used as passed. A non-null
     * obj throws.
     */
    public static FinancialSummaryRowData prepareRowData$default(FinancialSummaryBuilder financialSummaryBuilder, Double d, Integer num, StringKey stringKey, Double d2, boolean z, boolean z2, FractionDigits fractionDigits, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, Double d3, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prepareRowData");
        }
        if ((i & 8) != 0) {
            d2 = null;
        }
        if ((i & 16) != 0) {
            z = true;
        }
        if ((i & 32) != 0) {
            z2 = false;
        }
        if ((i & 64) != 0) {
            fractionDigits = FractionDigits.TWO;
        }
        return financialSummaryBuilder.prepareRowData(d, num, stringKey, d2, z, z2, fractionDigits, (i & 128) != 0 ? true : z3, (i & 256) != 0 ? false : z4, (i & 512) != 0 ? false : z5, (i & 1024) != 0 ? false : z6, (i & 2048) != 0 ? true : z7, (i & 4096) != 0 ? null : d3);
    }
}
