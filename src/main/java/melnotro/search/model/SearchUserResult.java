/*
 * Holds one user search hit: a username, inspiration and jalvedor counts, and a list of indices.
 * It serves the username as its UserLabel label. Several accessors are aliases:
 * getInspirationsCount returns the same count as getInspirationCount, getAvatarId and getLabel
 * both return the username, and getTags returns the same list as getIndices. Equality and hashing
 * cover all four fields.
 */
package melnotro.search.model;

import app.profile.UserLabel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchUserResult implements UserLabel {
    public final int jalvedorCount;
    /**
     * Stored as passed in, without a copy, so later changes to the caller's list show through
     * equals and hashCode.
     */
    public final List indices;
    public final int inspirationCount;
    public final String username;

    public SearchUserResult(String username, int inspirationCount, int jalvedorCount, List indices) {
        // Only username and indices are checked for null; the counts are taken as given, negatives
        // included.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(indices, "indices");
        this.username = username;
        this.inspirationCount = inspirationCount;
        this.jalvedorCount = jalvedorCount;
        this.indices = indices;
    }

    public final int getJalvedorCount() {
        return this.jalvedorCount;
    }

    @Override
    public String getLabel() {
        // Supplies the username to UserLabel callers; getAvatarId returns the same string.
        return this.username;
    }

    public final List getIndices() {
        return this.indices;
    }

    public final int getInspirationCount() {
        return this.inspirationCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchUserResult)) {
            return false;
        }
        SearchUserResult searchUserResult = (SearchUserResult) obj;
        // Counts compare as ints, and the indices list compares with its own equals, element by
        // element.
        return Intrinsics.areEqual(this.username, searchUserResult.username) && this.inspirationCount == searchUserResult.inspirationCount && this.jalvedorCount == searchUserResult.jalvedorCount && Intrinsics.areEqual(this.indices, searchUserResult.indices);
    }

    @Override
    public int hashCode() {
        // Hash order is username, inspirationCount, jalvedorCount, then indices; swapping the two
        // counts changes the hash unless they are equal.
        return (((((this.username.hashCode() * 31) + this.inspirationCount) * 31) + this.jalvedorCount) * 31) + this.indices.hashCode();
    }

    @Override
    public String toString() {
        // The text labels are fixed here and are not derived from the field names, so renaming a
        // field does not change this output.
        String username = this.username;
        int inspirationCount = this.inspirationCount;
        int jalvedorCount = this.jalvedorCount;
        List list = this.indices;
        return "SearchUserResult(username=" + username + ", inspiratonCount=" + inspirationCount + ", jalvedorCount=" + jalvedorCount + ", indices=" + list + ")";
    }

    /** The user's inspiration count as the filter screens name it. */
    public final int getInspirationsCount() {
        return this.inspirationCount;
    }

    /** The avatars of tipsters are looked up by username. */
    public final String getAvatarId() {
        return this.username;
    }

    /** The highlighted parts of the username (indices). */
    public final List getTags() {
        return this.indices;
    }
}
