package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import fortuna.core.ticket.data.TicketKind
import app.auth.RepositoryMap
import fortuna.core.jalvedor.domain.JalvedorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class TicketsViewModel(private val getRepositories: RepositoryMap) : ViewModel() {

    /**
     * Emits 0 when no repository is registered for the kind, or when the jalvedor data or its
     * ticket is null.
     */
    fun getItemsCount(kind: TicketKind): Flow<Int> {
        return (getRepositories.repositories[kind] as? JalvedorRepository)?.let { repository ->
            repository.jalvedorData.map { data ->
                data?.ticket?.itemsCount ?: 0
            }
        } ?: flow { emit(0) }
    }

}
