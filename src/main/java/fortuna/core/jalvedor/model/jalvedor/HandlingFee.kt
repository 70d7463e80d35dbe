/*
 * Fee record with all fields required and the type kept as plain text.
 */
package fortuna.core.jalvedor.model.jalvedor

data class HandlingFee(
    val amount: Double,
    val feeRate: Double,
    val feeType: String
)
