package fortuna.feature.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import fortuna.core.compose.ui.ImageOrColorResource

internal class HeroBannerEndImage(
    private val state: HeroBanner.PageState,
) {
    // Content of the AnimatedVisibility at HeroBanner.kt:508
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The end side reads leftPicture, while HeroBannerStartImage reads rightPicture. Swapping
        // them swaps which picture appears on each side.
        val marker = state.leftPicture
        // A null picture emits nothing, so this slot stays empty.
        if (marker != null) {
            // This differs from the other side's image only in the alignment and in the request object.
            marker.ImageOrColorResource(
                Modifier.fillMaxSize(),
                null,
                ContentScale.Fit,
                Alignment.CenterStart,
                null,
                HeroBannerEndImageRequest,
            )
        }
    }
}
