/*
 * Groups a match, a category and a contest event into one Gson-mapped record. Equality, hashing
 * and toString delegate to the three parts' own equals, hashCode and toString, so two BetsEvents
 * match only when all three parts match by value.
 */
package melnotro.betting.event;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BetsEvent {
    @SerializedName("match")
    private final BetsMatchEvent match;
    @SerializedName("category")
    private final BetsCategoryEvent category;
    @SerializedName("contest")
    private final BetsContestEvent contest;

    public BetsEvent(BetsMatchEvent betsMatchEvent, BetsCategoryEvent betsCategoryEvent, BetsContestEvent betsContestEvent) {
        // Checks run in the order match, category, contest, so the first null argument among them
        // throws before any field is set.
        Intrinsics.checkNotNullParameter(betsMatchEvent, "match");
        Intrinsics.checkNotNullParameter(betsCategoryEvent, "category");
        Intrinsics.checkNotNullParameter(betsContestEvent, "contest");
        this.match = betsMatchEvent;
        this.category = betsCategoryEvent;
        this.contest = betsContestEvent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BetsEvent)) {
            return false;
        }
        BetsEvent betsEvent = (BetsEvent) obj;
        return Intrinsics.areEqual(this.match, betsEvent.match) && Intrinsics.areEqual(this.category, betsEvent.category) && Intrinsics.areEqual(this.contest, betsEvent.contest);
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with factor 31 as (match * 31 + category) * 31 + contest.
        // Swapping two parts with different hashes therefore changes the result.
        return (((this.match.hashCode() * 31) + this.category.hashCode()) * 31) + this.contest.hashCode();
    }

    @Override
    public String toString() {
        BetsMatchEvent betsMatchEvent = this.match;
        BetsCategoryEvent betsCategoryEvent = this.category;
        BetsContestEvent betsContestEvent = this.contest;
        return "BetsEvent(match=" + betsMatchEvent + ", category=" + betsCategoryEvent + ", contest=" + betsContestEvent + ")";
    }
}
