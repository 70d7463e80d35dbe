/*
 * Immutable row model for one debug menu entry, pairing its item type with a display name, with
 * equality, hashing and text over both.
 */
package melnotro.settings2;

import fortuna.feature.menu.presentation.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class DebugItemState {
    public final ItemType type;
    public final String name;

    public DebugItemState(ItemType type, String name) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final ItemType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebugItemState)) {
            return false;
        }
        DebugItemState debugItemState = (DebugItemState) obj;
        // The type is compared by identity as an enum, the name by value.
        if (this.type != debugItemState.type) {
            return false;
        }
        return Intrinsics.areEqual(this.name, debugItemState.name);
    }

    @Override
    public int hashCode() {
        // Computes (typeHash*31)+nameHash; both fields are non-null after the constructor checks.
        return (this.type.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        ItemType itemType = this.type;
        String str = this.name;
        // The text starts with DebugItem rather than the class name.
        return "DebugItem(type=" + itemType + ", name=" + str + ")";
    }
}
