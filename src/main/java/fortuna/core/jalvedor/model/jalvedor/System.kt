/*
 * Groups one system's index, enabled flag, active combination count and both stakes.
 */
package fortuna.core.jalvedor.model.jalvedor

data class System(
    val index: Int,
    val enabled: Boolean,
    val activeCombinationsCount: Int,
    val systemStake: SystemStake,
    val combinationStake: CombinationStake
)
