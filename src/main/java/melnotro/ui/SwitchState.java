/*
 * Immutable state for a switch: whether it is on, whether it can be interacted with, and the click
 * callback. Unlike CasaSwitchUiState it adds an enabled flag, and equality compares all three
 * fields including the callback.
 */
package melnotro.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchState {
    public final boolean enabled;
    public final boolean isSelected;
    public final Function1 onClicked;

    public SwitchState(boolean isSelected, boolean enabled, Function1 onClicked) {
        // A null callback is rejected here because hashCode dereferences it without a check.
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.isSelected = isSelected;
        this.enabled = enabled;
        this.onClicked = onClicked;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final Function1 getOnClicked() {
        return onClicked;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SwitchState)) return false;
        SwitchState switchState = (SwitchState) obj;
        if (isSelected != switchState.isSelected) return false;
        if (enabled != switchState.enabled) return false;
        if (!Intrinsics.areEqual(onClicked, switchState.onClicked)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The flags yield 0, 31, 961 or 992 (selected true, enabled false gives (31+0)*31 = 961),
        // and the callback's hash is added to that rather than multiplied in.
        return onClicked.hashCode() + (((((isSelected ? 1 : 0) * 31) + (enabled ? 1 : 0)) * 31) + 0);
    }

    public final String toString() {
        return "FortunaSwitchState(isSelected=" + isSelected + ", enabled=" + enabled + ", onClicked=" + onClicked + ")";
    }
}
