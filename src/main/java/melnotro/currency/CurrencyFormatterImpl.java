/*
 * Formats money amounts as text by joining a number string from NumberFormatter to a translated
 * currency label, with one space between them. currencyStringKey maps each Currency constant to a
 * StringKey, getCurrencyLabel passes that key to the Localiser, and both amount methods append
 * that label after the number. The two amount methods differ only in which NumberFormatter call
 * they make and in its argument order.
 */
package melnotro.currency;

import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;

import app.dispatch.Localiser;
import melnotro.numberformat.NumberFormatter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class CurrencyFormatterImpl implements CurrencyFormatter {
    public final NumberFormatter numberFormat;
    public final Localiser stringProvider;

    public CurrencyFormatterImpl(NumberFormatter numberFormatter, Localiser localiser) {
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        // The second argument is the name put in the failure message, so a null Localiser is
        // reported as "string".
        Intrinsics.checkNotNullParameter(localiser, "string");
        this.numberFormat = numberFormatter;
        this.stringProvider = localiser;
    }

    public final StringKey currencyStringKey(Currency currency) {
        switch (currency) {
            case DEFAULT:
                return StringKey.CURRENCY;
            case EUR:
                return StringKey.CURRENCY_EUR;
            case USD:
                return StringKey.CURRENCY_USD;
            case CHF:
                return StringKey.CURRENCY_CHF;
            case HRK:
                return StringKey.CURRENCY_HRK;
            case HUF:
                return StringKey.CURRENCY_HUF;
            case PLN:
                return StringKey.CURRENCY_PLN;
            case RON:
                return StringKey.CURRENCY_RON;
            case GBP:
                return StringKey.CURRENCY_GBP;
            case CZK:
                return StringKey.CURRENCY_CZK;
            case LOYALTY_POINT:
                return StringKey.CURRENCY_LOYALTY_POINT;
            case VND:
                return StringKey.CURRENCY_VND;
            // Reached for any Currency constant without a case above, so the method throws instead
            // of returning a key.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override // melnotro.currency.CurrencyFormatter
    public String formatCurrencyAmount(double amount, Currency currency, FractionDigits fractionDigits, boolean showSign) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(fractionDigits, "fractionDigits");
        // Example: a formatted number "12.50" and a label "EUR" give "12.50 EUR"; rounding and the
        // sign come from formatRounded.
        return this.numberFormat.formatRounded(amount, fractionDigits, showSign) + ' ' + getCurrencyLabel(currency);
    }

    @Override // melnotro.currency.CurrencyFormatter
    public String formatCurrencyAmountPlain(double amount, Currency currency, FractionDigits fractionDigits, boolean showSign) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(fractionDigits, "fractionDigits");
        // Calls formatWithSign instead of formatRounded and passes showSign before fractionDigits.
        return this.numberFormat.formatWithSign(amount, showSign, fractionDigits) + ' ' + getCurrencyLabel(currency);
    }

    @Override // melnotro.currency.CurrencyFormatter
    public String getCurrencyLabel(Currency currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        return this.stringProvider.translate(currencyStringKey(currency));
    }
}
