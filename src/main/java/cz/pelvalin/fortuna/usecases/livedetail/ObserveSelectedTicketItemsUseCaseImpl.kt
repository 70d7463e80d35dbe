package cz.pelvalin.fortuna.usecases.livedetail

import app.analytics.Provider
import fortuna.core.jalvedor.domain.JalvedorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The odd (selection) ids on the ticket of [jalvedorRepository], emitted again on every ticket change. */
class ObserveSelectedTicketItemsUseCaseImpl(
    private val jalvedorRepository: JalvedorRepository,
) : Provider {
    override fun invoke(): Flow<List<String>> =
        jalvedorRepository.jalvedorData.map { data -> data?.ticket?.items?.mapNotNull { it.selectedId }.orEmpty() }
}
