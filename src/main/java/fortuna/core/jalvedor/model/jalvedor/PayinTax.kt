/*
 * Carries a pay-in tax amount with its rate and coefficient; all three values are required.
 */
package fortuna.core.jalvedor.model.jalvedor

data class PayinTax(
    val amount: Double,
    val taxRate: Double,
    val coefficient: Double,
)
