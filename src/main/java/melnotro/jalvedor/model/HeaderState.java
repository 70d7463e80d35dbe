/*
 * Immutable header description: a visibility flag, an optional selection-button state, a
 * leg-visibility mode and a list of buttons. Only legVisibilityMode and buttons are checked for
 * null; selectionButtonState may be null, and equals and hashCode handle that case. A second
 * constructor takes a bit mask that supplies defaults for the flag, the selection state and the
 * buttons, but never for legVisibilityMode. legVisibilityMode has no getter.
 */
package melnotro.jalvedor.model;

import fortuna.core.compose.ui.ods.SelectionButtonState;
import fortuna.feature.jalvedor.presentation.LegVisibilityMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HeaderState {

    private final boolean selectionVisible;

    /**
     * May be null: the constructor does not check it, and the bit-mask constructor sets it to null
     * by default.
     */
    private final SelectionButtonState selectionButtonState;

    private final LegVisibilityMode legVisibilityMode;

    private final List buttons;

    public HeaderState(boolean selectionVisible, SelectionButtonState selectionButtonState, LegVisibilityMode legVisibilityMode, List buttons) {
        Intrinsics.checkNotNullParameter(legVisibilityMode, "legVisibilityMode");
        Intrinsics.checkNotNullParameter(buttons, "buttons");
        this.selectionVisible = selectionVisible;
        this.selectionButtonState = selectionButtonState;
        this.legVisibilityMode = legVisibilityMode;
        this.buttons = buttons;
    }

    public final List getButtons() {
        return this.buttons;
    }

    public final SelectionButtonState getSelectionButtonState() {
        return this.selectionButtonState;
    }

    public final boolean getSelectionVisible() {
        return this.selectionVisible;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderState)) {
            return false;
        }
        HeaderState headerState = (HeaderState) obj;
        if (this.selectionVisible != headerState.selectionVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectionButtonState, headerState.selectionButtonState)) {
            return false;
        }
        // legVisibilityMode is compared by reference rather than through areEqual.
        if (this.legVisibilityMode != headerState.legVisibilityMode) {
            return false;
        }
        return Intrinsics.areEqual(this.buttons, headerState.buttons);
    }

    @Override
    public int hashCode() {
        // The flag contributes 1 or 0, and a null selectionButtonState contributes 0 on the next
        // line, so a null state and a state that hashes to 0 give the same result.
        int result = (this.selectionVisible ? 1 : 0) * 31;
        SelectionButtonState selectionButtonState = this.selectionButtonState;
        return ((((result + (selectionButtonState == null ? 0 : selectionButtonState.hashCode())) * 31) + this.legVisibilityMode.hashCode()) * 31) + this.buttons.hashCode();
    }

    @Override
    public String toString() {
        boolean selectionVisible = this.selectionVisible;
        SelectionButtonState selectionButtonState = this.selectionButtonState;
        LegVisibilityMode legVisibilityMode = this.legVisibilityMode;
        List buttons = this.buttons;
        return "HeaderState(selectionVisible=" + selectionVisible + ", selectionButtonState=" + selectionButtonState + ", legVisibilityMode=" + legVisibilityMode + ", buttons=" + buttons + ")";
    }

    // Default-arguments constructor: set bits in i select the defaults for the omitted arguments.
    public HeaderState(boolean selectionVisible, SelectionButtonState selectionButtonState, LegVisibilityMode legVisibilityMode, List buttons, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: i = 9 (bits 1 and 8) gives selectionVisible true and an empty button list,
        // while selectionButtonState and legVisibilityMode come from the arguments. Bit 4 is never
        // tested, so legVisibilityMode is always passed through and a null there still fails the
        // check.
        this((i & 1) != 0 ? true : selectionVisible, (i & 2) != 0 ? null : selectionButtonState, legVisibilityMode, (i & 8) != 0 ? CollectionsKt.emptyList() : buttons);
    }

}
