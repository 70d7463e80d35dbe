/*
 * Immutable snapshot of statistics screen data: a competition, the collapsed and favourite stats
 * lists, optional selected filters and an optional tennis switch. The first three fields are
 * required. They are null-checked in both the primary constructor and copy. The last two may be
 * null. copy$default and the mask constructor follow Kotlin's default-argument convention, with
 * one bit per field. They build changed copies and instances with defaults.
 */
package fortuna.viewmodel.types;

import cz.pelvalin.fortuna.model.statistics.sport.Competition;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class StatisticsData {

    public final Competition competition;
    public final List collapsedStats;
    public final List favoritesStats;
    public final Map selectedFilters;
    public final Boolean tennisSwitch;

    /**
     * The lists and the map are stored by reference, exactly as given.
     */
    public StatisticsData(Competition competition, List collapsedStats, List favoritesStats, Map selectedFilters, Boolean tennisSwitch) {
        Intrinsics.checkNotNullParameter(competition, "competition");
        Intrinsics.checkNotNullParameter(collapsedStats, "collapsedStats");
        Intrinsics.checkNotNullParameter(favoritesStats, "favoritesStats");
        this.competition = competition;
        this.collapsedStats = collapsedStats;
        this.favoritesStats = favoritesStats;
        this.selectedFilters = selectedFilters;
        this.tennisSwitch = tennisSwitch;
    }

    /**
     * Bits 1, 2, 4, 8 and 16 keep the current competition, collapsedStats, favoritesStats,
     * selectedFilters and tennisSwitch. Example: mask 29 (1+4+8+16) keeps everything except
     * collapsedStats, so only the passed list replaces the old one. The copy goes through copy, so
     * the required fields are checked again.
     */
    public static StatisticsData copy$default(StatisticsData statisticsData, Competition competition, List collapsedStats, List favoritesStats, Map selectedFilters, Boolean tennisSwitch, int i, Object obj) {
        if ((i & 1) != 0) {
            competition = statisticsData.competition;
        }
        if ((i & 2) != 0) {
            collapsedStats = statisticsData.collapsedStats;
        }
        if ((i & 4) != 0) {
            favoritesStats = statisticsData.favoritesStats;
        }
        if ((i & 8) != 0) {
            selectedFilters = statisticsData.selectedFilters;
        }
        if ((i & 16) != 0) {
            tennisSwitch = statisticsData.tennisSwitch;
        }
        return statisticsData.copy(competition, collapsedStats, favoritesStats, selectedFilters, tennisSwitch);
    }

    public final StatisticsData copy(Competition competition, List collapsedStats, List favoritesStats, Map selectedFilters, Boolean tennisSwitch) {
        Intrinsics.checkNotNullParameter(competition, "competition");
        Intrinsics.checkNotNullParameter(collapsedStats, "collapsedStats");
        Intrinsics.checkNotNullParameter(favoritesStats, "favoritesStats");
        return new StatisticsData(competition, collapsedStats, favoritesStats, selectedFilters, tennisSwitch);
    }

    public final List getCollapsedStats() {
        return this.collapsedStats;
    }

    public final Competition getCompetition() {
        return this.competition;
    }

    public final Map getSelectedFilters() {
        return this.selectedFilters;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatisticsData)) {
            return false;
        }
        StatisticsData statisticsData = (StatisticsData) obj;
        // All five fields are compared null-safely; List and Map equality compares their contents.
        return Intrinsics.areEqual(this.competition, statisticsData.competition) && Intrinsics.areEqual(this.collapsedStats, statisticsData.collapsedStats) && Intrinsics.areEqual(this.favoritesStats, statisticsData.favoritesStats) && Intrinsics.areEqual(this.selectedFilters, statisticsData.selectedFilters) && Intrinsics.areEqual(this.tennisSwitch, statisticsData.tennisSwitch);
    }

    public final Boolean getTennisSwitch() {
        return this.tennisSwitch;
    }

    public int hashCode() {
        // The three required fields are hashed directly, relying on the constructor's null checks.
        // Only selectedFilters and tennisSwitch count as 0 when null.
        int iHashCode = ((((this.competition.hashCode() * 31) + this.collapsedStats.hashCode()) * 31) + this.favoritesStats.hashCode()) * 31;
        Map map = this.selectedFilters;
        int iHashCode2 = (iHashCode + (map == null ? 0 : map.hashCode())) * 31;
        Boolean bool = this.tennisSwitch;
        return iHashCode2 + (bool != null ? bool.hashCode() : 0);
    }

    public String toString() {
        return "StatisticsData(competition=" + this.competition + ", collapsedStats=" + this.collapsedStats + ", favoritesStats=" + this.favoritesStats + ", selectedFilters=" + this.selectedFilters + ", tennisSwitch=" + this.tennisSwitch + ")";
    }

    /**
     * Only bits 8 and 16 have defaults, and both are null. The three required fields always come
     * from the arguments and are still checked by the primary constructor.
     */
    public StatisticsData(Competition competition, List collapsedStats, List favoritesStats, Map selectedFilters, Boolean tennisSwitch, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(competition, collapsedStats, favoritesStats, (i & 8) != 0 ? null : selectedFilters, (i & 16) != 0 ? null : tennisSwitch);
    }
}
