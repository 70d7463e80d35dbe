/*
 * Immutable holder for a dropdown's item list and its onEndReached callback, forming the second
 * half of TextFieldWithDropdownState. The items are a raw List, so their element type is not
 * checked here.
 */
package melnotro.chip;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DropdownState {
    /**
     * Stored as passed, not copied; changes to the caller's list show through here.
     */
    public final List dropDownItems;
    public final kotlin.jvm.functions.Function0 onEndReached;

    public DropdownState(List dropDownItems, kotlin.jvm.functions.Function0 onEndReached) {
        Intrinsics.checkNotNullParameter(dropDownItems, "dropDownItems");
        Intrinsics.checkNotNullParameter(onEndReached, "onEndReached");
        this.dropDownItems = dropDownItems;
        this.onEndReached = onEndReached;
    }

    public final List getDropDownItems() {
        return this.dropDownItems;
    }

    public final kotlin.jvm.functions.Function0 getOnEndReached() {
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
        return Intrinsics.areEqual(this.dropDownItems, dropdownState.dropDownItems) && Intrinsics.areEqual(this.onEndReached, dropdownState.onEndReached);
    }

    public int hashCode() {
        // An empty list hashes to 1 under the List contract, so an empty dropdown gives 1 * 31 =
        // 31 plus the callback hash.
        return (this.dropDownItems.hashCode() * 31) + this.onEndReached.hashCode();
    }

    public String toString() {
        List dropDownItems = this.dropDownItems;
        kotlin.jvm.functions.Function0 onEndReached = this.onEndReached;
        return "FortunaDropdownState(dropDownItems=" + dropDownItems + ", onEndReached=" + onEndReached + ")";
    }
}
