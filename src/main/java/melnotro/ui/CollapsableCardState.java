/*
 * Immutable settings for a collapsible card: whether it starts expanded, whether an info button
 * shows, and its label text. The expanded flag is only a starting value; nothing here tracks
 * whether the card is open now, and equals compares all three fields.
 */
package melnotro.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CollapsableCardState {

    public static final int stable = 0;
    public final boolean isExpandedByDefault;
    public final boolean isInfoButtonVisible;
    public final String label;

    public CollapsableCardState(boolean isExpandedByDefault, boolean isInfoButtonVisible, String label) {
        // Label must be non-null because hashCode calls label.hashCode() directly.
        Intrinsics.checkNotNullParameter(label, "label");
        this.isExpandedByDefault = isExpandedByDefault;
        this.isInfoButtonVisible = isInfoButtonVisible;
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isExpandedByDefault() {
        return isExpandedByDefault;
    }

    public final boolean isInfoButtonVisible() {
        return isInfoButtonVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CollapsableCardState)) return false;
        CollapsableCardState collapsableCardState = (CollapsableCardState) obj;
        if (isExpandedByDefault != collapsableCardState.isExpandedByDefault) return false;
        if (isInfoButtonVisible != collapsableCardState.isInfoButtonVisible) return false;
        if (!Intrinsics.areEqual(label, collapsableCardState.label)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The label hash is added rather than multiplied in, so the two flags contribute 0, 31,
        // 961 or 992; e.g. expanded true, info false gives (1*31+0)*31 = 961 plus the label's
        // hash.
        return label.hashCode() + (((((isExpandedByDefault ? 1 : 0) * 31) + (isInfoButtonVisible ? 1 : 0)) * 31) + 0);
    }

    public final String toString() {
        return "CollapsableCardState(isExpandedByDefault=" + isExpandedByDefault + ", isInfoButtonVisible=" + isInfoButtonVisible + ", label=" + label + ")";
    }
}
