/*
 * Abstract base for forum list entries, each exposing a String id; the marker constructor only
 * delegates to the no-argument one.
 */
package melnotro.forum;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ForumListItem {

    public ForumListItem(DefaultConstructorMarker marker) {
        this();
    }

    public ForumListItem() {
    }

    public abstract String getId();
}
