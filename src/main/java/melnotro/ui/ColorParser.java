/*
 * Turns color strings into Compose color values with Android's parser; toColor lets an unparseable
 * string throw, while toColorOrDefault returns the caller's fallback instead.
 */
package melnotro.ui;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ColorParser {
    public static final long toColor(String $this$toColor) {
        Intrinsics.checkNotNullParameter($this$toColor, "<this>");
        return ColorKt.Color(Color.parseColor($this$toColor));
    }

    public static final long toColorOrDefault(String $this$toColor, long defaultColor) {
        long color;
        Intrinsics.checkNotNullParameter($this$toColor, "$this$toColor");
        try {
            color = ColorKt.Color(Color.parseColor($this$toColor));
        } catch (IllegalArgumentException ignored) {
            color = defaultColor;
        }
        return color;
    }
}
