/*
 * Value wrapper around a long notification id; two instances are equal exactly when their ids
 * match.
 */
package app.notification;

public final class DisplayedNotification {
    public final long notificationId;

    public DisplayedNotification(long notificationId) {
        this.notificationId = notificationId;
    }

    public final long getNotificationId() {
        return this.notificationId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayedNotification)) {
            return false;
        }
        return this.notificationId == ((DisplayedNotification) other).notificationId;
    }

    public int hashCode() {
        // Long.hashCode XORs the upper 32 bits into the lower 32, so id 5 hashes to 5.
        return Long.hashCode(this.notificationId);
    }

    public String toString() {
        return "DisplayedNotification(id=" + this.notificationId + ")";
    }
}
