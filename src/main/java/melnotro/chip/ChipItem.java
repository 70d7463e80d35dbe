/*
 * Immutable value pairing a chip's title with the callback run on click, used as the element type
 * of ChipTextViewState's chip list; both fields are required non-null at construction.
 */
package melnotro.chip;

import kotlin.jvm.internal.Intrinsics;

public final class ChipItem {
    public final kotlin.jvm.functions.Function0 onClick;
    public final String title;

    public ChipItem(String title, kotlin.jvm.functions.Function0 onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.title = title;
        this.onClick = onClick;
    }

    public final kotlin.jvm.functions.Function0 getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipItem)) {
            return false;
        }
        ChipItem chipItem = (ChipItem) obj;
        // The callback takes part in equality, so two items with the same title are equal only if
        // their callbacks are equal by the callback's own equals.
        return Intrinsics.areEqual(this.title, chipItem.title) && Intrinsics.areEqual(this.onClick, chipItem.onClick);
    }

    public int hashCode() {
        // Hash is title hash times 31 plus callback hash, with int overflow wrapping silently.
        return (this.title.hashCode() * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "ChipItem(title=" + this.title + ", onClick=" + this.onClick + ")";
    }
}
