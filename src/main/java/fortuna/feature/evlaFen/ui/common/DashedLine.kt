/*
 * Draws a horizontal dashed line through the middle of a 1dp-high canvas that spans the given
 * width. The dashes are 4dp long with 4dp gaps, converted to pixels for the current density.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

/** A 1dp dashed divider across the full width (the cut line above a betslip card's copy button). */
@Composable
fun DashedLine(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier = modifier.fillMaxWidth().height(1.dp)) {
        // With y at half the height and a stroke as thick as the canvas, the line fills the canvas
        // exactly.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx())),
        )
    }
}
