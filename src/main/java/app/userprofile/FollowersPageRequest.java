package app.userprofile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for a page of the followers (or followed users) of one user; equal when the user is.
 */
public final class FollowersPageRequest {
    public final String userName;

    public FollowersPageRequest(String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.userName = userName;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof FollowersPageRequest && this.userName.equals(((FollowersPageRequest) other).userName));
    }

    @Override
    public int hashCode() {
        return this.userName.hashCode();
    }

    @Override
    public String toString() {
        return "FollowersPageRequest(userName=" + this.userName + ")";
    }
}
