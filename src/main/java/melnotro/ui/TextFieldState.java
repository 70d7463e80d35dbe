/*
 * Immutable state for a plain text field: current text, optional error and the change callback,
 * with equality over all three. A second constructor lets callers leave out error, which then
 * becomes null.
 */
package melnotro.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextFieldState {

    public static final int stable = 0;
    public final String error;
    public final Function1 onValueChange;
    public final String value;

    public TextFieldState(String value, String error, Function1 onValueChange) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        this.value = value;
        // error is the only field allowed to be null; equals, hashCode and toString all accept
        // that.
        this.error = error;
        this.onValueChange = onValueChange;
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
        if (!(obj instanceof TextFieldState)) return false;
        TextFieldState textFieldState = (TextFieldState) obj;
        if (!Intrinsics.areEqual(value, textFieldState.value)) return false;
        if (!Intrinsics.areEqual(error, textFieldState.error)) return false;
        if (!Intrinsics.areEqual(onValueChange, textFieldState.onValueChange)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.value.hashCode() * 31;
        String str = this.error;
        // With error null the middle term is 0, so the result is value.hashCode()*961 plus the
        // callback's hash.
        return (hashCode + (str == null ? 0 : str.hashCode())) * 31 + this.onValueChange.hashCode();
    }

    public final String toString() {
        return "FortunaTextFieldState(value=" + this.value + ", error=" + this.error + ", onValueChange=" + this.onValueChange + ")";
    }

    public TextFieldState(String value, String error, Function1 onValueChange, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Setting bit 2 of mask discards the passed error and uses null, e.g.
        // TextFieldState("abc", "bad", f, 2, null) has no error; value and onValueChange are
        // always taken as given.
        this(value, (mask & 2) != 0 ? null : error, onValueChange);
    }
}
