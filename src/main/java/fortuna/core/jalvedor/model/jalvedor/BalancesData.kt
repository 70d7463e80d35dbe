/*
 * Wraps a list of BalanceData that defaults to empty but may still be set to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class BalancesData(val balances: List<BalanceData>? = emptyList())
