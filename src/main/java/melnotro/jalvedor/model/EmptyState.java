/*
 * Immutable pair of a title and a message string, both checked non-null, with value equality over
 * both. A second constructor takes a bit mask that lets callers omit either string, which is then
 * replaced before the checking constructor runs. toString labels the value as Empty, not
 * EmptyState.
 */
package melnotro.jalvedor.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyState {

    private final String emptyTitle;

    private final String emptyMessage;

    public EmptyState(String emptyTitle, String emptyMessage) {
        Intrinsics.checkNotNullParameter(emptyTitle, "emptyTitle");
        Intrinsics.checkNotNullParameter(emptyMessage, "emptyMessage");
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
    }

    public final String getEmptyMessage() {
        return this.emptyMessage;
    }

    public final String getEmptyTitle() {
        return this.emptyTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyState)) {
            return false;
        }
        EmptyState emptyState = (EmptyState) obj;
        if (!Intrinsics.areEqual(this.emptyTitle, emptyState.emptyTitle)) {
            return false;
        }
        return Intrinsics.areEqual(this.emptyMessage, emptyState.emptyMessage);
    }

    @Override
    public int hashCode() {
        return (this.emptyTitle.hashCode() * 31) + this.emptyMessage.hashCode();
    }

    @Override
    public String toString() {
        return "Empty(emptyTitle=" + this.emptyTitle + ", emptyMessage=" + this.emptyMessage + ")";
    }

    // Default-arguments constructor: each set bit in i replaces that argument with "".
    public EmptyState(String emptyTitle, String emptyMessage, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For i = 2 only the message is replaced and emptyTitle is passed through, so a null
        // emptyTitle still fails the check; for i = 3 both arguments are ignored, even if null.
        this((i & 1) != 0 ? "" : emptyTitle, (i & 2) != 0 ? "" : emptyMessage);
    }

}
