package melnotro.notification;

import fortuna.core.notificationHub.data.model.NotificationType;
import fortuna.core.notificationHub.domain.model.NotificationStatus;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

/**
 * Value object for one notification. Equality, hashing and toString cover all eight fields. status
 * and notificationType must be non-null, while the other reference fields may be null.
 */
public final class NotificationData {
    public final DateTime dateTime;
    public final String headline;
    public final String imageUrl;
    public final String message;
    public final String navigationUrl;
    public final long notificationId;
    public final NotificationType notificationType;
    public final NotificationStatus status;

    /**
     * hashCode dereferences status and notificationType without null checks. Both must therefore
     * be non-null here.
     */
    public NotificationData(long id, NotificationStatus notificationStatus, DateTime dateTime, String headline, String message, String imageUrl, String navigationUrl, NotificationType notificationType) {
        Intrinsics.checkNotNullParameter(notificationStatus, "status");
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        this.notificationId = id;
        this.status = notificationStatus;
        this.dateTime = dateTime;
        this.headline = headline;
        this.message = message;
        this.imageUrl = imageUrl;
        this.navigationUrl = navigationUrl;
        this.notificationType = notificationType;
    }

    /**
     * Each set bit in mask keeps the existing field instead of the argument. The bits are 1 id, 2
     * status, 4 dateTime, 8 headline, 16 message, 32 imageUrl, 64 navigationUrl and 128
     * notificationType. For example, mask 6 keeps status and dateTime and takes the rest from the
     * arguments.
     */
    public static NotificationData copy$default(NotificationData notificationData, long id, NotificationStatus notificationStatus, DateTime dateTime, String headline, String message, String imageUrl, String navigationUrl, NotificationType notificationType, int mask, Object ignored) {
        return notificationData.copy((mask & 1) != 0 ? notificationData.notificationId : id, (mask & 2) != 0 ? notificationData.status : notificationStatus, (mask & 4) != 0 ? notificationData.dateTime : dateTime, (mask & 8) != 0 ? notificationData.headline : headline, (mask & 16) != 0 ? notificationData.message : message, (mask & 32) != 0 ? notificationData.imageUrl : imageUrl, (mask & 64) != 0 ? notificationData.navigationUrl : navigationUrl, (mask & 128) != 0 ? notificationData.notificationType : notificationType);
    }

    /**
     * Builds a new instance and leaves this one unchanged.
     */
    public final NotificationData copy(long id, NotificationStatus notificationStatus, DateTime dateTime, String headline, String message, String imageUrl, String navigationUrl, NotificationType notificationType) {
        Intrinsics.checkNotNullParameter(notificationStatus, "status");
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        return new NotificationData(id, notificationStatus, dateTime, headline, message, imageUrl, navigationUrl, notificationType);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationData)) {
            return false;
        }
        NotificationData notificationData = (NotificationData) obj;
        // The enum fields are compared by identity. Every field listed here must also feed
        // hashCode, or equal objects could hash differently.
        if (this.notificationId != notificationData.notificationId || this.status != notificationData.status || !Intrinsics.areEqual(this.dateTime, notificationData.dateTime) || !Intrinsics.areEqual(this.headline, notificationData.headline) || !Intrinsics.areEqual(this.message, notificationData.message) || !Intrinsics.areEqual(this.imageUrl, notificationData.imageUrl) || !Intrinsics.areEqual(this.navigationUrl, notificationData.navigationUrl) || this.notificationType != notificationData.notificationType) {
            return false;
        }
        return true;
    }

    public final DateTime getDateTime() {
        return this.dateTime;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getNavigationUrl() {
        return this.navigationUrl;
    }

    public final long getNotificationId() {
        return this.notificationId;
    }

    public final NotificationType getNotificationType() {
        return this.notificationType;
    }

    public final NotificationStatus getStatus() {
        return this.status;
    }

    public int hashCode() {
        // Combines the fields in the same order as equals, multiplying by 31 at each step. A null
        // nullable field contributes 0.
        int hashCode = ((Long.hashCode(this.notificationId) * 31) + this.status.hashCode()) * 31;
        DateTime dateTime = this.dateTime;
        int navigationUrlHash = 0;
        int hashCode2 = (hashCode + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
        String headline = this.headline;
        int hashCode3 = (hashCode2 + (headline == null ? 0 : headline.hashCode())) * 31;
        String message = this.message;
        int hashCode4 = (hashCode3 + (message == null ? 0 : message.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        int hashCode5 = (hashCode4 + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String navigationUrl = this.navigationUrl;
        if (navigationUrl != null) {
            navigationUrlHash = navigationUrl.hashCode();
        }
        return ((hashCode5 + navigationUrlHash) * 31) + this.notificationType.hashCode();
    }

    public String toString() {
        long id = this.notificationId;
        NotificationStatus notificationStatus = this.status;
        DateTime dateTime = this.dateTime;
        String headline = this.headline;
        String message = this.message;
        String imageUrl = this.imageUrl;
        String navigationUrl = this.navigationUrl;
        NotificationType notificationType = this.notificationType;
        // The label "id=" is used for notificationId. Null fields print as "null".
        return "NotificationData(id=" + id + ", status=" + notificationStatus + ", dateTime=" + dateTime + ", headline=" + headline + ", message=" + message + ", imageUrl=" + imageUrl + ", navigationUrl=" + navigationUrl + ", notificationType=" + notificationType + ")";
    }
}
