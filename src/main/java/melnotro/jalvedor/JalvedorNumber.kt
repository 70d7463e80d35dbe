package melnotro.jalvedor

/**
 * The public number of a betslip, as the arena shows it (e.g. in the ticket header) and opens its
 * detail with.
 */
data class JalvedorNumber(val value: String)
