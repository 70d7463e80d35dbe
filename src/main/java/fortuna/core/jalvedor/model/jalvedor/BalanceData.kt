/*
 * Holds one balance entry with a key, type, amount and currency code, each optional and null by
 * default.
 */
package fortuna.core.jalvedor.model.jalvedor

data class BalanceData(
    val key: PaymentType? = null,
    val type: String? = null,
    val amount: Double? = null,
    val currencyCode: String? = null
)
