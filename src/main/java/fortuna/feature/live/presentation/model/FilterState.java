/*
 * Holds one immutable snapshot of the live-section filter settings: a sport id, whether the league
 * list is shown, a league text with a count, and two immutable lists of time filters and selected
 * leagues. All six values are fixed at construction and feed equals, hashCode and toString, so two
 * snapshots built from equal values compare equal and hash alike. The empty Companion serves as
 * the receiver for the defaultFilterState extension in FilterStateKt, which builds the all-empty
 * starting state.
 */
package fortuna.feature.live.presentation.model;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterState {
    public final ImmutableList selectedLeagues;
    public final boolean showLeagues;
    public final ImmutableList timeFilters;
    public final String leagues;
    public final int leaguesCount;
    public final String sportId;
    /**
     * Has no state of its own; defaultFilterState takes it as its receiver, so callers reach the
     * default through FilterState.Companion.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Passing null for sportId, leagues, timeFilters or selectedLeagues fails at once in the
     * Kotlin null checks; leaguesCount is stored as given, with no check against the size of
     * either list.
     */
    public FilterState(String sportId, boolean showLeagues, String leagues, int leaguesCount, ImmutableList timeFilters, ImmutableList selectedLeagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        Intrinsics.checkNotNullParameter(timeFilters, "timeFilters");
        Intrinsics.checkNotNullParameter(selectedLeagues, "selectedLeagues");
        this.sportId = sportId;
        this.showLeagues = showLeagues;
        this.leagues = leagues;
        this.leaguesCount = leaguesCount;
        this.timeFilters = timeFilters;
        this.selectedLeagues = selectedLeagues;
    }

    public final boolean getShowLeagues() {
        return this.showLeagues;
    }

    public final String getLeagues() {
        return this.leagues;
    }

    public final int getLeaguesCount() {
        return this.leaguesCount;
    }

    public final ImmutableList getTimeFilters() {
        return this.timeFilters;
    }

    public final ImmutableList getSelectedLeagues() {
        return this.selectedLeagues;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterState)) {
            return false;
        }
        FilterState filterState = (FilterState) obj;
        // Equal only when all six fields match, the two lists being compared with their own
        // equals.
        if (!Intrinsics.areEqual(this.sportId, filterState.sportId) || this.showLeagues != filterState.showLeagues || !Intrinsics.areEqual(this.leagues, filterState.leagues) || this.leaguesCount != filterState.leaguesCount || !Intrinsics.areEqual(this.timeFilters, filterState.timeFilters) || !Intrinsics.areEqual(this.selectedLeagues, filterState.selectedLeagues)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are folded in the same order equals compares them, each step multiplying the
        // running value by 31 with silent int wraparound; showLeagues adds 1 when true and 0 when
        // false, and that term is then multiplied by 31 four more times, so two states differing
        // only in the flag differ in hash by 923521 before wraparound.
        int hashCode = this.sportId.hashCode() * 31;
        boolean z = this.showLeagues;
        int i = z ? 1 : 0;
        return ((((((((hashCode + i) * 31) + this.leagues.hashCode()) * 31) + this.leaguesCount) * 31) + this.timeFilters.hashCode()) * 31) + this.selectedLeagues.hashCode();
    }

    public String toString() {
        return "FilterState(sportId=" + this.sportId + ", showLeagues=" + this.showLeagues + ", leagues=" + this.leagues + ", leaguesCount=" + this.leaguesCount + ", timeFilters=" + this.timeFilters + ", selectedLeagues=" + this.selectedLeagues + ")";
    }
}
