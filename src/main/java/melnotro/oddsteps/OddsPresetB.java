/*
 * Supplies a fixed list of odds steps. getPresets builds it anew on each call by appending a
 * one-element list to the stepped range, and invoke returns the same.
 */
package melnotro.oddsteps;

import fortuna.feature.ticketArena.helpers.StepHelperKt;

import kotlin.ranges.RangesKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OddsPresetB {
    // 1..10 by 1, then 11
    public final List getPresets() {
        return CollectionsKt.plus(StepHelperKt.stepValues(RangesKt.rangeTo(1.0d, 10.0d), 1.0d), kotlin.collections.CollectionsKt.listOf(Double.valueOf(11.0d)));
    }

    /** The presets, as the filter screens ask for them. */
    @SuppressWarnings("unchecked")
    public final List<Double> invoke() {
        return getPresets();
    }
}
