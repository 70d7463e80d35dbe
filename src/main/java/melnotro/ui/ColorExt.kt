package melnotro.ui

import androidx.compose.ui.graphics.Color

/** This colour string (#RRGGBB or #AARRGGBB) as a Compose colour; ColorsKt2.toColor gives its packed value. */
fun String.toColor(): Color = Color(ColorsKt2.toColor(this).toULong())
