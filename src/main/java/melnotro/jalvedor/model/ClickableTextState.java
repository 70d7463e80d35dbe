/*
 * Immutable UI value holding a title and a click callback. The constructor rejects null for
 * either, so hashCode and toString dereference both without guards.
 */
package melnotro.jalvedor.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * UI state pairing a title with the kotlin.jvm.functions.Function0 callback run when the text is clicked.
 */
public final class ClickableTextState {
    public final String title;
    public final kotlin.jvm.functions.Function0 onClicked;

    public ClickableTextState(String str, kotlin.jvm.functions.Function0 function0) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(function0, "onClicked");
        this.title = str;
        this.onClicked = function0;
    }

    public final kotlin.jvm.functions.Function0 getOnClicked() {
        return this.onClicked;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickableTextState)) {
            return false;
        }
        ClickableTextState clickableTextState = (ClickableTextState) obj;
        // Equality includes the callback object, so two states with the same title still differ
        // whenever their callbacks are not equal by the callback's own equals.
        return Intrinsics.areEqual(this.title, clickableTextState.title) && Intrinsics.areEqual(this.onClicked, clickableTextState.onClicked);
    }

    public int hashCode() {
        // Multiplies the title hash by 31 and adds the callback's hash, using the same two fields
        // that equals compares.
        return (this.title.hashCode() * 31) + this.onClicked.hashCode();
    }

    public String toString() {
        return "ClickableTextState(title=" + this.title + ", onClicked=" + this.onClicked + ")";
    }
}
