package melnotro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import melnotro.ui.Density;

public abstract class DensityKt {
    /**
     * Reads the density of the current composition, so the result changes with the screen. The
     * start and end group calls must stay paired.
     */
    public static final float dpToPx(float dp, Composer composer, int changed) {
        composer.startReplaceableGroup(1751363655);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1751363655, changed, -1, "fortuna.core.compose.ui.dpToPx (Density.kt:7)");
        }
        float px = ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).toPx(dp);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return px;
    }
}
