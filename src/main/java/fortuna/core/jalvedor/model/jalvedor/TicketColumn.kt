/*
 * Pairs a label key with a value key, plus a nullable monetary flag.
 */
package fortuna.core.jalvedor.model.jalvedor

data class TicketColumn(
    val isMonetary: Boolean?,
    val labelKey: String,
    val valueKey: String
)
