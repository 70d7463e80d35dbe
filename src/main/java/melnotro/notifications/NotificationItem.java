package melnotro.notifications;

import fortuna.core.notificationHub.domain.model.NotificationStatus;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

/**
 * One notification row. Holds display data, a pending-deletion flag, and callbacks for clicking
 * and for requesting deletion.
 */
public final class NotificationItem {
    public final DateTime dateTime;
    public final boolean deletionPending;
    public final String headline;
    public final long notificationId;
    public final String imageUrl;
    public final String message;
    public final int notificationTypeIcon;
    public final kotlin.jvm.functions.Function0 onClicked;
    public final kotlin.jvm.functions.Function0 onDeleteRequested;
    public final NotificationStatus status;

    /**
     * dateTime and imageUrl are the only references that hashCode allows to be null. The other
     * reference arguments are dereferenced there.
     */
    public NotificationItem(long notificationId, String headline, String message, NotificationStatus status, int notificationTypeIcon, DateTime dateTime, String imageUrl, boolean deletionPending, kotlin.jvm.functions.Function0 onClicked, kotlin.jvm.functions.Function0 onDeleteRequested) {
        Intrinsics.checkNotNullParameter(headline, "headline");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        Intrinsics.checkNotNullParameter(onDeleteRequested, "onDeleteRequested");
        this.notificationId = notificationId;
        this.headline = headline;
        this.message = message;
        this.status = status;
        this.notificationTypeIcon = notificationTypeIcon;
        this.dateTime = dateTime;
        this.imageUrl = imageUrl;
        this.deletionPending = deletionPending;
        this.onClicked = onClicked;
        this.onDeleteRequested = onDeleteRequested;
    }

    public final DateTime getDateTime() {
        return this.dateTime;
    }

    public final boolean getDeletionPending() {
        return this.deletionPending;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final long getId() {
        return this.notificationId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getNotificationTypeIcon() {
        return this.notificationTypeIcon;
    }

    public final kotlin.jvm.functions.Function0 getOnClicked() {
        return this.onClicked;
    }

    public final kotlin.jvm.functions.Function0 getOnDeleteRequested() {
        return this.onDeleteRequested;
    }

    public final NotificationStatus getStatus() {
        return this.status;
    }

    /**
     * All ten fields take part. Items with the same id still differ if any one field changes,
     * including deletionPending or either callback.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationItem)) {
            return false;
        }
        NotificationItem notificationItem = (NotificationItem) obj;
        if (this.notificationId != notificationItem.notificationId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headline, notificationItem.headline)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, notificationItem.message)) {
            return false;
        }
        // status is compared by reference with !=, not with m.g.
        if (this.status != notificationItem.status) {
            return false;
        }
        if (this.notificationTypeIcon != notificationItem.notificationTypeIcon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateTime, notificationItem.dateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, notificationItem.imageUrl)) {
            return false;
        }
        if (this.deletionPending != notificationItem.deletionPending) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClicked, notificationItem.onClicked)) {
            return false;
        }
        return Intrinsics.areEqual(this.onDeleteRequested, notificationItem.onDeleteRequested);
    }

    public int hashCode() {
        // dateTime hashes as 0 when null. headline, message and status are dereferenced, so they
        // must not be null here.
        int hash = ((((((((((Long.hashCode(this.notificationId) * 31) + this.headline.hashCode()) * 31) + this.message.hashCode()) * 31) + this.status.hashCode()) * 31) + this.notificationTypeIcon) * 31) + (this.dateTime == null ? 0 : this.dateTime.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        // A null imageUrl contributes 0, as dateTime does above.
        int hashWithImageUrl = (hash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        // The boolean contributes 1 when a deletion is pending and 0 otherwise.
        int deletionPending = this.deletionPending ? 1 : 0;
        return ((((hashWithImageUrl + deletionPending) * 31) + this.onClicked.hashCode()) * 31) + this.onDeleteRequested.hashCode();
    }

    public String toString() {
        long notificationId = this.notificationId;
        String headline = this.headline;
        String message = this.message;
        NotificationStatus status = this.status;
        int notificationTypeIcon = this.notificationTypeIcon;
        DateTime dateTime = this.dateTime;
        String imageUrl = this.imageUrl;
        boolean deletionPending = this.deletionPending;
        kotlin.jvm.functions.Function0 onClicked = this.onClicked;
        kotlin.jvm.functions.Function0 onDeleteRequested = this.onDeleteRequested;
        return "NotificationItem(id=" + notificationId + ", headline=" + headline + ", message=" + message + ", status=" + status + ", notificationTypeIcon=" + notificationTypeIcon + ", dateTime=" + dateTime + ", imageUrl=" + imageUrl + ", deletionPending=" + deletionPending + ", onClicked=" + onClicked + ", onDeleteRequested=" + onDeleteRequested + ")";
    }
}
