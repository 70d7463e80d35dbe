/*
 * Holds the identifiers and display names of one leg (match, category and contest) as an immutable
 * value compared field by field. Two instances are equal when all five strings match, nulls
 * included. hashCode folds the same five fields in the same order, so equal values hash alike.
 */
package melnotro.jalvedor4;

import kotlin.jvm.internal.Intrinsics;

public final class LegData {
    public final String categoryName;
    public final String contestId;
    public final String contestName;
    public final String matchId;
    public final String matchName;

    /**
     * No argument is passed to checkNotNullParameter, so any of the five fields may be null. equals and hashCode
     * both allow for that.
     */
    public LegData(String matchId, String matchName, String categoryName, String contestId, String contestName) {
        this.matchId = matchId;
        this.matchName = matchName;
        this.categoryName = categoryName;
        this.contestId = contestId;
        this.contestName = contestName;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getContestId() {
        return this.contestId;
    }

    public final String getContestName() {
        return this.contestName;
    }

    public final String getMatchId() {
        return this.matchId;
    }

    public final String getMatchName() {
        return this.matchName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegData)) {
            return false;
        }
        LegData legData = (LegData) obj;
        // Fields are checked in constructor order, and the first mismatch returns false, so later
        // fields are not read.
        if (!Intrinsics.areEqual(this.matchId, legData.matchId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.matchName, legData.matchName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryName, legData.categoryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contestId, legData.contestId)) {
            return false;
        }
        return Intrinsics.areEqual(this.contestName, legData.contestName);
    }

    @Override
    public int hashCode() {
        // Each field adds its hash, or 0 when null, and the running sum is multiplied by 31 before
        // the next field. With every field null the result is 0. With only contestName set it is
        // just contestName.hashCode().
        int hashCode = (this.matchId == null ? 0 : this.matchId.hashCode()) * 31;
        int hashCode2 = (hashCode + (this.matchName == null ? 0 : this.matchName.hashCode())) * 31;
        int hashCode3 = (hashCode2 + (this.categoryName == null ? 0 : this.categoryName.hashCode())) * 31;
        int hashCode4 = (hashCode3 + (this.contestId == null ? 0 : this.contestId.hashCode())) * 31;
        return hashCode4 + (this.contestName == null ? 0 : this.contestName.hashCode());
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null.
        return "LegData(matchId=" + this.matchId + ", matchName=" + this.matchName + ", categoryName=" + this.categoryName + ", contestId=" + this.contestId + ", contestName=" + this.contestName + ")";
    }
}
