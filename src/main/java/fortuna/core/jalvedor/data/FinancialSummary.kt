/*
 * Wraps financial summary rows. The id is declared in the body, so equals, hashCode and copy
 * ignore it.
 */
package fortuna.core.jalvedor.data

data class FinancialSummary(val rows: List<FinancialSummaryRowData>) {
    val id = "Financials"
}
