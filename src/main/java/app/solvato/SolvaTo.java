/*
 * Immutable value that pairs a selected time filter int with a list of selected leagues, with
 * equals, hashCode and toString based on both fields. copyWith builds a new instance instead of
 * mutating this one, and the companion has no members.
 */
package app.solvato;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SolvaTo {
    public static final Companion Companion = new Companion(null);
    public final ImmutableList selectedLeagues;
    /**
     * SolvaToUtils.isActive reads a negative value, together with empty leagues, as no active
     * selection.
     */
    public final int selectedTimeFilter;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public SolvaTo(int selectedTimeFilter, ImmutableList selectedLeagues) {
        // A null leagues list throws here, before any field is set.
        Intrinsics.checkNotNullParameter(selectedLeagues, "selectedLeagues");
        this.selectedTimeFilter = selectedTimeFilter;
        this.selectedLeagues = selectedLeagues;
    }

    /**
     * Both values must be supplied; nothing is carried over from this instance.
     */
    public final SolvaTo copyWith(int selectedTimeFilter, ImmutableList selectedLeagues) {
        Intrinsics.checkNotNullParameter(selectedLeagues, "selectedLeagues");
        return new SolvaTo(selectedTimeFilter, selectedLeagues);
    }

    public final ImmutableList getSelectedLeagues() {
        return this.selectedLeagues;
    }

    public final int getSelectedTimeFilter() {
        return this.selectedTimeFilter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolvaTo)) {
            return false;
        }
        SolvaTo solvaTo = (SolvaTo) other;
        return this.selectedTimeFilter == solvaTo.selectedTimeFilter && Intrinsics.areEqual(this.selectedLeagues, solvaTo.selectedLeagues);
    }

    @Override
    public int hashCode() {
        // Example: filter 2 with leagues whose hash is 5 gives 2 * 31 + 5 = 67; both fields take
        // part, so equal instances hash alike.
        return (this.selectedTimeFilter * 31) + this.selectedLeagues.hashCode();
    }

    @Override
    public String toString() {
        return "SolvaTo(selectedTimeFilter=" + this.selectedTimeFilter + ", selectedLeagues=" + this.selectedLeagues + ')';
    }
}
