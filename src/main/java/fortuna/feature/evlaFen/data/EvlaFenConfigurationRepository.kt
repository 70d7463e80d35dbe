package fortuna.feature.evlaFen.data

import fortuna.feature.ticketArena.model.TicketArenaConfiguration

/** Gives the ticket arena settings of the app configuration (enabled, endpoints, paging, filters). */
interface EvlaFenConfigurationRepository {
    fun load(): TicketArenaConfiguration
}
