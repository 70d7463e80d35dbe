package melnotro.jalvedor4

import androidx.compose.ui.graphics.Color

/**
 * Colours are compared, hashed and printed as Color values, not as raw longs.
 */
data class StatusColors(
    val backgroundColor: Color,
    val textColor: Color,
)
