/*
 * Pairs a combination name with its accumulated winning value.
 */
package fortuna.core.jalvedor.model.navipro

data class RosterCombination(
    val accumulatedWinning: Int,
    val name: String
)
