package melnotro.colors

import androidx.compose.ui.graphics.Color

/** Fixed colours that do not follow the theme. */
object Palette {
    /** The tint laid over banner pictures so their text stays readable. */
    val overlay: Color = Color.Black
}
