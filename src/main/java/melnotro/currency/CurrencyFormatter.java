package melnotro.currency;

import fortuna.core.currency.domain.Currency;

import melnotro.formatting.CurrencyFormat;
import melnotro.ry.m;

public final class CurrencyFormatter {
    public final CurrencyFormat format;

    public CurrencyFormatter(CurrencyFormat currencyFormat) {
        m.l(currencyFormat, "currencyFormat");
        this.format = currencyFormat;
    }

    /**
     * The label comes wholly from the injected format; this class adds no rules of its own.
     */
    public final String formatCurrency(Currency currency) {
        m.l(currency, "currency");
        return this.format.getCurrencyLabel(currency);
    }
}
