package fortuna.core.compose.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.draw.shadow as drawShadow
import androidx.compose.ui.unit.Dp

/**
 * A soft shadow under a pinned row: [radius] is the blur reach at full strength, [elevation] (0..1) the share of it
 * that is drawn.
 */
fun Modifier.shadow(elevation: Float, radius: Dp): Modifier = this.drawShadow(elevation = radius * elevation)

/** A round glow of [color] with the given [radius], blurred over [blurRadius], centred on the start of the element. */
fun Modifier.shadow(radius: Dp, color: Color, blurRadius: Dp): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint().asFrameworkPaint().apply {
            this.color = color.toArgb()
            setShadowLayer(blurRadius.toPx(), 0f, 0f, color.toArgb())
        }
        canvas.nativeCanvas.drawCircle(0f, 0f, radius.toPx(), paint)
    }
}
