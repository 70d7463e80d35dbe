/*
 * Pairs required caption text with an optional icon, given as a nullable Integer, as an immutable
 * value compared on both fields.
 */
package melnotro.jalvedor4;

import kotlin.jvm.internal.Intrinsics;

public final class Caption {
    public final Integer icon;
    public final String text;

    public Caption(Integer icon, String text) {
        // Only text is passed to checkNotNullParameter. icon is not.
        Intrinsics.checkNotNullParameter(text, "text");
        this.icon = icon;
        this.text = text;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Caption)) {
            return false;
        }
        Caption caption = (Caption) obj;
        if (!Intrinsics.areEqual(this.icon, caption.icon)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, caption.text);
    }

    @Override
    public int hashCode() {
        Integer icon = this.icon;
        // A null icon counts as 0, so a caption with no icon and text "x" hashes to 0*31 + 120 =
        // 120. This matches equals, where areEqual treats two null icons as equal.
        return ((icon == null ? 0 : icon.hashCode()) * 31) + this.text.hashCode();
    }

    @Override
    public String toString() {
        return "Caption(icon=" + this.icon + ", text=" + this.text + ")";
    }
}
