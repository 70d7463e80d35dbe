/*
 * Sizes a toolbar avatar from the scroll position of a LazyListState, computing it inside
 * derivedStateOf so the image recomposes only when the computed size changes, not on every scroll
 * pixel.
 */
package fortuna.feature.evlaFen.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import melnotro.extensions.interpolate
import melnotro.resources.Drawables

@Composable
fun ToolbarAvatar(lazyListState: LazyListState) {
    // The avatar size follows the scroll offset while the first list item is visible.
    val avatarSize by remember(lazyListState) {
        // Keying remember on the list state rebuilds this derived state when a different
        // LazyListState is passed in.
        derivedStateOf {
            val progress = lazyListState.firstVisibleItemScrollOffset.toFloat()
            // Once item 0 has scrolled out of view, the offset no longer matters and the avatar
            // stays at its full 32 dp.
            val imageSize = if (lazyListState.firstVisibleItemIndex == 0) progress
                .interpolate(100f, 300f, 0f, 32f) else 32f
            // Clamping keeps the size between 0 and 32 dp, whatever interpolate returns.
            imageSize.coerceIn(0f, 32f)
        }
    }

    Image(
        modifier = Modifier
            .size(avatarSize.dp),
        painter = painterResource(id = Drawables.ic_avatar),
        contentDescription = null
    )
}
