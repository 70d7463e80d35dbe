package melnotro.chip;

import melnotro.ry.m;

import java.util.List;

/**
 * Dropdown content together with a callback named onEndReached. Both are required and never null.
 */
public final class DropdownState {
    public final List dropDownItems;
    public final melnotro.qy.a_2 onEndReached;

    public DropdownState(List dropDownItems, melnotro.qy.a_2 onEndReached) {
        m.l(dropDownItems, "dropDownItems");
        m.l(onEndReached, "onEndReached");
        this.dropDownItems = dropDownItems;
        this.onEndReached = onEndReached;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public final List getDropDownItems() {
        return this.dropDownItems;
    }

    public final melnotro.qy.a_2 getOnEndReached() {
        return this.onEndReached;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropdownState)) {
            return false;
        }
        DropdownState dropdownState = (DropdownState) obj;
        // Compares the lists with List.equals, so order and elements matter, and compares the
        // callbacks by their own equals.
        return m.g(this.dropDownItems, dropdownState.dropDownItems) && m.g(this.onEndReached, dropdownState.onEndReached);
    }

    public int hashCode() {
        return (this.dropDownItems.hashCode() * 31) + this.onEndReached.hashCode();
    }

    public String toString() {
        List dropDownItems = this.dropDownItems;
        melnotro.qy.a_2 onEndReached = this.onEndReached;
        return "FortunaDropdownState(dropDownItems=" + dropDownItems + ", onEndReached=" + onEndReached + ")";
    }
}
