/*
 * Handles each new TicketData for the view model: stores it, re-emits it to a shared flow, gathers
 * bet-builder sub-market info for built-bet items, then sets or clears the error text and posts
 * the bet-builder map.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.MutableLiveData
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update

internal class TicketFlowCollector(
    private val viewModel: TicketViewModel,
    private val sharedFlow: MutableSharedFlow<TicketData?>,
) {
    suspend fun emit(value: TicketData?) {
        // Captured before the overwrite below; read afterwards, the ticket would be compared with
        // itself and the error text would always be cleared.
        val previousTicketData = viewModel.ticketData
        viewModel.ticketData = value
        sharedFlow.emit(value)

        // Keys are builtBetId values, so items without one are skipped and duplicates collapse:
        // ids a, null, a give the single key a. A value is null when the repository has no markets
        // for that id.
        val bbMarketInfos =
            value
                ?.ticket
                ?.items
                ?.mapNotNull { it.builtBetId }
                ?.associateWith { id ->
                    viewModel.jalvedorRepository
                        .getBetBuilderMarkets(id)
                        ?.betBuilderSubMarketInfo
                }.orEmpty()

        // The arena-not-found text applies only to an empty MAIN ticket whose item count differs
        // from the previously stored viewModel.ticketData; otherwise the text is cleared.
        val errorText =
            if (value
                    ?.ticket
                    ?.isEmpty() == true &&
                value.ticket
                    ?.itemsCount != previousTicketData
                    ?.ticket
                    ?.itemsCount &&
                value.ticket
                    ?.kind == TicketKind.MAIN
            ) {
                viewModel.stringProvider.translate(StringKey.TICKET_ARENA_NOT_FOUND)
            } else {
                null
            }
        viewModel.ticketErrorText.update { errorText }

        // An empty map is not posted, so the previously posted map stays in place.
        if (bbMarketInfos.isNotEmpty()) {
            viewModel.betBuilderLegMap.postValue(bbMarketInfos)
        }
    }
}
