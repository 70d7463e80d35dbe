package melnotro.theme2

import androidx.compose.ui.graphics.Color

/**
 * The fixed colours of the Fortuna design (the themes pick their roles from these), plus the brand-specific loader
 * and highlight colours: Fortuna yellow, Casa Pariurilor (CP) green, the Croatian site's (HR) blue.
 */
object ColorPalette {
    val primary = Color(0xFFFFDB01)
    val primaryVariant = Color(0xFFE5C400)
    val accent = Color(0xFF0062FF)
    val background = Color(0xFFF2F2F2)
    val surface = Color(0xFFFFFFFF)
    val success = Color(0xFF20A14D)
    val warning = Color(0xFFFF8A00)
    val error = Color(0xFFE5202E)
    val info = Color(0xFF0062FF)
    val highlight = Color(0xFFFFDB01)
    val textPrimary = Color(0xFF1D1D1B)
    val textSecondary = Color(0xFF6B6B6B)
    val textDisabled = Color(0xFFB3B3B3)
    val divider = Color(0xFFE0E0E0)
    val neutral = Color(0xFF8C8C8C)
    val neutralLight = Color(0xFFE6E6E6)
    val neutralDark = Color(0xFF4D4D4D)
    val outline = Color(0xFFCCCCCC)
    val overlay = Color(0x99000000)
    val shadow = Color(0x33000000)
    val grey = Color(0xFF8C8C8C)
    val gold = Color(0xFFD4AF37)

    val defaultLoader = Color(0xFFFFDB01)
    val cpLoader = Color(0xFF007A3D)
    val hrLoader = Color(0xFF0055A4)

    val highlightLight = Color(0xFFFFDB01)
    val highlightDark = Color(0xFFFFE34D)
    val cpHighlight = Color(0xFF007A3D)
    val hrHighlightLight = Color(0xFF0055A4)
    val hrHighlightDark = Color(0xFF4D8FD6)
}
