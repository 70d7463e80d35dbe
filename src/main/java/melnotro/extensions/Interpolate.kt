package melnotro.extensions

/**
 * Maps this value linearly from the range inMin..inMax onto outMin..outMax (not clamped: callers coerce the result).
 */
fun Float.interpolate(inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
    outMin + (this - inMin) * (outMax - outMin) / (inMax - inMin)
