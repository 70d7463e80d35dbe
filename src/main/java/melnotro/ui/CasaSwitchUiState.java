/*
 * Immutable value holder pairing a switch's checked flag with the callback to run when it changes;
 * equality and hashing cover both fields, so two states built with different callback objects can
 * compare unequal even when checked matches.
 */
package melnotro.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CasaSwitchUiState {

    public static final int stable = 0;
    public final boolean checked;
    public final Function1 onCheckedChange;

    public CasaSwitchUiState(boolean checked, Function1 onCheckedChange) {
        // A null callback is rejected up front, which lets hashCode call
        // onCheckedChange.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(onCheckedChange, "onCheckedChange");
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final Function1 getOnCheckedChange() {
        return onCheckedChange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CasaSwitchUiState)) return false;
        CasaSwitchUiState casaSwitchUiState = (CasaSwitchUiState) obj;
        if (checked != casaSwitchUiState.checked) return false;
        if (!Intrinsics.areEqual(onCheckedChange, casaSwitchUiState.onCheckedChange)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: checked true with a callback hashing to 5 gives 1*31+5 = 36.
        return (checked ? 1 : 0) * 31 + onCheckedChange.hashCode();
    }

    public final String toString() {
        return "CasaSwitchUiState(checked=" + checked + ", onCheckedChange=" + onCheckedChange + ")";
    }
}
