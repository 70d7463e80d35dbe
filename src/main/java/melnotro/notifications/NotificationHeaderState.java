package melnotro.notifications;

import melnotro.ry.m;

/**
 * State for a header with text plus settings and close callbacks.
 */
public final class NotificationHeaderState {
    public final melnotro.qy.a_2 onCloseClicked;
    public final melnotro.qy.a_2 onSettingsClicked;
    public final String text;

    /**
     * Argument order is text, settings callback, close callback. Do not swap the two callbacks of
     * the same type.
     */
    public NotificationHeaderState(String text, melnotro.qy.a_2 onSettingsClicked, melnotro.qy.a_2 onCloseClicked) {
        m.l(text, "text");
        m.l(onSettingsClicked, "onSettingsClicked");
        m.l(onCloseClicked, "onCloseClicked");
        this.text = text;
        this.onSettingsClicked = onSettingsClicked;
        this.onCloseClicked = onCloseClicked;
    }

    public final melnotro.qy.a_2 getOnCloseClicked() {
        return this.onCloseClicked;
    }

    public final melnotro.qy.a_2 getOnSettingsClicked() {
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
        if (!m.g(this.text, notificationHeaderState.text)) {
            return false;
        }
        if (!m.g(this.onSettingsClicked, notificationHeaderState.onSettingsClicked)) {
            return false;
        }
        return m.g(this.onCloseClicked, notificationHeaderState.onCloseClicked);
    }

    public int hashCode() {
        // Mixes the same three fields as equals, in the same order.
        return (((this.text.hashCode() * 31) + this.onSettingsClicked.hashCode()) * 31) + this.onCloseClicked.hashCode();
    }

    public String toString() {
        String text = this.text;
        melnotro.qy.a_2 onSettingsClicked = this.onSettingsClicked;
        melnotro.qy.a_2 onCloseClicked = this.onCloseClicked;
        return "NotificationHeaderState(text=" + text + ", onSettingsClicked=" + onSettingsClicked + ", onCloseClicked=" + onCloseClicked + ")";
    }
}
