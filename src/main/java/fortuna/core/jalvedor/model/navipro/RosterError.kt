/*
 * Holds error and hit counts together with a winningFrom–winningTo range.
 */
package fortuna.core.jalvedor.model.navipro

data class RosterError(
    val numOfErrors: Int,
    val numOfHits: Int,
    val winningFrom: Int,
    val winningTo: Int
)
