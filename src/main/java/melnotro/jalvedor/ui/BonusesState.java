/*
 * Immutable state for a bonus section: a title, an expanded flag, tab and bonus lists, a count and
 * a click callback taking one argument. All six fields take part in equals, hashCode and toString.
 * totalCount is stored as given and is not derived from the bonuses list, so it can differ from
 * that list's size.
 */
package melnotro.jalvedor.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BonusesState {
    private final List bonuses;
    private final boolean isExpanded;
    private final Function1 onBonusesClicked;
    private final List tabs;
    private final String title;
    private final int totalCount;

    /**
     * The four reference parameters are checked for null first. The lists are kept as passed, not
     * copied, so a caller changing them later also changes what this state reports and its hash.
     */
    public BonusesState(String title, boolean isExpanded, List tabs, List bonuses, int totalCount, Function1 onBonusesClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(bonuses, "bonuses");
        Intrinsics.checkNotNullParameter(onBonusesClicked, "onBonusesClicked");
        this.title = title;
        this.isExpanded = isExpanded;
        this.tabs = tabs;
        this.bonuses = bonuses;
        this.totalCount = totalCount;
        this.onBonusesClicked = onBonusesClicked;
    }

    public final List getBonuses() {
        return this.bonuses;
    }

    public final Function1 getOnBonusesClicked() {
        return this.onBonusesClicked;
    }

    public final List getTabs() {
        return this.tabs;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BonusesState)) {
            return false;
        }
        BonusesState bonusesState = (BonusesState) obj;
        // Lists are compared with List.equals, element by element, so rebuilding the state with
        // equal lists still yields an equal object. The callback is compared through its own
        // equals.
        return Intrinsics.areEqual(this.title, bonusesState.title) && this.isExpanded == bonusesState.isExpanded && Intrinsics.areEqual(this.tabs, bonusesState.tabs) && Intrinsics.areEqual(this.bonuses, bonusesState.bonuses) && this.totalCount == bonusesState.totalCount && Intrinsics.areEqual(this.onBonusesClicked, bonusesState.onBonusesClicked);
    }

    public int hashCode() {
        // isExpanded contributes 1 or 0. For example, two states differing only in that flag get
        // hashes that differ by 31^4, because four more multiplications by 31 follow it.
        return (((((((((this.title.hashCode() * 31) + (this.isExpanded ? 1 : 0)) * 31) + this.tabs.hashCode()) * 31) + this.bonuses.hashCode()) * 31) + this.totalCount) * 31) + this.onBonusesClicked.hashCode();
    }

    public String toString() {
        return "BonusesState(title=" + this.title + ", isExpanded=" + this.isExpanded + ", tabs=" + this.tabs + ", bonuses=" + this.bonuses + ", totalCount=" + this.totalCount + ", onBonusesClicked=" + this.onBonusesClicked + ")";
    }
}
