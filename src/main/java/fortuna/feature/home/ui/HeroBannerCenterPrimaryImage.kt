/*
 * Draws the left picture of a hero banner page across the available width, loading it through a
 * Coil request with both caches keyed by url.
 */
package fortuna.feature.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.ImageOrColorResource

private class HeroBannerCenterPrimaryImage(
    private val state: HeroBanner.PageState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        renderPrimaryImage(scope)
    }

    @Composable
    private fun renderPrimaryImage(scope: AnimatedVisibilityScope) {
        // A null leftPicture draws nothing; otherwise Fit scales the image uniformly to lie wholly
        // inside its bounds, pinned to the vertical center of the start edge.
        state.leftPicture?.ImageOrColorResource(
            modifier = Modifier.fillMaxWidth(),
            contentScale = androidx.compose.ui.layout.ContentScale.Fit,
            alignment = androidx.compose.ui.Alignment.CenterStart,
            imageRequestBuilder = HeroBannerCenterPrimaryImageRequest,
        )
    }
}
