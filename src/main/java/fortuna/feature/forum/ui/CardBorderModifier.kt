/*
 * Draws the node's content first and then fills, in borderColor and on top of it, the path that
 * Forum.createBubblePath builds from the current width and 8 dp in pixels.
 */
package fortuna.feature.forum.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

internal class CardBorderModifier(
    private val borderColor: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawContext: ContentDrawScope) {
        drawContext.drawContent()

        drawContext.drawPath(
            Forum.createBubblePath(drawContext.size.width, with(drawContext) { 8.dp.toPx() }),
            borderColor,
        )
    }
}
