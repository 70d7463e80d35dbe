/*
 * Wraps a CurrencyFormat and turns a non-null Currency into its label by delegating to
 * getCurrencyLabel; the constructor throws on a null format, and the final field never changes
 * afterwards.
 */
package melnotro.currency;

import fortuna.core.currency.domain.Currency;

import melnotro.formatting.CurrencyFormat;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyFormatter {
    public final CurrencyFormat format;

    public CurrencyFormatter(CurrencyFormat currencyFormat) {
        Intrinsics.checkNotNullParameter(currencyFormat, "currencyFormat");
        this.format = currencyFormat;
    }

    public final String formatCurrency(Currency currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        return this.format.getCurrencyLabel(currency);
    }
}
