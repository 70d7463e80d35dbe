/*
 * Immutable state for a settings bottom sheet: its initial sheet value, a title, an item list, a
 * confirm button state and an action for taps outside the sheet, with equality, hashing and text
 * over all five fields.
 */
package melnotro.settingsstate;

import androidx.compose.material.ModalBottomSheetValue;

import fortuna.core.jalvedor.model.jalvedor.ButtonState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SettingsScreenState {
    /**
     * The only field without an accessor; callers read it directly.
     */
    public final ModalBottomSheetValue initialValue;
    public final String title;
    /**
     * Raw list with no fixed element type; equality compares it element by element in order.
     */
    public final List items;
    /**
     * Holds a button state object, not a function, and takes part in equality through its own
     * equals.
     */
    public final ButtonState onConfirmClicked;
    public final Function0 onTapOutside;

    public SettingsScreenState(ModalBottomSheetValue initialValue, String title, List items, ButtonState onConfirmClicked, Function0 onTapOutside) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onConfirmClicked, "onConfirmClicked");
        Intrinsics.checkNotNullParameter(onTapOutside, "onTapOutside");
        this.initialValue = initialValue;
        this.title = title;
        this.items = items;
        this.onConfirmClicked = onConfirmClicked;
        this.onTapOutside = onTapOutside;
    }

    public final List getItems() {
        return this.items;
    }

    public final ButtonState getOnConfirmClicked() {
        return this.onConfirmClicked;
    }

    public final Function0 getOnTapOutside() {
        return this.onTapOutside;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsScreenState)) {
            return false;
        }
        SettingsScreenState settingsScreenState = (SettingsScreenState) obj;
        // ModalBottomSheetValue is an enum, so identity comparison is enough.
        if (this.initialValue != settingsScreenState.initialValue) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, settingsScreenState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, settingsScreenState.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onConfirmClicked, settingsScreenState.onConfirmClicked)) {
            return false;
        }
        // The outside-tap action is compared through its own equals; with Object's equals two
        // states match only when they share the same action instance.
        return Intrinsics.areEqual(this.onTapOutside, settingsScreenState.onTapOutside);
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes with multiplier 31 in declaration order; all are non-null
        // after the constructor checks, and overflow wraps.
        return (((((((this.initialValue.hashCode() * 31) + this.title.hashCode()) * 31) + this.items.hashCode()) * 31) + this.onConfirmClicked.hashCode()) * 31) + this.onTapOutside.hashCode();
    }

    @Override
    public String toString() {
        ModalBottomSheetValue modalBottomSheetValue = this.initialValue;
        String str = this.title;
        List list = this.items;
        ButtonState buttonState = this.onConfirmClicked;
        return "SettingsScreenState(initialValue=" + modalBottomSheetValue + ", title=" + str + ", items=" + list + ", onConfirmClicked=" + buttonState + ", onTapOutside=" + this.onTapOutside + ")";
    }
}
