package melnotro.theme2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * One brand and mode's theme for views drawn outside Compose: the colour roles in the order ThemeFactory lists them,
 * its three gradients and whether it is a light theme. Only the roles the ticket notification rows read are named.
 */
class ThemeConfig(private val roles: List<Color>, val gradients: List<Brush>, val isLight: Boolean) {

    fun primaryBackground(): Color = roles[PRIMARY_BACKGROUND]

    fun bottomBackground(): Color = roles[BOTTOM_BACKGROUND]

    fun titleColor(): Color = roles[TITLE]

    fun textColor(): Color = roles[TEXT]

    fun winningColor(): Color = roles[WINNING]

    /** This theme in dark mode: dark surfaces and light text for the roles above, the winning colour kept. */
    fun dark(): ThemeConfig = ThemeConfig(
        roles.toMutableList().apply {
            this[PRIMARY_BACKGROUND] = Color(0xFF1E1E1E)
            this[BOTTOM_BACKGROUND] = Color(0xFF121212)
            this[TITLE] = Color(0xFFFFFFFF)
            this[TEXT] = Color(0xFFB3B3B3)
        },
        gradients,
        false,
    )

    private companion object {
        // Places in ThemeFactory's list: the surface and background pair, success, the primary and secondary text.
        const val PRIMARY_BACKGROUND = 4
        const val BOTTOM_BACKGROUND = 5
        const val WINNING = 14
        const val TITLE = 28
        const val TEXT = 29
    }
}
