/*
 * Provides eight Compose colour values as packed longs, all computed once in the static
 * initializer from three ARGB constants. Several colour roles share the same value.
 */
package melnotro.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {
    public static final long colorAccent;
    public static final long colorBackground;
    public static final long colorBorder;
    public static final long colorPrimary;
    public static final long colorSecondary;
    public static final long colorSurface;
    public static final long colorText;
    public static final long colorTertiary;
    /**
     * Every field is static, so any ThemeColors instance, including this singleton, returns
     * identical values.
     */
    public static final ThemeColors INSTANCE = new ThemeColors();

    static {
        // ColorKt.Color turns a 32-bit ARGB value, passed here as a long, into Compose's packed
        // colour long. Primary, background and surface share this first value, secondary and
        // accent share the second, and tertiary, border and text share the third.
        long colorLong = ColorKt.Color(4289334798L);
        colorPrimary = colorLong;
        long colorLong2 = ColorKt.Color(4291847174L);
        colorSecondary = colorLong2;
        long colorLong3 = ColorKt.Color(4281436873L);
        colorTertiary = colorLong3;
        colorAccent = colorLong2;
        colorBackground = colorLong;
        colorSurface = colorLong;
        colorBorder = colorLong3;
        colorText = colorLong3;
    }

    public final long getColorAccent() {
        return colorAccent;
    }

    public final long getColorBackground() {
        return colorBackground;
    }

    public final long getColorBorder() {
        return colorBorder;
    }

    public final long getColorSurface() {
        return colorSurface;
    }

    public final long getColorText() {
        return colorText;
    }
}
