package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.data.TicketData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Drives TicketFlowCollector over the ticket flow; one collector instance handles every value, and
 * collectLatest cancels an emit still suspended when newer ticket data arrives.
 */
internal class TicketFlowRunner(
    private val viewModel: TicketViewModel,
    private val result: Flow<TicketData?>,
    private val sharedFlow: MutableSharedFlow<TicketData?>,
) {
    suspend fun run() {
        result.collectLatest(TicketFlowCollector(viewModel, sharedFlow)::emit)
    }
}
