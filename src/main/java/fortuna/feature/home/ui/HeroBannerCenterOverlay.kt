package fortuna.feature.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal class HeroBannerCenterOverlay(
    private val state: HeroBanner.PageState,
) {
    // Content of the AnimatedVisibility at HeroBanner.kt:480
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val button = state.button
        // With no button in the state nothing is emitted and the overlay stays empty.
        if (button != null) {
            // This differs from HeroBannerEndOverlay only in passing Alignment.Center instead of CenterEnd.
            HeroBanner.HeroButton(button, Alignment.Center)
        }
    }
}
