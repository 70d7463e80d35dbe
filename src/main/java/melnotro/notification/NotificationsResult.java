/*
 * Holds a list of NotificationData together with a hasNext flag, and compares, hashes and prints
 * both fields.
 */
package melnotro.notification;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationsResult {
    public final boolean hasNext;
    public final List<NotificationData> notifications;

    public NotificationsResult(List<NotificationData> notifications, boolean hasNext) {
        Intrinsics.checkNotNullParameter(notifications, "notifications");
        this.notifications = notifications;
        this.hasNext = hasNext;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationsResult)) {
            return false;
        }
        NotificationsResult notificationsResult = (NotificationsResult) obj;
        // The lists are compared with their own equals, so two results are equal when their
        // elements are equal in the same order and their flags match.
        return Intrinsics.areEqual(this.notifications, notificationsResult.notifications) && this.hasNext == notificationsResult.hasNext;
    }

    public final boolean getHasNext() {
        return this.hasNext;
    }

    public final List<NotificationData> getNotifications() {
        return this.notifications;
    }

    public int hashCode() {
        // The hash is the list hash times 31, plus 1 when hasNext is true and 0 otherwise; for
        // example, a list hashing to 2 with hasNext true gives 63.
        int hashCode = this.notifications.hashCode() * 31;
        boolean hasNext = this.hasNext;
        int i = hasNext ? 1 : 0;
        return hashCode + i;
    }

    public String toString() {
        List<NotificationData> notifications = this.notifications;
        boolean hasNext = this.hasNext;
        return "NotificationsResult(notifications=" + notifications + ", hasNext=" + hasNext + ")";
    }
}
