/*
 * Holds an early cashout's selling status code, price and odds value, each nullable.
 */
package fortuna.core.jalvedor.model.jalvedor

data class EarlyCashoutInfo(
    val sellingStatus: Int? = null,
    val sellingPrice: Double? = null,
    val sellingOddsValue: Double? = null
)
