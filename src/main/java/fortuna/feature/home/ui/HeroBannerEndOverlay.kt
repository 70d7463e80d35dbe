package fortuna.feature.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.Alignment
import kotlin.Function3
import kotlin.Unit

internal class HeroBannerEndOverlay(
    private val state: HeroBanner.HeroBannerState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                557702240,
                changed,
                -1,
                "fortuna.feature.home.ui.HeroBanner.HeroBannerPageAnimatedContentEnd.<anonymous>.<anonymous> (HeroBanner.kt:568)",
            )
        }
        val button = state.button
        // With no button in the state nothing is emitted and the overlay stays empty, while the
        // trace still opens and closes.
        if (button != null) {
            // This differs from HeroBannerCenterOverlay only in passing b_2.a.c() instead of e().
            HeroBanner.bannerButtonEntry(
                HeroBanner.INSTANCE,
                button,
                Alignment.a.c(),
                composer,
                560,
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
