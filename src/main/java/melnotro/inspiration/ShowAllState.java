/*
 * Pairs an optional title with a required click callback as an immutable value with field-by-field
 * equality, hashing and text form.
 */
package melnotro.inspiration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShowAllState {
    public final String title;
    public final Function0 onClicked;

    public ShowAllState(String title, Function0 onClicked) {
        // Title is not checked, so it may be null.
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.title = title;
        this.onClicked = onClicked;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowAllState)) return false;

        ShowAllState that = (ShowAllState) other;

        if (!Intrinsics.areEqual(title, that.title)) return false;
        return Intrinsics.areEqual(onClicked, that.onClicked);
    }

    @Override
    public int hashCode() {
        // A null title counts as 0, so the result is then 31 times 0 plus the callback's hash,
        // which is just the callback's hash.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + onClicked.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ShowAllState(title=" + title + ", onClicked=" + onClicked + ")";
    }
}
