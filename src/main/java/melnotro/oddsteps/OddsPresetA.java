/*
 * Supplies a fixed ascending list of odds thresholds built by concatenating a single 1.0, three
 * stepped ranges from stepValues, and four fixed high values.
 */
package melnotro.oddsteps;

import fortuna.feature.ticketArena.helpers.StepHelperKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OddsPresetA {
    // 1.0, then 1.1..3.0 by 0.1, 3.2..6.0 by 0.2, 7..10 by 1, then 30, 50, 100 and 101
    public final List getPresets() {
        // Each plus returns a new list with the next part appended, so order follows the nesting:
        // the literal 1.0 comes first and the four fixed values last.
        return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(Double.valueOf(1.0d)), StepHelperKt.stepValues(kotlin.ranges.RangesKt.rangeTo(1.1d, 3.0d), 0.1d)), StepHelperKt.stepValues(kotlin.ranges.RangesKt.rangeTo(3.2d, 6.0d), 0.2d)), StepHelperKt.stepValues(kotlin.ranges.RangesKt.rangeTo(7.0d, 10.0d), 1.0d)), CollectionsKt.listOf(Double.valueOf(30.0d), Double.valueOf(50.0d), Double.valueOf(100.0d), Double.valueOf(101.0d)));
    }

    /** The presets, as the filter screens ask for them. */
    @SuppressWarnings("unchecked")
    public final List<Double> invoke() {
        return getPresets();
    }
}
