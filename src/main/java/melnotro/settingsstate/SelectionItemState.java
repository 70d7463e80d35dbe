/*
 * Immutable state for one selectable row: a title, a radio-button state, a selection type and a
 * no-argument click action, with equality, hashing and text over all four.
 */
package melnotro.settingsstate;

import fortuna.feature.betslip.ui.settings.SelectionType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import melnotro.ui.RadioButtonState;

public final class SelectionItemState {
    /**
     * Static value copied from RadioButtonState.stable, shared by all instances and not part of
     * equality.
     */
    public static final int defaultColor = RadioButtonState.stable;
    public final String title;
    public final RadioButtonState selectionState;
    public final SelectionType selectionType;
    /**
     * Kotlin no-argument function; the row keeps it as given and only exposes it through
     * getOnClicked.
     */
    public final Function0 onClicked;

    public SelectionItemState(String title, RadioButtonState selectionState, SelectionType selectionType, Function0 onClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(selectionState, "selectionState");
        Intrinsics.checkNotNullParameter(selectionType, "selectionType");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.title = title;
        this.selectionState = selectionState;
        this.selectionType = selectionType;
        this.onClicked = onClicked;
    }

    public final Function0 getOnClicked() {
        return this.onClicked;
    }

    public final RadioButtonState getSelectionState() {
        return this.selectionState;
    }

    public final SelectionType getSelectionType() {
        return this.selectionType;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionItemState)) {
            return false;
        }
        SelectionItemState selectionItemState = (SelectionItemState) obj;
        if (!Intrinsics.areEqual(this.title, selectionItemState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectionState, selectionItemState.selectionState)) {
            return false;
        }
        // The selection type is an enum and compared by identity.
        if (this.selectionType != selectionItemState.selectionType) {
            return false;
        }
        // The click action counts toward equality through its own equals; for action objects
        // keeping Object's equals, two rows match only when they share the same instance.
        return Intrinsics.areEqual(this.onClicked, selectionItemState.onClicked);
    }

    @Override
    public int hashCode() {
        // Folds title, state, type and action hashes with multiplier 31 in that order; every field
        // is non-null after the constructor checks.
        return (((((this.title.hashCode() * 31) + this.selectionState.hashCode()) * 31) + this.selectionType.hashCode()) * 31) + this.onClicked.hashCode();
    }

    @Override
    public String toString() {
        String str = this.title;
        RadioButtonState radioButtonState = this.selectionState;
        SelectionType selectionType = this.selectionType;
        // The action is printed through its own toString.
        return "SelectionItemState(title=" + str + ", selectionState=" + radioButtonState + ", selectionType=" + selectionType + ", onClicked=" + this.onClicked + ")";
    }
}
