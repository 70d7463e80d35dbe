package melnotro.ui;

import androidx.compose.animation.core.RepeatMode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.google.accompanist.placeholder.PlaceholderKt;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import kotlin.jvm.internal.Intrinsics;
import melnotro.theme.AppTheme;

public abstract class ShimmerKt {
    public static final Modifier applyShimmer(Modifier modifier, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        composer.startReplaceableGroup(1574186544);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1574186544, changed, -1, "fortuna.core.compose.ui.fegShimmer (Shimmer.kt:15)");
        }
        // The highlight uses timing values 300 and 500 with RepeatMode.Restart, so each cycle
        // starts over instead of reversing.
        com.google.accompanist.placeholder.PlaceholderHighlight highlight = com.google.accompanist.placeholder.material.PlaceholderHighlightKt.shimmer(com.google.accompanist.placeholder.PlaceholderHighlight.a,
                androidx.compose.animation.core.AnimationSpecKt.d(
                        androidx.compose.animation.core.AnimationSpecKt.k(300, 500, null, 4, null),
                        RepeatMode.Restart,
                        0L,
                        4, null),
                0.0f, composer,
                (InfiniteRepeatableSpec.d << 3) | 8, 2);

        // The placeholder color is read from the theme on each call, so it follows theme changes.
        Modifier result = PlaceholderKt.d(modifier, true, AppTheme.INSTANCE.getColors(composer, 6).getPlaceholderColor(), androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(androidx.compose.ui.unit.Dp.constructor(12)), highlight, null, null, 48, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return result;
    }
}
