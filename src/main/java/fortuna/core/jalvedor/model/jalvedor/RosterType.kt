/*
 * Pairs a roster type string with its required list of ticket columns.
 */
package fortuna.core.jalvedor.model.jalvedor

data class RosterType(
    val rosterType: String,
    val ticketColumns : List<TicketColumn>
)
