/*
 * Holds a stake amount with its locked flag; neither may be null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class SystemStake(
    val locked: Boolean,
    val stake: Double
)
