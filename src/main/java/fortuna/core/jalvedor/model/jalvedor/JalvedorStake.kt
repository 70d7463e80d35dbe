/*
 * Gathers nullable stake data, all null by default: combination entries, string-keyed user
 * entries, totals and a combi stake, so readers must handle absent values.
 */
package fortuna.core.jalvedor.model.jalvedor

data class JalvedorStake(
    val combiStakeEntries: List<CombiStakeData>? = null,
    val entries: Map<String, UserStakeData>? = null,
    val extraStakePoints: Int? = null,
    val stakeTotal: Double? = null,
    val loyaltyPointsStakeTotal: Double? = null,
    val netStake: Double? = null,
    val combi: MaxiCombiStake? = null
)
