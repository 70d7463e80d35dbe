package melnotro.betslipcore

/** The amount to pay; a missing amount is 0. */
fun Double?.toAmount(): Double = this ?: 0.0
