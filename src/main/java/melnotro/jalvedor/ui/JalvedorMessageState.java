/*
 * Holds the text, mode and optional button of a message. equals, hashCode and toString cover all
 * three fields. A message therefore also depends on its button's equality, which includes that
 * button's callback.
 */
package melnotro.jalvedor.ui;

import fortuna.core.jalvedor.ui.JalvedorMessageMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable jalvedor message. Text and mode are required, and the button may be null when the
 * message has no action.
 */
public final class JalvedorMessageState {
    private final JalvedorMessageButtonState button;
    private final JalvedorMessageMode mode;
    private final String text;

    /**
     * Text and mode are checked for null before any field is set, while the button is stored
     * unchecked.
     */
    public JalvedorMessageState(String text, JalvedorMessageMode jalvedorMessageMode, JalvedorMessageButtonState jalvedorMessageButtonState) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(jalvedorMessageMode, "mode");
        this.text = text;
        this.mode = jalvedorMessageMode;
        this.button = jalvedorMessageButtonState;
    }

    public final JalvedorMessageButtonState getButton() {
        return this.button;
    }

    public final JalvedorMessageMode getMode() {
        return this.mode;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalvedorMessageState)) {
            return false;
        }
        JalvedorMessageState jalvedorMessageState = (JalvedorMessageState) obj;
        // Mode is compared by reference (==), not equals. areEqual treats two null buttons as
        // equal and a null against a non-null button as unequal.
        return Intrinsics.areEqual(this.text, jalvedorMessageState.text) && this.mode == jalvedorMessageState.mode && Intrinsics.areEqual(this.button, jalvedorMessageState.button);
    }

    public int hashCode() {
        int hashCode = ((this.text.hashCode() * 31) + this.mode.hashCode()) * 31;
        JalvedorMessageButtonState jalvedorMessageButtonState = this.button;
        // A null button adds 0, so a message without a button hashes to (text hash * 31 + mode
        // hash) * 31.
        return hashCode + (jalvedorMessageButtonState == null ? 0 : jalvedorMessageButtonState.hashCode());
    }

    public String toString() {
        return "JalvedorMessageState(text=" + this.text + ", mode=" + this.mode + ", button=" + this.button + ")";
    }
}
