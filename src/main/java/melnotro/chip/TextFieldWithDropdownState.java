/*
 * Bundles a ChipTextViewState and a DropdownState into one immutable value, so a chip text field
 * and its dropdown are passed and compared as a unit. Both parts are required non-null. Equality
 * and hashing defer to the parts, so they include every callback nested inside.
 */
package melnotro.chip;

import kotlin.jvm.internal.Intrinsics;

public final class TextFieldWithDropdownState {
    public final ChipTextViewState chipTextFieldState;
    public final DropdownState dropdownState;

    public TextFieldWithDropdownState(ChipTextViewState chipTextFieldState, DropdownState dropdownState) {
        Intrinsics.checkNotNullParameter(chipTextFieldState, "chipTextFieldState");
        Intrinsics.checkNotNullParameter(dropdownState, "dropdownState");
        this.chipTextFieldState = chipTextFieldState;
        this.dropdownState = dropdownState;
    }

    public final ChipTextViewState getChipTextFieldState() {
        return this.chipTextFieldState;
    }

    public final DropdownState getDropdownState() {
        return this.dropdownState;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldWithDropdownState)) {
            return false;
        }
        TextFieldWithDropdownState textFieldWithDropdownState = (TextFieldWithDropdownState) obj;
        // The dropdown is compared only when the text field states are already equal.
        return Intrinsics.areEqual(this.chipTextFieldState, textFieldWithDropdownState.chipTextFieldState) && Intrinsics.areEqual(this.dropdownState, textFieldWithDropdownState.dropdownState);
    }

    public int hashCode() {
        // If the two parts hash to 2 and 5, the result is 2 * 31 + 5 = 67.
        return (this.chipTextFieldState.hashCode() * 31) + this.dropdownState.hashCode();
    }

    public String toString() {
        ChipTextViewState chipTextViewState = this.chipTextFieldState;
        DropdownState dropdownState = this.dropdownState;
        return "FortunaTextFieldWithDropdownState(chipTextFieldState=" + chipTextViewState + ", dropdownState=" + dropdownState + ")";
    }
}
