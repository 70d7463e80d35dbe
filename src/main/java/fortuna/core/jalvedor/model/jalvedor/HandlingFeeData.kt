/*
 * Fee record whose fields all default to null, with the type limited to a fixed enum.
 */
package fortuna.core.jalvedor.model.jalvedor

data class HandlingFeeData(
    val amount: Double? = null,
    val feeRate: Double? = null,
    val feeType: FeeType? = null
) {
    enum class FeeType {
        PAYMENT_BASED_MINUS,
        PAYMENT_BASED_PART,
        STAKE_BASED_PLUS,
        NONE
    }
}
