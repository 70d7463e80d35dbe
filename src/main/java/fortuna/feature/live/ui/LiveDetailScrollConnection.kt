/*
 * Gives a scroll state first claim on upward nested scrolls, so it moves before the inner content
 * does.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class LiveDetailScrollConnection(
    val scrollState: ScrollState,
) : NestedScrollConnection {
    // Upward scrolls are consumed by the scroll state first; downward scrolls pass through.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0f) {
            Offset.Zero
        } else {
            Offset(
                x = 0f,
                y = -scrollState.dispatchRawDelta(delta = -available.y),
            )
        }
}
