/*
 * Immutable pair of two non-null lists, current and previous, with equality and hashing over both
 * lists through the lists' own equals and hashCode. The constructor stores the references as
 * passed, without copying, so a change made to either list elsewhere shows through the getters and
 * alters equals and hashCode.
 */
package melnotro.jalvedor.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessagesUpdate {

    private final List current;

    private final List previous;

    public MessagesUpdate(List current, List previous) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(previous, "previous");
        this.current = current;
        this.previous = previous;
    }

    public final List getCurrent() {
        return this.current;
    }

    public final List getPrevious() {
        return this.previous;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessagesUpdate)) {
            return false;
        }
        MessagesUpdate messagesUpdate = (MessagesUpdate) obj;
        if (!Intrinsics.areEqual(this.current, messagesUpdate.current)) {
            return false;
        }
        return Intrinsics.areEqual(this.previous, messagesUpdate.previous);
    }

    @Override
    public int hashCode() {
        // Computed as current*31 + previous, so swapping the two lists usually changes the hash
        // and always makes the objects unequal unless the lists are equal.
        return (this.current.hashCode() * 31) + this.previous.hashCode();
    }

    @Override
    public String toString() {
        List current = this.current;
        List previous = this.previous;
        return "MessagesUpdate(current=" + current + ", previous=" + previous + ")";
    }

}
