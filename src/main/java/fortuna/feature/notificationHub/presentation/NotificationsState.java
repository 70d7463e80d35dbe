package fortuna.feature.notificationHub.presentation;

import melnotro.notifications.NotificationHeaderState;
import melnotro.dateformat.DateFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Every variant exposes a header through getHeader, so callers can read it without checking which
 * state they hold.
 */
public interface NotificationsState {

    /**
     * Initial and LoadingFirstPage both hold only a header. Their equals checks the type first, so
     * the same header in each never makes them equal.
     */
    public static final class Initial implements NotificationsState {
        public final NotificationHeaderState header;

        public Initial(NotificationHeaderState notificationHeaderState) {
            Intrinsics.checkNotNullParameter(notificationHeaderState, "header");
            this.header = notificationHeaderState;
        }

        public NotificationHeaderState getHeader() {
            return this.header;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Initial)) {
                return false;
            }
            return Intrinsics.areEqual(getHeader(), ((Initial) obj).getHeader());
        }

        public int hashCode() {
            return getHeader().hashCode();
        }

        public String toString() {
            return "Initial(header=" + getHeader() + ")";
        }
    }

    public static final class LoadingFirstPage implements NotificationsState {
        public final NotificationHeaderState header;

        public LoadingFirstPage(NotificationHeaderState notificationHeaderState) {
            Intrinsics.checkNotNullParameter(notificationHeaderState, "header");
            this.header = notificationHeaderState;
        }

        public NotificationHeaderState getHeader() {
            return this.header;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadingFirstPage)) {
                return false;
            }
            return Intrinsics.areEqual(getHeader(), ((LoadingFirstPage) obj).getHeader());
        }

        public int hashCode() {
            return getHeader().hashCode();
        }

        public String toString() {
            return "LoadingFirstPage(header=" + getHeader() + ")";
        }
    }

    /**
     * Adds title and message. Header, title and message must all be non-null, and all three take
     * part in equality.
     */
    public static final class Empty implements NotificationsState {
        public final NotificationHeaderState header;
        public final String message;
        public final String title;

        public Empty(NotificationHeaderState notificationHeaderState, String str, String str2) {
            Intrinsics.checkNotNullParameter(notificationHeaderState, "header");
            Intrinsics.checkNotNullParameter(str, "title");
            Intrinsics.checkNotNullParameter(str2, "message");
            this.header = notificationHeaderState;
            this.title = str;
            this.message = str2;
        }

        public NotificationHeaderState getHeader() {
            return this.header;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getMessage() {
            return this.message;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Empty)) {
                return false;
            }
            Empty empty = (Empty) obj;
            if (!Intrinsics.areEqual(getHeader(), empty.getHeader()) || !Intrinsics.areEqual(this.title, empty.title) || !Intrinsics.areEqual(this.message, empty.message)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (((getHeader().hashCode() * 31) + this.title.hashCode()) * 31) + this.message.hashCode();
        }

        public String toString() {
            return "Empty(header=" + getHeader() + ", title=" + this.title + ", message=" + this.message + ")";
        }
    }

    /**
     * header, notifications, dateTimeFormat and notificationRangeDisplayed must be non-null.
     * pendingDeletionId and nextPage may be null.
     */
    public static final class Data implements NotificationsState {
        public final DateFormatter dateTimeFormat;
        public final NotificationHeaderState header;
        public final Function0 nextPage;
        public final Function2 notificationRangeDisplayed;
        public final List notifications;
        public final Long pendingDeletionId;

        /**
         * Argument order is header, notifications, dateTimeFormat, pendingDeletionId, nextPage,
         * notificationRangeDisplayed.
         */
        public Data(NotificationHeaderState notificationHeaderState, List list, DateFormatter dateFormatter, Long l, Function0 function0, Function2 function2) {
            Intrinsics.checkNotNullParameter(notificationHeaderState, "header");
            Intrinsics.checkNotNullParameter(list, "notifications");
            Intrinsics.checkNotNullParameter(dateFormatter, "dateTimeFormat");
            Intrinsics.checkNotNullParameter(function2, "notificationRangeDisplayed");
            this.header = notificationHeaderState;
            this.notifications = list;
            this.dateTimeFormat = dateFormatter;
            this.pendingDeletionId = l;
            this.nextPage = function0;
            this.notificationRangeDisplayed = function2;
        }

        public NotificationHeaderState getHeader() {
            return this.header;
        }

        public final List getNotifications() {
            return this.notifications;
        }

        public final DateFormatter getDateTimeFormat() {
            return this.dateTimeFormat;
        }

        public final Long getPendingDeletionId() {
            return this.pendingDeletionId;
        }

        public final Function0 getNextPage() {
            return this.nextPage;
        }

        public final Function2 getNotificationRangeDisplayed() {
            return this.notificationRangeDisplayed;
        }

        /**
         * Equality includes both function fields, compared by their own equals. Two Data states
         * with identical data but different function instances are unequal unless those instances
         * define equality.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            if (!Intrinsics.areEqual(getHeader(), data.getHeader()) || !Intrinsics.areEqual(this.notifications, data.notifications) || !Intrinsics.areEqual(this.dateTimeFormat, data.dateTimeFormat) || !Intrinsics.areEqual(this.pendingDeletionId, data.pendingDeletionId) || !Intrinsics.areEqual(this.nextPage, data.nextPage) || !Intrinsics.areEqual(this.notificationRangeDisplayed, data.notificationRangeDisplayed)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A null pendingDeletionId or nextPage hashes as 0, which matches areEqual treating
            // two nulls as equal.
            int hashCode = ((((((getHeader().hashCode() * 31) + this.notifications.hashCode()) * 31) + this.dateTimeFormat.hashCode()) * 31) + (this.pendingDeletionId == null ? 0 : this.pendingDeletionId.hashCode())) * 31;
            Function0 function0 = this.nextPage;
            return ((hashCode + (function0 == null ? 0 : function0.hashCode())) * 31) + this.notificationRangeDisplayed.hashCode();
        }

        public String toString() {
            return "Data(header=" + getHeader() + ", notifications=" + this.notifications + ", dateTimeFormat=" + this.dateTimeFormat + ", pendingDeletionId=" + this.pendingDeletionId + ", nextPage=" + this.nextPage + ", notificationRangeDisplayed=" + this.notificationRangeDisplayed + ")";
        }
    }

    NotificationHeaderState getHeader();
}
