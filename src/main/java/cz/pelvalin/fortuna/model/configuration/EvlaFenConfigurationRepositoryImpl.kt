package cz.pelvalin.fortuna.model.configuration

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.model.TicketArenaConfiguration

/**
 * The ticket arena settings of the app configuration (evlaFenConfiguration, cmsEvlaFen), shown only
 * while the remote config turns the arena on. The arena service sits on the API gateway under
 * "tas/api/latest/" (as the history detail's HISTORY_DETAIL_TA); the configuration names no other
 * host for its overview, top lists or searches.
 */
internal class EvlaFenConfigurationRepositoryImpl(
    private val configuration: Configuration,
    private val mapper: EvlaFenConfigurationMapper,
    private val remoteConfigRepository: RemoteConfigRepository,
) : EvlaFenConfigurationRepository {

    override fun load(): TicketArenaConfiguration {
        val arenaUrl = configuration.getEndpointUrl(Configuration.ENDPOINT_API_GATEWAY).orEmpty() + "tas/api/latest/"
        return mapper.toDomain(
            isEnabled = remoteConfigRepository.data.value.isEvlaFenEnabled,
            dto = configuration.evlaFenConfiguration,
            cmsDto = configuration.cmsEvlaFen,
            endpoint = arenaUrl,
            topEndpoint = arenaUrl,
            searchSportsEndpoint = arenaUrl,
            searchUsersEndpoint = arenaUrl,
        )
    }
}
