/*
 * Pairs a text label with a no-argument callback and gives the pair value semantics through
 * equals, hashCode and toString over both fields.
 */
package melnotro.jalvedor.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable label and click callback for a jalvedor message button. Both values are required.
 */
public final class JalvedorMessageButtonState {
    private final Function0 onClick;
    private final String text;

    public JalvedorMessageButtonState(String text, Function0 onClick) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.text = text;
        this.onClick = onClick;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalvedorMessageButtonState)) {
            return false;
        }
        JalvedorMessageButtonState jalvedorMessageButtonState = (JalvedorMessageButtonState) obj;
        // The callback is compared through its own equals, so unless it overrides equals, only the
        // same instance counts as equal.
        return Intrinsics.areEqual(this.text, jalvedorMessageButtonState.text) && Intrinsics.areEqual(this.onClick, jalvedorMessageButtonState.onClick);
    }

    public int hashCode() {
        // For text "A" (hash 65) the result is 65 * 31 + onClick.hashCode(), that is 2015 plus the
        // callback's hash.
        return (this.text.hashCode() * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "JalvedorMessageButtonState(text=" + this.text + ", onClick=" + this.onClick + ")";
    }
}
