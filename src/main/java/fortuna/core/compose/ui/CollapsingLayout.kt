/*
 * Keeps one offset of the top section, in pixels, which the nested-scroll connection changes and
 * the custom layout reads. Upward scrolls reach the connection before the main section and
 * collapse the top first. Downward scrolls the main section could not use expand it afterwards.
 * Each measure pass places the top at that offset and gives the main section the remaining height.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import kotlin.math.roundToInt

/**
 * A top section over a main section. Scrolling the main section up first slides the top section
 * out of view; scrolling back down brings it in again once the main section has reached its top.
 */
@Composable
fun CollapsingLayout(
    modifier: Modifier = Modifier,
    topSection: @Composable BoxScope.() -> Unit,
    mainSection: @Composable BoxScope.() -> Unit,
) {
    // Set by each measure pass and used by move as the collapse limit; it is 0 before the first
    // measure, so no scroll is consumed until then.
    var topHeight by remember { mutableIntStateOf(0) }
    // 0 = fully shown, -topHeight = fully collapsed
    var offset by remember { mutableFloatStateOf(0f) }
    val connection = remember {
        object : NestedScrollConnection {
            private fun move(delta: Float): Offset {
                // Example: topHeight 200, offset -150, delta -80 gives newOffset -200 and used
                // -50, so the remaining -30 still reaches the child.
                val newOffset = (offset + delta).coerceIn(-topHeight.toFloat(), 0f)
                val used = newOffset - offset
                offset = newOffset
                return Offset(0f, used)
            }

            /**
             * A negative y is an upward scroll; the top section collapses before the child
             * scrolls.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0f) move(available.y) else Offset.Zero

            /**
             * Only what the child left over, once it can scroll no further down, expands the top
             * section.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0f) move(available.y) else Offset.Zero
        }
    }
    Layout(
        content = {
            Box(content = topSection)
            Box(content = mainSection)
        },
        modifier = modifier
            .nestedScroll(connection)
            .clipToBounds(),
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val top = measurables[0].measure(loose)
        topHeight = top.height
        // Clamped again because the top section may now be shorter than when the offset was set.
        val topOffset = offset.roundToInt().coerceIn(-top.height, 0)
        val visibleTop = top.height + topOffset
        // With a bounded height the main section gets what the visible top leaves, e.g. max 800
        // and visibleTop 150 give 650.
        val mainMax = if (constraints.hasBoundedHeight) (constraints.maxHeight - visibleTop).coerceAtLeast(0) else constraints.maxHeight
        val main = measurables[1].measure(loose.copy(maxHeight = mainMax))
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else visibleTop + main.height
        layout(constraints.maxWidth, height) {
            // A negative offset places the top section partly above the bounds, where clipToBounds
            // hides it.
            top.placeRelative(0, topOffset)
            main.placeRelative(0, visibleTop)
        }
    }
}
