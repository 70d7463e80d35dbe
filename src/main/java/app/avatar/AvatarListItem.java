/*
 * Immutable value holding a username and a hot-user flag. Equality, hashing and the text form are
 * built from both fields, so two items with the same name but different flags are distinct.
 */
package app.avatar;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarListItem {
    public final String username;
    public final boolean hotUser;

    public AvatarListItem(String username, boolean hotUser) {
        // A null username throws at construction, which lets hashCode call username.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(username, "username");
        this.username = username;
        this.hotUser = hotUser;
    }

    public final boolean getHotUser() {
        return this.hotUser;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvatarListItem)) {
            return false;
        }
        AvatarListItem avatarListItem = (AvatarListItem) other;
        if (!Intrinsics.areEqual(this.username, avatarListItem.username) || this.hotUser != avatarListItem.hotUser) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.username.hashCode();
        // The flag adds 1 when true and 0 when false; for username "a" (hash 97) and hotUser true
        // the result is 97 * 31 + 1 = 3008.
        int hotUserHash = this.hotUser ? 1 : 0;
        if (hotUserHash != 0) {
            hotUserHash = 1;
        }
        return (hashCode * 0x1F) + hotUserHash;
    }

    public String toString() {
        return "AvatarListItem(username=" + this.username + ", hotUser=" + this.hotUser + ")";
    }

    /** Whether the user is a hot tipster (hotUser). */
    public final boolean isHot() {
        return this.hotUser;
    }
}
