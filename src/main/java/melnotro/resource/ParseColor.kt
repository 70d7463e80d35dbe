package melnotro.resource

import androidx.compose.ui.graphics.Color

/** Parses "#RRGGBB" or "#AARRGGBB" (android.graphics.Color syntax); [default] when it is not a colour. */
fun parseColor(value: String, default: Color): Color =
    try {
        Color(android.graphics.Color.parseColor(value.trim()))
    } catch (e: IllegalArgumentException) {
        default
    } catch (e: IndexOutOfBoundsException) {
        default
    }
