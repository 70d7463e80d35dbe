package melnotro.common

/** A missing amount counts as zero. */
fun Double?.orZero(): Double = this ?: 0.0

/** A missing count counts as zero. */
fun Int?.toDoubleOrZero(): Double = this?.toDouble() ?: 0.0
