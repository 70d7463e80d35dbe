/*
 * Builds the light base theme that the themes in BrandThemes start from. It takes colour roles
 * from ColorPalette in a fixed order, adds three gradient brushes and sets the light flag.
 * ThemeConfig reads its named roles by their position in this list, and dark() copies the list and
 * overwrites those same positions, so the list order is what ties the two together.
 */
package melnotro.theme2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

abstract class ThemeFactory {
    companion object {
        /**
         * JvmStatic exposes this to Java callers as a static method; each call returns a new
         * ThemeConfig built from new lists.
         */
        @JvmStatic
        fun createTheme(): ThemeConfig {
            val colorPalette = ColorPalette
            // Inserting or dropping an entry shifts every later index: ThemeConfig reads 4
            // (surface), 5 (background), 14 (success), 28 (textPrimary) and 29 (textSecondary)
            // from this list. The second gradient fades one colour from 70% to full alpha and
            // back.
            return ThemeConfig(listOf(
                    colorPalette.primary, colorPalette.primary, colorPalette.primaryVariant, colorPalette.background, colorPalette.surface, colorPalette.background, colorPalette.background, colorPalette.surface, colorPalette.background, colorPalette.surface, colorPalette.surface,
                    colorPalette.primary, colorPalette.background, colorPalette.accent, colorPalette.success, colorPalette.warning, colorPalette.accent, colorPalette.background, colorPalette.background, colorPalette.accent, colorPalette.background, colorPalette.error, colorPalette.primary, colorPalette.primaryVariant,
                    colorPalette.surface, colorPalette.info, colorPalette.warning, colorPalette.highlight, colorPalette.textPrimary, colorPalette.textSecondary, colorPalette.textSecondary, colorPalette.textDisabled, colorPalette.textPrimary, colorPalette.textSecondary, colorPalette.textPrimary, colorPalette.textSecondary, colorPalette.background,
                    colorPalette.divider, colorPalette.textPrimary, colorPalette.textPrimary, colorPalette.background, colorPalette.background, colorPalette.background, colorPalette.background, colorPalette.background, colorPalette.background, colorPalette.accent, colorPalette.background, colorPalette.accent, colorPalette.accent,
                    colorPalette.background, colorPalette.accent, colorPalette.background, colorPalette.neutralLight, colorPalette.neutralDark, colorPalette.divider, colorPalette.outline, colorPalette.overlay, colorPalette.shadow, colorPalette.neutralLight, colorPalette.neutral, colorPalette.neutral, colorPalette.neutralLight,
                    colorPalette.background, colorPalette.accent, colorPalette.textPrimary), listOf(
                    Brush.verticalGradient(listOf(colorPalette.background.copy(alpha = 0.0f), colorPalette.surface.copy(alpha = 1.0f))),
                    Brush.horizontalGradient(listOf(Color(4280385486L).copy(alpha = 0.7f), Color(4280385486L).copy(alpha = 1.0f), Color(4280385486L).copy(alpha = 0.7f))),
                    Brush.verticalGradient(listOf(colorPalette.surface, colorPalette.background))),
                    true)
        }
    }
}
