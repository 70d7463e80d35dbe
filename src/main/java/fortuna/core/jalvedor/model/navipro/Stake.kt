/*
 * Holds four optional stake figures for a line and its combinations, all Doubles.
 */
package fortuna.core.jalvedor.model.navipro

data class Stake(
    val lineNumberOfCombinations: Double?,
    val lineSelectedElements: Double?,
    val stakePerCombination: Double?,
    val stakePerLine: Double?
)
