/*
 * Bundles a detail DTO with two maps, scoreboards and builder info, into the single value that
 * BHDetailsScreen.showDetail accepts. All three are required non-null at construction and stored
 * as given. equals and hashCode delegate to the DTO's and the maps' own equality, so two instances
 * match when their maps hold equal entries.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedorHistory.data.BHDetailDto;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BHDetailWithScoreboard {
    public final BHDetailDto detail;
    /**
     * Declared as raw Map types, so the compiler does not check the key and value types of either
     * map here.
     */
    public final Map scoreboards;
    public final Map betBuilderInfo;

    public BHDetailWithScoreboard(BHDetailDto detail, Map scoreboards, Map betBuilderInfo) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(scoreboards, "scoreboards");
        Intrinsics.checkNotNullParameter(betBuilderInfo, "betBuilderInfo");
        this.detail = detail;
        this.scoreboards = scoreboards;
        this.betBuilderInfo = betBuilderInfo;
    }

    public final Map getBetBuilderInfo() {
        return this.betBuilderInfo;
    }

    public final BHDetailDto getDetail() {
        return this.detail;
    }

    public final Map getScoreboards() {
        return this.scoreboards;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BHDetailWithScoreboard)) {
            return false;
        }
        BHDetailWithScoreboard that = (BHDetailWithScoreboard) other;
        return Intrinsics.areEqual(this.detail, that.detail)
            && Intrinsics.areEqual(this.scoreboards, that.scoreboards)
            && Intrinsics.areEqual(this.betBuilderInfo, that.betBuilderInfo);
    }

    public int hashCode() {
        // No null guards are needed because the constructor rejects a null for any of the three
        // fields.
        return (((this.detail.hashCode() * 31) + this.scoreboards.hashCode()) * 31) + this.betBuilderInfo.hashCode();
    }

    public String toString() {
        return "BHDetailWithScoreboard(detail=" + this.detail + ", scoreboards=" + this.scoreboards + ", betBuilderInfo=" + this.betBuilderInfo + ")";
    }
}
