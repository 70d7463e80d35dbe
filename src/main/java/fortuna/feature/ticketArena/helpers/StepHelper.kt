@file:JvmName("StepHelperKt")

package fortuna.feature.ticketArena.helpers

import kotlin.math.roundToInt

/**
 * The values from start to endInclusive in steps of step, e.g. (1.1..3.0).stepValues(0.1) = 1.1, 1.2, ... 3.0.
 * Each value is start + i * step rounded to 6 decimals, so the steps do not drift.
 */
fun ClosedFloatingPointRange<Double>.stepValues(step: Double): List<Double> {
    require(step > 0) { "step must be positive: $step" }
    val count = ((endInclusive - start) / step + 1e-9).toInt()
    return (0..count).map { i -> ((start + i * step) * 1_000_000).roundToInt() / 1_000_000.0 }
}
