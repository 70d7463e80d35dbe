/*
 * Immutable pair of flags for a radio button, whether it is selected and whether it accepts input,
 * with value equality over both.
 */
package melnotro.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RadioButtonState {

    public static final int stable = 0;
    public final boolean enabled;
    public final boolean isSelected;

    public RadioButtonState(boolean isSelected, boolean enabled, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Lets callers omit enabled: when bit 2 of mask is set, the passed enabled is ignored and
        // true is used, so RadioButtonState(false, false, 2, null) yields an enabled, unselected
        // button.
        this(isSelected, (mask & 2) != 0 ? true : enabled);
    }

    public RadioButtonState(boolean isSelected, boolean enabled) {
        this.isSelected = isSelected;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RadioButtonState)) return false;
        RadioButtonState radioButtonState = (RadioButtonState) obj;
        if (isSelected != radioButtonState.isSelected) return false;
        if (enabled != radioButtonState.enabled) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives four distinct hashes: 0, 1, 31 or 32.
        return (((isSelected ? 1 : 0) * 31) + (enabled ? 1 : 0));
    }

    public final String toString() {
        return "FortunaRadioButtonState(isSelected=" + isSelected + ", enabled=" + enabled + ")";
    }
}
