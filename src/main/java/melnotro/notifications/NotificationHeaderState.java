package melnotro.notifications;

import kotlin.jvm.internal.Intrinsics;

/**
 * State for a header with text plus settings and close callbacks.
 */
public final class NotificationHeaderState {
    public final kotlin.jvm.functions.Function0 onCloseClicked;
    public final kotlin.jvm.functions.Function0 onSettingsClicked;
    public final String text;

    /**
     * Argument order is text, settings callback, close callback. Do not swap the two callbacks of
     * the same type.
     */
    public NotificationHeaderState(String text, kotlin.jvm.functions.Function0 onSettingsClicked, kotlin.jvm.functions.Function0 onCloseClicked) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onSettingsClicked, "onSettingsClicked");
        Intrinsics.checkNotNullParameter(onCloseClicked, "onCloseClicked");
        this.text = text;
        this.onSettingsClicked = onSettingsClicked;
        this.onCloseClicked = onCloseClicked;
    }

    public final kotlin.jvm.functions.Function0 getOnCloseClicked() {
        return this.onCloseClicked;
    }

    public final kotlin.jvm.functions.Function0 getOnSettingsClicked() {
        return this.onSettingsClicked;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * The callbacks are compared as well as the text. Two states with equal text but different
     * callback objects may be unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationHeaderState)) {
            return false;
        }
        NotificationHeaderState notificationHeaderState = (NotificationHeaderState) obj;
        if (!Intrinsics.areEqual(this.text, notificationHeaderState.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onSettingsClicked, notificationHeaderState.onSettingsClicked)) {
            return false;
        }
        return Intrinsics.areEqual(this.onCloseClicked, notificationHeaderState.onCloseClicked);
    }

    public int hashCode() {
        // Mixes the same three fields as equals, in the same order.
        return (((this.text.hashCode() * 31) + this.onSettingsClicked.hashCode()) * 31) + this.onCloseClicked.hashCode();
    }

    public String toString() {
        String text = this.text;
        kotlin.jvm.functions.Function0 onSettingsClicked = this.onSettingsClicked;
        kotlin.jvm.functions.Function0 onCloseClicked = this.onCloseClicked;
        return "NotificationHeaderState(text=" + text + ", onSettingsClicked=" + onSettingsClicked + ", onCloseClicked=" + onCloseClicked + ")";
    }
}
