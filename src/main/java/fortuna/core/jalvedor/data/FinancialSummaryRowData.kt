/*
 * Holds one labelled financial summary value with a visibility flag and a contrast flag that
 * defaults to false.
 */
package fortuna.core.jalvedor.data

data class FinancialSummaryRowData(
    val description: String,
    val value: String,
    val isVisible: Boolean,
    val isValueContrast: Boolean = false
)
