/*
 * Immutable description of an info message: whether it is shown, its title and description, and
 * the function to call when it is dismissed. All four fields take part in equals, hashCode and
 * toString.
 */
package melnotro.jalvedor4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BHDetailInfoMessage {
    public final boolean isShown;
    public final String title;
    public final String description;
    /**
     * Stored as given and compared with the function object's own equals. Two messages with
     * identical text may therefore differ if they hold different onDismiss objects.
     */
    public final Function0 onDismiss;

    public BHDetailInfoMessage(boolean isShown, String title, String description, Function0 onDismiss) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.isShown = isShown;
        this.title = title;
        this.description = description;
        this.onDismiss = onDismiss;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Function0 getOnDismiss() {
        return this.onDismiss;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isShown() {
        return this.isShown;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BHDetailInfoMessage)) {
            return false;
        }
        BHDetailInfoMessage other = (BHDetailInfoMessage) obj;
        // isShown is checked first, then title, description and onDismiss, and the first mismatch
        // returns false.
        return this.isShown != other.isShown ? false : !Intrinsics.areEqual(this.title, other.title) ? false : !Intrinsics.areEqual(this.description, other.description) ? false : Intrinsics.areEqual(this.onDismiss, other.onDismiss);
    }

    @Override
    public int hashCode() {
        // true counts as 1 and false as 0 at the start of the 31-multiplier chain. For example, a
        // shown message begins at 1*31 plus the title hash.
        int shownHash = this.isShown ? 1 : 0;
        return (((((shownHash * 31) + this.title.hashCode()) * 31) + this.description.hashCode()) * 31) + this.onDismiss.hashCode();
    }

    @Override
    public String toString() {
        return "BHDetailInfoMessage(isShown=" + this.isShown + ", title=" + this.title + ", description=" + this.description + ", onDismiss=" + this.onDismiss + ")";
    }
}
