/*
 * Groups optional stake and matching limits for a market; MarketData holds it in marketLimits, and
 * any field may be null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class MarketLimitsData(
    val minStake: Double? = null,
    val maxStake: Double? = null,
    val minAko: Int? = null,
    val restrictionMask: Int? = null,
    val shallMatchMask: Int? = null,
    val shallNotMatchMask: Int? = null,
    val marketDelay: Int? = null
)
