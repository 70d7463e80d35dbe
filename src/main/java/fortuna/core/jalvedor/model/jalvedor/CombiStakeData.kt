/*
 * Carries stake per combination and per line, a valid-line count and a calculated flag, all
 * nullable.
 */
package fortuna.core.jalvedor.model.jalvedor

data class CombiStakeData(
    val calculated: Boolean? = null,
    val numOfValidLines: Int? = null,
    val stakePerCombination: Double? = null,
    val stakePerLine: Double? = null
)
