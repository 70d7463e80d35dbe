package fortuna.core.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.theme.FortunaTheme

/**
 * How a tab screen draws its tab row: height, side padding, colors, the indicator and the elevation. A screen with
 * one tab hides the row unless alwaysShowTabs is set.
 */
@Immutable
class UiDefaults(
    val height: Dp,
    val paddingHorizontal: Dp,
    val backgroundColor: Color,
    val indicatorColor: Color,
    val unselectedTextColor: Color,
    val indicatorHeight: Dp,
    val elevation: Dp,
    val alwaysShowTabs: Boolean,
) {
    fun tabRowHeight(): Dp = height

    fun tabRowColor(): Color = backgroundColor

    fun indicatorColor(): Color = indicatorColor

    fun indicatorHeight(): Dp = indicatorHeight

    fun unselectedTextColor(): Color = unselectedTextColor

    fun elevation(): Dp = elevation

    fun alwaysShowTabs(): Boolean = alwaysShowTabs

    companion object {
        /** The theme's tab row, with any of its values replaced. */
        @Composable
        fun create(
            height: Dp = 48.dp,
            paddingHorizontal: Dp = 0.dp,
            backgroundColor: Color = FortunaTheme.colors.tabRowBackground,
            indicatorColor: Color = FortunaTheme.colors.accent,
            unselectedTextColor: Color = FortunaTheme.colors.textSecondary,
            indicatorHeight: Dp = 2.dp,
            elevation: Dp = 4.dp,
            alwaysShowTabs: Boolean = false,
        ): UiDefaults = UiDefaults(
            height,
            paddingHorizontal,
            backgroundColor,
            indicatorColor,
            unselectedTextColor,
            indicatorHeight,
            elevation,
            alwaysShowTabs,
        )

        /** The theme's tab row as it is. */
        @Composable
        fun rememberDefaults(): UiDefaults = create()
    }
}
