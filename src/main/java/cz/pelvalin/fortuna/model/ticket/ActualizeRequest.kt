/*
 * Builds the odds-refresh request by mapping each selected option id to a one-item list holding
 * its current odd.
 */
package cz.pelvalin.fortuna.model.ticket

import fortuna.core.ticket.data.Ticket

data class ActualizeRequest(
    val odds: Map<String, List<String>>?
) {
    companion object {
        fun fromTicket(ticket: Ticket?): ActualizeRequest {
            return ActualizeRequest(
                mutableMapOf<String, List<String>>().apply {
                    // A missing odd or value sends "1.0", a null ticket gives an empty map, and a
                    // repeated id keeps its last odd.
                    ticket?.items?.forEach { item -> put(item.selectedId.toString(), listOf(item.selectedOdd?.value ?: "1.0")) }
                }
            )
        }
    }
}
