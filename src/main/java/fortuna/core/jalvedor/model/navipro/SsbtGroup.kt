/*
 * Pairs an optional list of legs with an optional name and placed odds.
 */
package fortuna.core.jalvedor.model.navipro

data class SsbtGroup(
    val legs: List<Leg>?,
    val name: String?,
    val oddsPlaced: Double?
)
