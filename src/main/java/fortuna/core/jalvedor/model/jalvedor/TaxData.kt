/*
 * Holds an optional amount and tax rate, each null by default.
 */
package fortuna.core.jalvedor.model.jalvedor

data class TaxData(
    val amount: Double? = null,
    val taxRate: Double? = null
)
