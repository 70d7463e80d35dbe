/*
 * Adapts a flow of nullable JalvedorData into a flow of message-text lists, wrapping each
 * downstream collector in a MessagesFlowCollector that does the conversion.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessagesFlow(
    private val viewModel: TicketViewModel,
    private val source: Flow<JalvedorData?>,
) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        source.collect(MessagesFlowCollector(viewModel, collector))
    }
}
