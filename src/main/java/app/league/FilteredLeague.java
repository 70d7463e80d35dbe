/*
 * Immutable pair of a league id and its match count, compared, hashed and printed using both
 * fields.
 */
package app.league;

import kotlin.jvm.internal.Intrinsics;

public final class FilteredLeague {
    public final String leagueId;
    public final int matchCount;

    public FilteredLeague(String leagueId, int matchCount) {
        // A null leagueId throws at construction, which lets hashCode call leagueId.hashCode()
        // directly.
        Intrinsics.checkNotNullParameter(leagueId, "leagueId");
        this.leagueId = leagueId;
        this.matchCount = matchCount;
    }

    public final String getLeagueId() {
        return this.leagueId;
    }

    public final int getMatchCount() {
        return this.matchCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilteredLeague)) {
            return false;
        }
        FilteredLeague filteredLeague = (FilteredLeague) other;
        if (!Intrinsics.areEqual(this.leagueId, filteredLeague.leagueId) || this.matchCount != filteredLeague.matchCount) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For leagueId "a" (hash 97) and matchCount 5 this gives 97 * 31 + 5 = 3012; large values
        // wrap as int arithmetic does.
        return (this.leagueId.hashCode() * 0x1F) + this.matchCount;
    }

    public String toString() {
        return "FilteredLeague(leagueId=" + this.leagueId + ", matchCount=" + this.matchCount + ")";
    }
}
