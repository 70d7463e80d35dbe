/*
 * Immutable selector option holding a title, a selected flag and a click callback. Nothing here
 * changes the flag, so showing a different selection means building a new instance.
 */
package melnotro.chip;

import kotlin.jvm.internal.Intrinsics;

public final class SelectorItem {
    public final boolean isSelected;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String title;

    public SelectorItem(String title, boolean isSelected, kotlin.jvm.functions.Function0 onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.title = title;
        this.isSelected = isSelected;
        this.onClick = onClick;
    }

    public final kotlin.jvm.functions.Function0 getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectorItem)) {
            return false;
        }
        SelectorItem selectorItem = (SelectorItem) obj;
        // Equality requires the same title, the same flag and callbacks equal by their own equals.
        return Intrinsics.areEqual(this.title, selectorItem.title) && this.isSelected == selectorItem.isSelected && Intrinsics.areEqual(this.onClick, selectorItem.onClick);
    }

    public int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        boolean selected = this.isSelected;
        // The flag adds 1 when selected, 0 otherwise; for title "A" (hash 65) and selected, (65 *
        // 31 + 1) * 31 = 2016 * 31 = 62496, then the callback hash is added.
        return ((hashCode + (selected ? 1 : 0)) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "SelectorItem(title=" + this.title + ", isSelected=" + this.isSelected + ", onClick=" + this.onClick + ")";
    }
}
