package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.data.TicketData
import fortuna.viewmodel.types.ToastMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow that maps ticket data to toast lists; each collect subscribes to the source anew with
 * a fresh ToastFlowCollector wrapping the caller's collector.
 */
internal class ToastFlow(
    private val viewModel: TicketViewModel,
    private val source: Flow<TicketData?>,
) : Flow<List<ToastMessage>?> {
    override suspend fun collect(collector: FlowCollector<List<ToastMessage>?>) {
        source.collect(ToastFlowCollector(viewModel, collector))
    }
}
