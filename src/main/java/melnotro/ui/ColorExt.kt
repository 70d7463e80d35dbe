package melnotro.ui

import androidx.compose.ui.graphics.Color

/** This colour string (#RRGGBB or #AARRGGBB) as a Compose colour; ColorParser.toColor gives its packed value. */
fun String.toColor(): Color = Color(ColorParser.toColor(this).toULong())
