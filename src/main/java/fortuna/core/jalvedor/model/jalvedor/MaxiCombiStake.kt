/*
 * Pairs a required flag for locking the total stake with a required list of systems.
 */
package fortuna.core.jalvedor.model.jalvedor

data class MaxiCombiStake(
    val totalStakeLocked: Boolean,
    val systems: List<System>
)
