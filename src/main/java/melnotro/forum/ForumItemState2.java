package melnotro.forum;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for forum list items; every subtype must supply an id.
 */
public abstract class ForumItemState2 {

    public ForumItemState2(DefaultConstructorMarker marker) {
        this();
    }

    public ForumItemState2() {
    }

    public abstract String getId();
}
