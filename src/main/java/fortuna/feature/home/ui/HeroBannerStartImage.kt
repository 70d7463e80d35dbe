package fortuna.feature.home.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.ImageOrColorResource
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import kotlin.Function3
import kotlin.Unit

internal class HeroBannerStartImage(
    private val state: HeroBanner.HeroBannerState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -778539829,
                changed,
                -1,
                "fortuna.feature.home.ui.HeroBanner.HeroBannerPageAnimatedContentStart.<anonymous> (HeroBanner.kt:596)",
            )
        }
        // The start side reads rightPicture, while HeroBannerEndImage reads leftPicture. Swapping
        // them swaps which picture appears on each side.
        val marker = state.rightPicture
        // A null picture emits nothing, so this slot stays empty.
        if (marker != null) {
            val modifier = SizeKt.f(Modifier, 0.0f, 1, null)
            // This differs from the end image only in passing b_2.a.c() instead of d() and in the
            // request object.
            ImageOrColorResource(
                marker,
                modifier,
                null,
                ContentScale.a.e(),
                Alignment.a.c(),
                null,
                HeroBannerStartImageRequest,
                composer,
                1600568,
                18,
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
