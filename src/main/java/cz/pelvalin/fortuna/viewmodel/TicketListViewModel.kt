package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import app.content.FlowSupplier
import cz.pelvalin.fortuna.repository.TicketFilterRepository
import cz.pelvalin.fortuna.repository.TicketListRepository
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.config.data.Configuration

/** One ticket list screen; [filter] is the key of its [repository] (ticketHistory, ticketPicker ...). */
class TicketListViewModel(
    private val repository: TicketListRepository,
    private val ticketFilterRepository: TicketFilterRepository,
    private val userRepository: UserRepository,
    val filter: String,
    private val configuration: Configuration,
    private val flowSupplier: FlowSupplier,
) : ViewModel()
