/*
 * Holds two required whole-number timing values, neither of which has a default.
 */
package fortuna.core.jalvedor.model.jalvedor

data class JalvedorInfoData(
    val timeSettled: Int,
    val payoutDetailsTime: Int,
)
