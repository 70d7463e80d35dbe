package fortuna.feature.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.Alignment
import kotlin.Function3
import kotlin.Unit

internal class HeroBannerCenterOverlay(
    private val state: HeroBanner.HeroBannerState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                201657684,
                changed,
                -1,
                "fortuna.feature.home.ui.HeroBanner.HeroBannerPageAnimatedContentCenter.<anonymous>.<anonymous> (HeroBanner.kt:480)",
            )
        }
        val button = state.button
        // With no button in the state nothing is emitted and the overlay stays empty, while the
        // trace still opens and closes.
        if (button != null) {
            // This differs from HeroBannerEndOverlay only in passing b_2.a.e() instead of c().
            HeroBanner.bannerButtonEntry(
                HeroBanner.INSTANCE,
                button,
                Alignment.a.e(),
                composer,
                560,
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
