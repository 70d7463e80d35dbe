package app.ui.lazy;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.VisibilityThresholdsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.IntOffset;

public abstract class PulseModifierKt {
    /**
     * The literals 1.0f and 1500.0f go straight into h.h, so changing them changes the effect for
     * every caller.
     */
    public static final androidx.compose.ui.c pulse(androidx.compose.foundation.lazy.LazyItemScope receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return receiver.c(androidx.compose.ui.c.a, AnimationSpecKt.spring(1.0f, 1500.0f, IntOffset.b(VisibilityThresholdsKt.getVisibilityThreshold(IntOffset.b))));
    }
}
