package fortuna.core.compose.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow as drawShadow
import androidx.compose.ui.unit.Dp

/**
 * A soft shadow under a pinned row: [radius] is the blur reach at full strength, [elevation] (0..1) the share of it
 * that is drawn.
 */
fun Modifier.shadow(elevation: Float, radius: Dp): Modifier = this.drawShadow(elevation = radius * elevation)
