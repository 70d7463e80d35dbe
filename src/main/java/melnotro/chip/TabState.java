package melnotro.chip;

import melnotro.ry.m;

public final class TabState {
    public final boolean isSelected;
    public final melnotro.qy.a_2 onTabSelected;
    public final String title;

    public TabState(String title, boolean isSelected, melnotro.qy.a_2 onTabSelected) {
        m.l(title, "title");
        m.l(onTabSelected, "onTabSelected");
        this.title = title;
        this.isSelected = isSelected;
        this.onTabSelected = onTabSelected;
    }

    public final melnotro.qy.a_2 getOnTabSelected() {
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
        // Equality includes isSelected and the callback object. Tabs with the same title but a
        // different selection state compare unequal.
        return m.g(this.title, tabState.title) && this.isSelected == tabState.isSelected && m.g(this.onTabSelected, tabState.onTabSelected);
    }

    public int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        boolean selected = this.isSelected;
        // For a title hash of 2, not selected, and a callback hash of 7, the result is (62+0)*31+7
        // = 1929.
        return ((hashCode + (selected ? 1 : 0)) * 31) + this.onTabSelected.hashCode();
    }

    public String toString() {
        return "TabState(title=" + this.title + ", isSelected=" + this.isSelected + ", onTabSelected=" + this.onTabSelected + ")";
    }
}
