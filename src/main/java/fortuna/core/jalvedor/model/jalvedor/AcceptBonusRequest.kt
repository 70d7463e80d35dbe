/*
 * Holds the customer bonus id to accept, with channel defaulting to NATIVE_APP.
 */
package fortuna.core.jalvedor.model.jalvedor

data class AcceptBonusRequest(
    val customerBonusId: String,
    val channel: AcceptBonusEnum = AcceptBonusEnum.NATIVE_APP,
    val customerId: String? = null
)
