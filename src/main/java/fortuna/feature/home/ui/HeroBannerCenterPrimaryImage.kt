package fortuna.feature.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.ImageOrColorResource

private class HeroBannerCenterPrimaryImage(
    private val state: HeroBanner.PageState,
) : @Composable (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override operator fun invoke(scope: AnimatedVisibilityScope) {
        renderPrimaryImage(scope)
    }

    @Composable
    private fun renderPrimaryImage(scope: AnimatedVisibilityScope) {
        // Draws nothing when leftPicture is null. It pairs with the secondary image, which uses
        // rightPicture and a different alignment.
        state.leftPicture?.ImageOrColorResource(
            modifier = Modifier.h(),
            contentScale = androidx.compose.ui.layout.ContentScale.a.e(),
            alignment = androidx.compose.ui.Alignment.a.d(),
            imageRequestBuilder = HeroBannerCenterPrimaryImageRequest,
        )
    }
}
