/*
 * Holds a list of posts, a ForumLoadingState and a hasNext flag as one immutable value. The list
 * and the state are checked non-null on construction, so equals and hashCode use them without null
 * checks.
 */
package melnotro.forum;

import fortuna.core.forum.domain.ForumLoadingState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ForumPostsResult {
    public final boolean hasNext;
    public final List posts;
    public final ForumLoadingState state;

    public ForumPostsResult(List posts, ForumLoadingState state, boolean hasNext) {
        Intrinsics.checkNotNullParameter(posts, "posts");
        Intrinsics.checkNotNullParameter(state, "state");
        this.posts = posts;
        this.state = state;
        this.hasNext = hasNext;
    }

    public final boolean isHasNext() {
        return this.hasNext;
    }

    public final List getPosts() {
        return this.posts;
    }

    public final ForumLoadingState getState() {
        return this.state;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForumPostsResult)) {
            return false;
        }
        ForumPostsResult forumPostsResult = (ForumPostsResult) other;
        // List equality is element by element in order, so two results with equal posts in the
        // same order match here.
        if (!Intrinsics.areEqual(this.posts, forumPostsResult.posts)) {
            return false;
        }
        // The state is compared with != (reference identity), not with equals.
        if (this.state != forumPostsResult.state) {
            return false;
        }
        return this.hasNext == forumPostsResult.hasNext;
    }

    public int hashCode() {
        // Example: posts hash 4, state hash 9 and hasNext true give (4*31+9)*31+1 = 4124.
        return (((this.posts.hashCode() * 31) + this.state.hashCode()) * 31) + (this.hasNext ? 1 : 0);
    }

    public String toString() {
        return "ForumPostsResult(posts=" + this.posts + ", state=" + this.state + ", hasNext=" + this.hasNext + ")";
    }
}
