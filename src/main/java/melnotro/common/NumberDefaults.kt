package melnotro.common

/** A missing amount counts as zero. */
fun Double?.orZero(): Double = this ?: 0.0
