/*
 * Converts each JalvedorData into plain message strings for the downstream collector.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import kotlinx.coroutines.flow.FlowCollector

internal class MessagesFlowCollector(
    private val viewModel: TicketViewModel,
    private val downstream: FlowCollector<List<String>?>,
) : FlowCollector<JalvedorData?> {
    override suspend fun emit(value: JalvedorData?) {
        // A null mapped list emits nothing; null entries or null texts become empty strings.
        viewModel.mapMessages(value?.messages)?.map { it?.message.orEmpty() }?.let { downstream.emit(it) }
    }
}
