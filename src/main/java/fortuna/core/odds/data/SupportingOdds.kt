package fortuna.core.odds.data

/**
 * SupportingOdds represents certain market and the support groups of the odds associated with it.
 */
data class SupportingOdds(
    val marketId: String,
    val supportGroup: Map<String, Int>,
    val supportGroupEx: Map<String, Int>
)
