/*
 * Immutable description of one tab: its title, whether it is the selected one, and the callback
 * run when it is chosen. The flag is fixed at construction, so a selection change means new
 * TabState values.
 */
package melnotro.chip;

import kotlin.jvm.internal.Intrinsics;

public final class TabState {
    public final boolean isSelected;
    public final kotlin.jvm.functions.Function0 onTabSelected;
    public final String title;

    public TabState(String title, boolean isSelected, kotlin.jvm.functions.Function0 onTabSelected) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onTabSelected, "onTabSelected");
        this.title = title;
        this.isSelected = isSelected;
        this.onTabSelected = onTabSelected;
    }

    public final kotlin.jvm.functions.Function0 getOnTabSelected() {
        return this.onTabSelected;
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
        if (!(obj instanceof TabState)) {
            return false;
        }
        TabState tabState = (TabState) obj;
        // A tab differing only in its callback instance is unequal, since the callback's own
        // equals decides.
        return Intrinsics.areEqual(this.title, tabState.title) && this.isSelected == tabState.isSelected && Intrinsics.areEqual(this.onTabSelected, tabState.onTabSelected);
    }

    public int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        boolean selected = this.isSelected;
        // For title "B" (hash 66) and not selected: (66 * 31 + 0) * 31 = 2046 * 31 = 63426, plus
        // the callback hash; overflow wraps.
        return ((hashCode + (selected ? 1 : 0)) * 31) + this.onTabSelected.hashCode();
    }

    public String toString() {
        return "TabState(title=" + this.title + ", isSelected=" + this.isSelected + ", onTabSelected=" + this.onTabSelected + ")";
    }
}
