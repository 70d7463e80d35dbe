package melnotro.jalvedor4;

import androidx.compose.ui.graphics.Color;

public final class StatusColors {

    public final long backgroundColor;

    public final long textColor;

    /**
     * The marker argument is ignored, and this just delegates to the two-argument constructor.
     */
    public StatusColors(long backgroundColor, long textColor, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(backgroundColor, textColor);
    }

    public final long getBackgroundColor() {
        return this.backgroundColor;
    }

    public final long getTextColor() {
        return this.textColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusColors)) {
            return false;
        }
        StatusColors statusColors = (StatusColors) other;
        // Colors are compared, hashed and printed through p1, not as raw longs. Keep equals,
        // hashCode and toString on the same p1 calls.
        if (!Color.equals(this.backgroundColor, statusColors.backgroundColor)) {
            return false;
        }
        return Color.equals(this.textColor, statusColors.textColor);
    }

    @Override
    public int hashCode() {
        return (Color.hashCode(this.backgroundColor) * 31) + Color.hashCode(this.textColor);
    }

    public StatusColors(long backgroundColor, long textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public String toString() {
        return "StatusColors(backgroundColor=" + Color.toString(this.backgroundColor) + ", textColor=" + Color.toString(this.textColor) + ")";
    }
}
