/*
 * Immutable pair of a row title and its win text, both required non-null by the constructor.
 * Equality and hashing use both strings, so rows with identical text are interchangeable as set
 * elements or map keys.
 */
package melnotro.jalvedor.model;

import kotlin.jvm.internal.Intrinsics;

public final class CombinationRow {
    public final String title;
    public final String win;

    public CombinationRow(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "win");
        this.title = str;
        this.win = str2;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWin() {
        return this.win;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CombinationRow)) {
            return false;
        }
        CombinationRow combinationRow = (CombinationRow) obj;
        return Intrinsics.areEqual(this.title, combinationRow.title) && Intrinsics.areEqual(this.win, combinationRow.win);
    }

    public int hashCode() {
        // For example, title "a" (hash 97) and win "b" (hash 98) give 97*31 + 98 = 3105.
        return (this.title.hashCode() * 31) + this.win.hashCode();
    }

    public String toString() {
        return "CombinationRow(title=" + this.title + ", win=" + this.win + ")";
    }
}
