/*
 * Reports the outcome of deleting a notification through the LinkProvider interface, with
 * NotificationDeletion holding a message and an error flag. getLink returns the message and
 * isAvailable returns the error flag, so code reading it as a LinkProvider sees the message as the
 * link and availability true exactly when isError is set. Equality and hashing cover both fields.
 */
package fortuna.feature.notificationHub.presentation;

import app.link.LinkProvider;
import kotlin.jvm.internal.Intrinsics;

public interface DeletionState extends LinkProvider {

    public static final class NotificationDeletion implements DeletionState {
        public final boolean isError;
        public final String message;

        public NotificationDeletion(String message, boolean isError) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.isError = isError;
        }

        @Override
        public String getLink() {
            return this.message;
        }

        @Override
        public boolean isAvailable() {
            return this.isError;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotificationDeletion)) {
                return false;
            }
            NotificationDeletion notificationDeletion = (NotificationDeletion) obj;
            if (!Intrinsics.areEqual(this.message, notificationDeletion.message) || this.isError != notificationDeletion.isError) {
                return false;
            }
            return true;
        }

        /**
         * The hash is the message hash times 31 plus 1 for an error or 0 otherwise; a message
         * hashing to 10 gives 311 with isError set and 310 without.
         */
        public int hashCode() {
            int hashCode = this.message.hashCode() * 31;
            boolean z = this.isError;
            int i = z ? 1 : 0;
            return hashCode + i;
        }

        public String toString() {
            return "NotificationDeletion(message=" + this.message + ", isError=" + this.isError + ")";
        }
    }
}
