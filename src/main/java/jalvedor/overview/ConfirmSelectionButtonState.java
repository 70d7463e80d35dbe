/*
 * Immutable value holding an icon id, a required title and an optional share text, with equality,
 * hashing and string form built from all three fields.
 */
package jalvedor.overview;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmSelectionButtonState {
    public final int icon;
    public final String titleText;
    public final String shareText;

    /**
     * titleText must be non-null or the Kotlin null check throws; shareText may be null.
     */
    public ConfirmSelectionButtonState(int icon, String titleText, String shareText) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        this.icon = icon;
        this.titleText = titleText;
        this.shareText = shareText;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getShareText() {
        return this.shareText;
    }

    public final String getTitleText() {
        return this.titleText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmSelectionButtonState)) {
            return false;
        }
        ConfirmSelectionButtonState o = (ConfirmSelectionButtonState) other;
        return this.icon == o.icon &&
               Intrinsics.areEqual(this.titleText, o.titleText) &&
               Intrinsics.areEqual(this.shareText, o.shareText);
    }

    @Override
    public int hashCode() {
        // Starts from icon and folds in each text with the 31 multiplier; a null shareText adds 0,
        // which matches equals, where two null share texts are equal.
        int result = this.icon;
        result = (result * 31) + this.titleText.hashCode();
        result = (result * 31) + (this.shareText == null ? 0 : this.shareText.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ConfirmSelectionButtonState(icon=" + this.icon + ", titleText=" + this.titleText + ", shareText=" + this.shareText + ')';
    }
}
