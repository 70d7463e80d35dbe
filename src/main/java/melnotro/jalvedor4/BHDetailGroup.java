/*
 * Immutable group entry with a name, a selection, the odds placed and an optional immutable list
 * of legs. All four fields are compared and hashed, so equal groups can be recognised in lists and
 * sets.
 */
package melnotro.jalvedor4;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.internal.Intrinsics;

public final class BHDetailGroup {
    public final String groupName;
    public final String selection;
    public final String oddsPlaced;
    /**
     * Nullable: the constructor checks the three strings for null but not legs.
     */
    public final ImmutableList legs;

    public BHDetailGroup(String groupName, String selection, String oddsPlaced, ImmutableList legs) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(selection, "selection");
        Intrinsics.checkNotNullParameter(oddsPlaced, "oddsPlaced");
        this.groupName = groupName;
        this.selection = selection;
        this.oddsPlaced = oddsPlaced;
        this.legs = legs;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final ImmutableList getLegs() {
        return this.legs;
    }

    public final String getOddsPlaced() {
        return this.oddsPlaced;
    }

    public final String getSelection() {
        return this.selection;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BHDetailGroup)) {
            return false;
        }
        BHDetailGroup other = (BHDetailGroup) obj;
        // Stops at the first differing field in the order groupName, selection, oddsPlaced, legs.
        // Intrinsics.areEqual treats two null legs lists as equal and otherwise uses the list's
        // own equals.
        return !Intrinsics.areEqual(this.groupName, other.groupName) ? false : !Intrinsics.areEqual(this.selection, other.selection) ? false : !Intrinsics.areEqual(this.oddsPlaced, other.oddsPlaced) ? false : Intrinsics.areEqual(this.legs, other.legs);
    }

    @Override
    public int hashCode() {
        int hashCode = ((((this.groupName.hashCode() * 31) + this.selection.hashCode()) * 31) + this.oddsPlaced.hashCode()) * 31;
        ImmutableList legs = this.legs;
        // A null legs list adds 0, leaving only the 31-multiplied hash of the three strings.
        return hashCode + (legs == null ? 0 : legs.hashCode());
    }

    @Override
    public String toString() {
        return "BHDetailGroup(groupName=" + this.groupName + ", selection=" + this.selection + ", oddsPlaced=" + this.oddsPlaced + ", legs=" + this.legs + ")";
    }
}
