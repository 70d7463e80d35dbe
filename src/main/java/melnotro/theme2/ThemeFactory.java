package melnotro.theme2;

import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Builds the theme from the shared ColorPalette instance. The class is abstract and has only a
 * static method, so it is never instantiated.
 */
public abstract class ThemeFactory {
    /**
     * Each call returns a new ThemeConfig. Many roles reuse one palette color, for example
     * background, which appears many times.
     */
    public static final ThemeConfig createTheme() {
        ColorPalette colorPalette = ColorPalette.INSTANCE;
        // The arguments are positional and must follow ThemeConfig's parameter order. Swapping two
        // getters still compiles but silently swaps those roles' colors. The second list uses one
        // fixed color three times, with 1.0f in the middle and 0.7f at both ends.
        return new ThemeConfig(
                colorPalette.getPrimary(), colorPalette.getPrimary(), colorPalette.getPrimaryVariant(), colorPalette.getBackground(), colorPalette.getSurface(), colorPalette.getBackground(), colorPalette.getBackground(), colorPalette.getSurface(), colorPalette.getBackground(), colorPalette.getSurface(), colorPalette.getSurface(),
                colorPalette.getPrimary(), colorPalette.getBackground(), colorPalette.getAccent(), colorPalette.getSuccess(), colorPalette.getWarning(), colorPalette.getAccent(), colorPalette.getBackground(), colorPalette.getBackground(), colorPalette.getAccent(), colorPalette.getBackground(), colorPalette.getError(), colorPalette.getPrimary(), colorPalette.getPrimaryVariant(),
                colorPalette.getSurface(), colorPalette.getInfo(), colorPalette.getWarning(), colorPalette.getHighlight(), colorPalette.getTextPrimary(), colorPalette.getTextSecondary(), colorPalette.getTextSecondary(), colorPalette.getTextDisabled(), colorPalette.getTextPrimary(), colorPalette.getTextSecondary(), colorPalette.getTextPrimary(), colorPalette.getTextSecondary(), colorPalette.getBackground(),
                colorPalette.getDivider(), colorPalette.getTextPrimary(), colorPalette.getTextPrimary(), colorPalette.getBackground(), colorPalette.getBackground(), colorPalette.getBackground(), colorPalette.getBackground(), colorPalette.getBackground(), colorPalette.getBackground(), colorPalette.getAccent(), colorPalette.getBackground(), colorPalette.getAccent(), colorPalette.getAccent(),
                colorPalette.getBackground(), colorPalette.getAccent(), colorPalette.getBackground(), colorPalette.getNeutralLight(), colorPalette.getNeutralDark(), colorPalette.getDivider(), colorPalette.getOutline(), colorPalette.getOverlay(), colorPalette.getShadow(), colorPalette.getNeutralLight(), colorPalette.getNeutral(), colorPalette.getNeutral(), colorPalette.getNeutralLight(),
                colorPalette.getBackground(), colorPalette.getAccent(), colorPalette.getTextPrimary(),
                Brush.a_2.i(Brush.b, CollectionsKt.listOf(new Color[]{Color.box(Color.copy(colorPalette.getBackground(), 0.0f, 0.0f, 0.0f, 0.0f, 14, null)), Color.box(Color.copy(colorPalette.getSurface(), 1.0f, 0.0f, 0.0f, 0.0f, 14, null))}), 0.0f, 0.0f, 0, 14, null),
                Brush.a_2.b(Brush.b, CollectionsKt.listOf(new Color[]{Color.box(Color.copy(ColorKt.Color(4280385486L), 0.7f, 0.0f, 0.0f, 0.0f, 14, null)), Color.box(Color.copy(ColorKt.Color(4280385486L), 1.0f, 0.0f, 0.0f, 0.0f, 14, null)), Color.box(Color.copy(ColorKt.Color(4280385486L), 0.7f, 0.0f, 0.0f, 0.0f, 14, null))}), 0.0f, 0.0f, 0, 14, null),
                Brush.a_2.i(Brush.b, CollectionsKt.listOf(new Color[]{Color.box(colorPalette.getSurface()), Color.box(colorPalette.getBackground())}), 0.0f, 0.0f, 0, 14, null),
                true, null);
    }
}
