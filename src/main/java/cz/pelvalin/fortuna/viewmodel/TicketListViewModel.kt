package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.FlowSupplier
import cz.pelvalin.fortuna.repository.TicketFilterRepository
import cz.pelvalin.fortuna.repository.TicketListRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import fortuna.core.config.data.Configuration
import fortuna.core.network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** One ticket list screen; [filter] is the key of its [repository] (ticketHistory, ticketPicker ...). */
class TicketListViewModel(
    private val repository: TicketListRepository,
    private val ticketFilterRepository: TicketFilterRepository,
    private val userRepository: UserRepository,
    val filter: String,
    private val configuration: Configuration,
    private val flowSupplier: FlowSupplier,
) : ViewModel() {
    private val ticketsState = MutableStateFlow<List<TicketPreview>?>(null)

    /** The client's tickets under [filter]: null until read, empty when there are none or no one is signed in. */
    val tickets: StateFlow<List<TicketPreview>?> = ticketsState

    /** Puts [historyFilter] (when given) under the list's key, then reads the tickets. */
    fun load(historyFilter: BettingHistoryFilter?) {
        historyFilter?.let { ticketFilterRepository.setFilter(filter, it) }
        viewModelScope.launch(Dispatchers.IO) {
            ticketsState.value = (repository.getTickets() as? ApiResult.Success)?.data.orEmpty()
        }
    }
}
