package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.data.TicketData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the selected ids of the ticket's items, or null when there is no ticket.
 */
class SelectedIdsCollector(
    private val collector: FlowCollector<List<String>?>,
) : FlowCollector<TicketData?> {

    override suspend fun emit(value: TicketData?) {
        // Items without a selectedId are dropped. A null ticket or item list emits null, not an
        // empty list.
        collector.emit(value?.ticket?.items?.mapNotNull { it.selectedId })
    }
}
