/*
 * Immutable value holding a boolean flag and a no-argument callback, with equality, hashing and
 * text built from both fields. The constructor rejects a null callback through Intrinsics, which
 * lets hashCode call onItemClick.hashCode() without a null check.
 */
package melnotro.forum;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ForumItemActions {
    public final boolean isActionsEnabled;
    public final Function0 onItemClick;
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    public ForumItemActions(boolean isActionsEnabled, Function0 onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.isActionsEnabled = isActionsEnabled;
        this.onItemClick = onItemClick;
    }

    public final Function0 getOnItemClick() {
        return this.onItemClick;
    }

    public final boolean isActionsEnabled() {
        return this.isActionsEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForumItemActions)) {
            return false;
        }
        ForumItemActions forumItemActions = (ForumItemActions) other;
        if (this.isActionsEnabled != forumItemActions.isActionsEnabled) {
            return false;
        }
        // The callbacks are compared with equals, so lambdas that do not override it match only
        // when they are the same instance.
        return Intrinsics.areEqual(this.onItemClick, forumItemActions.onItemClick);
    }

    public int hashCode() {
        // Example: enabled with a callback hashing to 7 gives 1*31+7 = 38, and disabled gives
        // 0*31+7 = 7.
        return ((this.isActionsEnabled ? 1 : 0) * 31) + this.onItemClick.hashCode();
    }

    public String toString() {
        return "ForumItemActions(isActionsEnabled=" + this.isActionsEnabled + ", onItemClick=" + this.onItemClick + ")";
    }
}
