/*
 * Pairs a stake amount with a locked flag; unlike its neighbours, both fields are required.
 */
package fortuna.core.jalvedor.model.jalvedor

data class CombinationStake(
    val locked: Boolean,
    val stake: Double
)
