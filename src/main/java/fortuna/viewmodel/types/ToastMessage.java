/*
 * Immutable message text with an error flag, using value equality over both fields.
 */
package fortuna.viewmodel.types;

import kotlin.jvm.internal.Intrinsics;

public final class ToastMessage {

    public final String message;
    public final boolean isError;

    public ToastMessage(String message, boolean isError) {
        // A non-null message lets hashCode call message.hashCode() without a check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.isError = isError;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isError() {
        return this.isError;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToastMessage)) {
            return false;
        }
        ToastMessage toastMessage = (ToastMessage) obj;
        return Intrinsics.areEqual(this.message, toastMessage.message) && this.isError == toastMessage.isError;
    }

    public int hashCode() {
        // Example: message "a" (hash 97) with isError true gives 97*31 + 1 = 3008.
        return (this.message.hashCode() * 31) + (this.isError ? 1 : 0);
    }

    public String toString() {
        return "ToastMessage(message=" + this.message + ", isError=" + this.isError + ")";
    }
}
