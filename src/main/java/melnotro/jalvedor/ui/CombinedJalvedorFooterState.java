/*
 * Holds the title, two boolean flags and the callback for the combined footer button, fixed at
 * construction. Getters return fields unchanged. equals, hashCode and toString cover all four
 * fields, so any change to the title, a flag or the handler gives an unequal state.
 */
package melnotro.jalvedor.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable state of the combined jalvedor footer button. Title and click handler are required.
 */
public final class CombinedJalvedorFooterState {
    private final boolean alternativeColor;
    private final boolean isEnabled;
    private final Function0 onClick;
    private final String title;

    /**
     * The null checks throw before any field is assigned. The two flags are primitives and need no
     * check.
     */
    public CombinedJalvedorFooterState(String title, boolean alternativeColor, boolean isEnabled, Function0 onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.title = title;
        this.alternativeColor = alternativeColor;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
    }

    public final boolean isAlternativeColor() {
        return this.alternativeColor;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CombinedJalvedorFooterState)) {
            return false;
        }
        CombinedJalvedorFooterState combinedJalvedorFooterState = (CombinedJalvedorFooterState) obj;
        // Booleans are compared with ==. The callback is compared through its own equals, so
        // unless it overrides equals, separate lambda instances make two otherwise identical
        // states unequal.
        return Intrinsics.areEqual(this.title, combinedJalvedorFooterState.title) && this.alternativeColor == combinedJalvedorFooterState.alternativeColor && this.isEnabled == combinedJalvedorFooterState.isEnabled && Intrinsics.areEqual(this.onClick, combinedJalvedorFooterState.onClick);
    }

    public int hashCode() {
        // Each flag adds 1 or 0 at a different power of 31. Turning on alternativeColor alone
        // raises the hash by 31^2 = 961, and turning on isEnabled alone raises it by 31.
        return (((((this.title.hashCode() * 31) + (this.alternativeColor ? 1 : 0)) * 31) + (this.isEnabled ? 1 : 0)) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "CombinedJalvedorFooterState(title=" + this.title + ", alternativeColor=" + this.alternativeColor + ", isEnabled=" + this.isEnabled + ", onClick=" + this.onClick + ")";
    }
}
