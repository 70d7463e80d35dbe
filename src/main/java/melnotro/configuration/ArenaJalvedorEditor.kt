package melnotro.configuration

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.ticketArena.model.TicketArenaConfiguration

/** Loads the ticket arena configuration (use case over EvlaFenConfigurationRepository). */
class ArenaJalvedorEditor(
    private val repository: EvlaFenConfigurationRepository,
) {
    operator fun invoke(): TicketArenaConfiguration = repository.load()
}
