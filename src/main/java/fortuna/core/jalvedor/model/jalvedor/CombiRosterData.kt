/*
 * Holds one combination's name, odd, stake, winning amounts and result; every field is nullable
 * and defaults to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class CombiRosterData(
    val name: String? = null,
    val odd: Double? = null,
    val stake: Double? = null,
    val winning: Double? = null,
    val falcAccumulatedWinning: Double? = null,
    val combinationResult: CombinationResult? = null
)
