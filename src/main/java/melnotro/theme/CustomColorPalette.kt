package melnotro.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Fixed colours of the premade AKO cards, which keep their own palette in light and dark themes:
 * the purple gradient card, mint for a tip on the bet slip, translucent whites for the rest.
 */
object CustomColorPalette {
    val colors: Colors = Colors()

    class Colors {
        val cardBackground: Brush = Brush.verticalGradient(listOf(Color(0xFF5B2C9F), Color(0xFF3B1F6B)))
        val purple: Color = Color(0xFF5B2C9F)
        val onPurple: Color = Color(0xFFFFFFFF)
        val mint: Color = Color(0xFF3DDCB0)
        val darkMint: Color = Color(0xFF0B5E48)
        val origin: Color = Color(0x33FFFFFF)
        val lightWhite: Color = Color(0x99FFFFFF)
        val white: Color = Color(0xFFFFFFFF)
    }
}
