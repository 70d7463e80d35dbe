/*
 * Value holder pairing a match of any type with its collapsed and favourite statistic lists,
 * optional selected filters and an optional match detail result. equals, hashCode and toString
 * cover all five fields. Only the two lists are null-checked; the match, the filters and the
 * result may be null.
 */
package app.io;

import fortuna.core.network.ApiResult;

import java.util.List;
import java.util.Map;

public final class MatchDetailStatistics<T> {
    public final List collapsedStats;
    public final List favoritesStats;
    public final T match;
    public final ApiResult matchDetail;
    public final Map selectedFilters;

    public MatchDetailStatistics(T match, List collapsedStats, List favoritesStats, Map map, ApiResult apiResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collapsedStats, "collapsedStats");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesStats, "favoritesStats");
        this.match = match;
        this.collapsedStats = collapsedStats;
        this.favoritesStats = favoritesStats;
        this.selectedFilters = map;
        this.matchDetail = apiResult;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchDetailStatistics)) {
            return false;
        }
        MatchDetailStatistics matchDetailStatistics = (MatchDetailStatistics) obj;
        // Fields are compared one by one with null-aware equality, so two instances with equal
        // lists but different filter maps are not equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.match, matchDetailStatistics.match) && kotlin.jvm.internal.Intrinsics.areEqual(this.collapsedStats, matchDetailStatistics.collapsedStats) && kotlin.jvm.internal.Intrinsics.areEqual(this.favoritesStats, matchDetailStatistics.favoritesStats) && kotlin.jvm.internal.Intrinsics.areEqual(this.selectedFilters, matchDetailStatistics.selectedFilters) && kotlin.jvm.internal.Intrinsics.areEqual(this.matchDetail, matchDetailStatistics.matchDetail);
    }

    public final List getCollapsedStats() {
        return this.collapsedStats;
    }

    public final List getFavoritesStats() {
        return this.favoritesStats;
    }

    public final T getMatch() {
        return this.match;
    }

    public final ApiResult getMatchDetail() {
        return this.matchDetail;
    }

    public final Map getSelectedFilters() {
        return this.selectedFilters;
    }

    public int hashCode() {
        Object obj = this.match;
        // Standard 31-multiplier hash in which null fields count as 0. For example a null match,
        // two empty lists (hash 1 each by the List contract) and null filters and result give
        // ((1*31+1)*31+0)*31+0 = 30752.
        int hashCode = (((((((obj == null ? 0 : obj.hashCode()) * 31) + this.collapsedStats.hashCode()) * 31) + this.favoritesStats.hashCode()) * 31) + (this.selectedFilters == null ? 0 : this.selectedFilters.hashCode())) * 31;
        ApiResult apiResult = this.matchDetail;
        return hashCode + (apiResult != null ? apiResult.hashCode() : 0);
    }

    public String toString() {
        return "MatchDetailStatistics(match=" + this.match + ", collapsedStats=" + this.collapsedStats + ", favoritesStats=" + this.favoritesStats + ", selectedFilters=" + this.selectedFilters + ", matchDetail=" + this.matchDetail + ')';
    }

    /**
     * The mask selects defaults: bit 8 replaces map with null and bit 0x10 replaces apiResult with
     * null, so mask 24 nulls both. Other bits have no effect here.
     */
    public MatchDetailStatistics(T match, List collapsedStats, List favoritesStats, Map map, ApiResult apiResult, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(match, collapsedStats, favoritesStats, (mask & 8) != 0 ? null : map, (mask & 0x10) != 0 ? null : apiResult);
    }

    /** The Kotlin callers' form without the match detail result (selectedFilters may be null). */
    public MatchDetailStatistics(T match, List<String> collapsedStats, List<String> favoritesStats, Map<String, Integer> map) {
        // Same as calling the main constructor with null as the last argument.
        this(match, collapsedStats, favoritesStats, map, null);
    }
}
