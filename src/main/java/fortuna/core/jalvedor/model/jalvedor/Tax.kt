/*
 * Holds an amount and a tax value, each defaulting to 0.0.
 */
package fortuna.core.jalvedor.model.jalvedor

data class Tax(
    val amount: Double = 0.0,
    val tax: Double = 0.0
)
