package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import melnotro.theme.FortunaTheme

/**
 * The colors used by the Fortuna toolbar: the system bar color and the toolbar background.
 */
@Immutable
data class ToolbarColors(
    val systemColor: Color,
    val toolbarBackground: Color,
) {
    companion object {
        /**
         * Reads theme colors, so it must be called during composition. Both defaults come from the
         * same dark toolbar color, so a bare dark() gives two equal fields.
         */
        @Composable
        fun dark(
            systemColor: Color = FortunaTheme.colors.toolbarDark,
            toolbarBackground: Color = FortunaTheme.colors.toolbarDark,
        ): ToolbarColors = ToolbarColors(systemColor, toolbarBackground)

        /**
         * Same rules as dark, but with the light toolbar color.
         */
        @Composable
        fun light(
            systemColor: Color = FortunaTheme.colors.toolbarLight,
            toolbarBackground: Color = FortunaTheme.colors.toolbarLight,
        ): ToolbarColors = ToolbarColors(systemColor, toolbarBackground)
    }
}
