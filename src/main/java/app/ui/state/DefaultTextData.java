/*
 * Immutable UI value holding a text and a flag for whether the empty view should show. Equality
 * and hashing use both fields, so two instances with the same text but different flags are
 * unequal.
 */
package app.ui.state;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultTextData {

    public final String text;
    public final boolean showEmptyView;

    public DefaultTextData(String text, boolean showEmptyView) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.showEmptyView = showEmptyView;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultTextData)) {
            return false;
        }
        DefaultTextData defaultTextData = (DefaultTextData) obj;
        if (!Intrinsics.areEqual(this.text, defaultTextData.text)) {
            return false;
        }
        // The text is compared first, and the flag is checked only if the texts match.
        return this.showEmptyView == defaultTextData.showEmptyView;
    }

    public int hashCode() {
        // For example, text "a" has hash 97, so 97 * 31 = 3007. Adding 1 when showEmptyView is
        // true gives 3008, and adding 0 gives 3007.
        int iHashCode = this.text.hashCode() * 31;
        int i = this.showEmptyView ? 1 : 0;
        return iHashCode + i;
    }

    public String toString() {
        return "DefaultTextData(text=" + this.text + ", showEmptyView=" + this.showEmptyView + ")";
    }
}
