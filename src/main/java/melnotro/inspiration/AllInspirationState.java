/*
 * Holds the three text parts of a label and its click callback as an immutable value with
 * data-class style equality, hashing and text form.
 */
package melnotro.inspiration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AllInspirationState {
    public final String prefix;
    public final String middle;
    public final String postfix;
    public final Function0 onClicked;

    public AllInspirationState(String prefix, String middle, String postfix, Function0 onClicked) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(middle, "middle");
        // Postfix is not checked here and may be null; equals and hashCode allow for that.
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.prefix = prefix;
        this.middle = middle;
        this.postfix = postfix;
        this.onClicked = onClicked;
    }

    public final String getMiddle() {
        return middle;
    }

    public final Function0 getOnClicked() {
        return onClicked;
    }

    public final String getPostfix() {
        return postfix;
    }

    public final String getPrefix() {
        return prefix;
    }
    
    // override equals and hashcode
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AllInspirationState)) return false;

        AllInspirationState that = (AllInspirationState) other;

        // Fields are compared in declaration order with null-aware equality, stopping at the first
        // mismatch.
        if (!Intrinsics.areEqual(prefix, that.prefix)) return false;
        if (!Intrinsics.areEqual(middle, that.middle)) return false;
        if (!Intrinsics.areEqual(postfix, that.postfix)) return false;
        // The callback compares by its own equals, so two states with identical text but distinct
        // callback objects are unequal unless that callback type defines equality.
        return Intrinsics.areEqual(onClicked, that.onClicked);
    }

    @Override
    public int hashCode() {
        // Combines the four hashes with the usual 31 multiplier; a null postfix adds 0.
        int result = prefix.hashCode();
        result = 31 * result + middle.hashCode();
        result = 31 * result + (postfix != null ? postfix.hashCode() : 0);
        result = 31 * result + onClicked.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AllInspirationState(prefix=" + prefix + ", middle=" + middle + ", postfix=" + postfix + ", onClicked=" + onClicked + ")";
    }
}
