package fortuna.feature.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal class HeroBannerEndOverlay(
    private val state: HeroBanner.PageState,
) {
    // Content of the AnimatedVisibility at HeroBanner.kt:568
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val button = state.button
        // With no button in the state nothing is emitted and the overlay stays empty.
        if (button != null) {
            // This differs from HeroBannerCenterOverlay only in passing Alignment.CenterEnd instead of Center.
            HeroBanner.HeroButton(button, Alignment.CenterEnd)
        }
    }
}
