/*
 * Holds immutable widget state: a visibility flag, a title and a list of matches. New states come
 * from the constructors or from copy, which always builds a fresh instance. copy$default and the
 * marker constructor choose between a passed value and a fallback by testing the bits of a mask,
 * one bit per field in declaration order.
 */
package melnotro.mostbetmatches;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import melnotro.mostbet2.MostBetMatch;

public final class MostBetMatchesState {
    public final boolean isWidgetVisible;

    public final String title;
    /**
     * Not null-checked on construction, so it may be null; hashCode allows for that.
     */
    public final List<MostBetMatch> mostBetMatches;

    /** The hidden widget: no title and no matches. */
    public MostBetMatchesState() {
        this(false, "", CollectionsKt.emptyList());
    }

    /**
     * Takes a raw List and stores it as List<MostBetMatch> without checking the element types.
     */
    public MostBetMatchesState(boolean isWidgetVisible, String title, List mostBetMatches) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.isWidgetVisible = isWidgetVisible;
        this.title = title;
        this.mostBetMatches = mostBetMatches;
    }

    /**
     * A set bit keeps the original's field and a clear bit takes the argument. For example, mask 5
     * (bits 1 and 4) keeps visibility and matches and uses str as the new title; obj is ignored.
     */
    public static MostBetMatchesState copy$default(MostBetMatchesState mostBetMatchesState, boolean z, String str, List list, int i, Object obj) {
        if ((i & 1) != 0) {
            z = mostBetMatchesState.isWidgetVisible;
        }
        if ((i & 2) != 0) {
            str = mostBetMatchesState.title;
        }
        if ((i & 4) != 0) {
            list = mostBetMatchesState.mostBetMatches;
        }
        return mostBetMatchesState.copy(z, str, list);
    }

    /**
     * Never changes this instance; the title must be non-null.
     */
    public final MostBetMatchesState copy(boolean z, String title, List mostBetMatches) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new MostBetMatchesState(z, title, mostBetMatches);
    }

    public final List<MostBetMatch> getMostBetMatches() {
        return mostBetMatches;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isWidgetVisible() {
        return isWidgetVisible;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MostBetMatchesState)) {
            return false;
        }
        MostBetMatchesState mostBetMatchesState = (MostBetMatchesState) obj;
        // areEqual lets two states with null match lists compare equal.
        return isWidgetVisible == mostBetMatchesState.isWidgetVisible
                && Intrinsics.areEqual(title, mostBetMatchesState.title)
                && Intrinsics.areEqual(mostBetMatches, mostBetMatchesState.mostBetMatches);
    }

    @Override
    public int hashCode() {
        // For a visible state with title hash h and a null list, the result is (1·31 + h)·31 + 0.
        int iHashCode = ((((isWidgetVisible ? 1 : 0) * 31) + title.hashCode()) * 31)
                + (mostBetMatches == null ? 0 : mostBetMatches.hashCode());
        return iHashCode;
    }

    @Override
    public String toString() {
        return "MostBetMatchesState(isWidgetVisible=" + isWidgetVisible + ", title=" + title + ", mostBetMatches=" + mostBetMatches + ')';
    }

    /**
     * Here a set bit picks the default: mask 3 gives false and an empty title whatever z and str
     * are, and keeps list. The marker is ignored.
     */
    public MostBetMatchesState(boolean z, String str, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? CollectionsKt.emptyList() : list);
    }
}
