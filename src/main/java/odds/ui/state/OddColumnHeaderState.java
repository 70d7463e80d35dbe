/*
 * Pairs a column header's name with its icon as an immutable value, with equality, hashing and
 * toString over both fields.
 */
package odds.ui.state;

import melnotro.icon.IconState;
import kotlin.jvm.internal.Intrinsics;

public final class OddColumnHeaderState {

    public final String name;

    public final IconState icon;

    /**
     * Both arguments must be non-null, so hashCode can call them without null checks.
     */
    public OddColumnHeaderState(String name, IconState icon) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.name = name;
        this.icon = icon;
    }

    public final IconState getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OddColumnHeaderState)) {
            return false;
        }
        OddColumnHeaderState oddColumnHeaderState = (OddColumnHeaderState) obj;
        // Equal only when both name and icon are equal, relying on IconState's own equals.
        if (!Intrinsics.areEqual(this.name, oddColumnHeaderState.name) || !Intrinsics.areEqual(this.icon, oddColumnHeaderState.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, name hash h and icon hash k give 31*h + k.
        return (this.name.hashCode() * 31) + this.icon.hashCode();
    }

    @Override
    public String toString() {
        return "OddColumnHeaderState(name=" + this.name + ", icon=" + this.icon + ")";
    }
}
