/*
 * A ForumListItem entry holding an id, a message and a click callback, each checked non-null on
 * construction. Equality, hashing and text cover all three fields in declaration order, and getId
 * returns the stored id.
 */
package melnotro.forum;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ForumNextItemState extends ForumListItem {
    public final String id;
    public final String message;
    public final Function0 onClick;

    public ForumNextItemState(String id, String message, Function0 onClick) {
        // Passing null selects the base constructor that takes a DefaultConstructorMarker, which
        // simply delegates to the no-argument constructor.
        super(null);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(message, "message");
        // The parameter name reported on a null callback is spelled "onCLick", and toString uses
        // the same spelling.
        Intrinsics.checkNotNullParameter(onClick, "onCLick");
        this.id = id;
        this.message = message;
        this.onClick = onClick;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForumNextItemState)) {
            return false;
        }
        ForumNextItemState forumNextItemState = (ForumNextItemState) other;
        if (!Intrinsics.areEqual(this.id, forumNextItemState.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, forumNextItemState.message)) {
            return false;
        }
        // Callbacks compare with equals, so two entries built with different lambda instances are
        // unequal even when id and message match.
        return Intrinsics.areEqual(this.onClick, forumNextItemState.onClick);
    }

    public int hashCode() {
        // Example: id hash 2, message hash 3 and callback hash 5 give (2*31+3)*31+5 = 2020.
        return (((this.id.hashCode() * 31) + this.message.hashCode()) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "ForumNextItemState(id=" + this.id + ", message=" + this.message + ", onCLick=" + this.onClick + ")";
    }
}
