/*
 * Declares how a double amount is formatted in a given currency, with chosen fraction digits and
 * an optional sign, in both a full and a plain form. It also declares lookup of a currency's
 * label.
 */
package melnotro.currency;

import fortuna.core.currency.domain.Currency;
import fortuna.core.numberFormat.presentation.FractionDigits;

public interface CurrencyFormatter {
    String formatCurrencyAmount(double amount, Currency currency, FractionDigits fractionDigits, boolean showSign);

    String formatCurrencyAmountPlain(double amount, Currency currency, FractionDigits fractionDigits, boolean showSign);

    String getCurrencyLabel(Currency currency);
}
