package melnotro.oddsteps;

import fortuna.feature.ticketArena.helpers.StepHelperKt;

import melnotro.xy.m;

import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class OddsPresetB {
    // 1..10 by 1, then 11
    public final List getPresets() {
        // 11 is appended after the stepped range, one above its upper bound of 10.
        return CollectionsKt___CollectionsKt.plus(StepHelperKt.stepValues(m.b(1.0d, 10.0d), 1.0d), melnotro.dy.m.e(Double.valueOf(11.0d)));
    }
}
