/*
 * Wraps an optional total stake, null when no value is given.
 */
package fortuna.core.jalvedor.model.jalvedor

data class StakeStructureData(
    val stakeTotal: Double? = null
)
