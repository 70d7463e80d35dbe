/*
 * Draws the right picture of a hero banner page over all available space, loading it through a
 * Coil request with both caches keyed by url.
 */
package fortuna.feature.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.ImageOrColorResource

private class HeroBannerCenterSecondaryImage(
    private val state: HeroBanner.PageState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        renderSecondaryImage(scope)
    }

    @Composable
    private fun renderSecondaryImage(scope: AnimatedVisibilityScope) {
        // Nothing is drawn when rightPicture is null; Fit keeps the image's aspect ratio within
        // that space, and CenterEnd pins it to the end edge, opposite the primary image.
        state.rightPicture?.ImageOrColorResource(
            modifier = Modifier.fillMaxSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.Fit,
            alignment = androidx.compose.ui.Alignment.CenterEnd,
            imageRequestBuilder = HeroBannerCenterSecondaryImageRequest,
        )
    }
}
