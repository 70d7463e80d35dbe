package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.data.TicketData
import fortuna.viewmodel.types.ToastMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds a single toast from the view model's message text when a ticket has no items, and
 * forwards it downstream.
 */
internal class ToastFlowCollector(
    private val viewModel: TicketViewModel,
    private val downstream: FlowCollector<List<ToastMessage>?>,
) : FlowCollector<TicketData?> {
    override suspend fun emit(value: TicketData?) {
        val list: List<ToastMessage>? =
            if (value?.ticket?.items.isNullOrEmpty() && value != null) {
                viewModel
                    .buildMessageText(value)
                    .toString()
                    .takeIf { it.isNotEmpty() }
                    ?.let { listOf(ToastMessage(it, false)) }
            } else {
                null
            }

        if (list != null) {
            downstream.emit(list)
        }
    }
}
