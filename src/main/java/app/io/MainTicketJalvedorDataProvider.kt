package app.io

import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.domain.JalvedorRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * The main (pre-match) ticket's counterpart of JalvedorDataProvider, which serves the live ticket;
 * a separate class so that each has its own Koin definition.
 */
class MainTicketJalvedorDataProvider(private val jalvedorRepository: JalvedorRepository) {
    /** The main ticket's jalvedor data as the repository holds it. */
    fun jalvedorData(): StateFlow<TicketData?> = jalvedorRepository.jalvedorData
}
