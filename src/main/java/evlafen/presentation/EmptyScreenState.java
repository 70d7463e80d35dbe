/*
 * Immutable value describing an empty or error screen: an icon id, a title, and an optional
 * message and button. It is compared and hashed by all four fields.
 */
package evlafen.presentation;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyScreenState {
    public final int icon;
    public final String title;
    public final String message;
    public final ButtonState button;

    public EmptyScreenState(int icon, String title, String message, ButtonState button) {
        // Only title is checked. message and button may be null; equals treats a null as matching
        // another null, and hashCode counts a null as 0.
        Intrinsics.checkNotNullParameter(title, "title");

        this.icon = icon;
        this.title = title;
        this.message = message;
        this.button = button;
    }

    public final int getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    public final ButtonState getButton() {
        return button;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof EmptyScreenState)) {
            return false;
        }

        final EmptyScreenState emptyScreenState = (EmptyScreenState) other;
        // icon is an int, so it is compared directly. The three reference fields go through
        // areEqual, which accepts nulls.
        if (icon != emptyScreenState.icon) {
            return false;
        }

        if (!Intrinsics.areEqual(title, emptyScreenState.title)) {
            return false;
        }

        if (!Intrinsics.areEqual(message, emptyScreenState.message)) {
            return false;
        }

        if (!Intrinsics.areEqual(button, emptyScreenState.button)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds icon, title, message and button with multiplier 31. For example, icon 2
        // with a null message and a null button gives (62 + title hash) * 31 * 31, and the button
        // then adds 0.
        final int num = ((icon * 31) + title.hashCode()) * 31;
        final String str = message;
        final int num2 = (num + (str == null ? 0 : str.hashCode())) * 31;
        final ButtonState buttonState = button;
        return num2 + (buttonState != null ? buttonState.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EmptyScreenState(icon=" + icon + ", title=" + title + ", message=" + message + ", button=" + button + ")";
    }
}
