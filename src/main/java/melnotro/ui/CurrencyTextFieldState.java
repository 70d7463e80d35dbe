/*
 * Immutable snapshot of a currency input field: the typed value, placeholder text, currency label,
 * an optional error message and the callback fired on edits. Only error may be null; the other
 * four are checked at construction, which lets hashCode call their hashCode methods directly.
 * Equality covers all five fields, including the callback.
 */
package melnotro.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyTextFieldState {

    public static final int stable = 0;
    public final String currency;
    public final String error;
    public final Function1 onValueChange;
    public final String placeholder;
    public final String value;

    public CurrencyTextFieldState(String value, String placeholder, String currency, String error, Function1 onValueChange) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        this.value = value;
        this.placeholder = placeholder;
        this.currency = currency;
        // error is stored without a check and may be null; equals, hashCode and toString all
        // handle that case.
        this.error = error;
        this.onValueChange = onValueChange;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getError() {
        return error;
    }

    public final Function1 getOnValueChange() {
        return onValueChange;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CurrencyTextFieldState)) return false;
        CurrencyTextFieldState currencyTextFieldState = (CurrencyTextFieldState) obj;
        if (!Intrinsics.areEqual(value, currencyTextFieldState.value)) return false;
        if (!Intrinsics.areEqual(placeholder, currencyTextFieldState.placeholder)) return false;
        if (!Intrinsics.areEqual(currency, currencyTextFieldState.currency)) return false;
        if (!Intrinsics.areEqual(error, currencyTextFieldState.error)) return false;
        if (!Intrinsics.areEqual(onValueChange, currencyTextFieldState.onValueChange)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds value, placeholder and currency in the usual 31-multiplier chain, then multiplies
        // by 31 once more to make room for error.
        int fr = ((((value.hashCode() * 31) + placeholder.hashCode()) * 31) + currency.hashCode()) * 31;
        String str = error;
        // A null error contributes 0, so a state with no error hashes as if the error's hash were
        // 0 before the final 31 multiply and the callback hash are applied.
        return (fr + (str == null ? 0 : str.hashCode())) * 31 + onValueChange.hashCode();
    }

    public final String toString() {
        return "FortunaCurrencyTextFieldState(value=" + value + ", placeholder=" + placeholder + ", currency=" + currency + ", error=" + error + ", onValueChange=" + onValueChange + ")";
    }
}
