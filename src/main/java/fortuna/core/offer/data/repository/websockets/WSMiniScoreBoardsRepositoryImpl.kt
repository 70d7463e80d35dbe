/*
 * Provides mini scoreboards over a websocket by configuring the shared websocket repository base
 * with the offer service endpoint and the mini scoreboard topic path, both read from
 * configuration, plus a fixed subscription id. Incoming payloads are typed as MiniScoreBoardDto
 * and turned into MiniScoreBoard through the injected mapper.
 */
package fortuna.core.offer.data.repository.websockets

import cz.pelvalin.mobile.stomp.data.BaseWebsocketRepository
import cz.pelvalin.mobile.stomp.data.WebsocketResponseMapper
import fortuna.core.config.data.Configuration
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardDto
import melnotro.dispatchers.AppDispatchers
import melnotro.scoreboard.mapping.MiniScoreBoardMapper
import melnotro.scoreboard.WSMiniScoreBoardsRepository
import melnotro.scoreboard.MiniScoreBoard

internal class WSMiniScoreBoardsRepositoryImpl (
    private val miniScoreboardMapper: MiniScoreBoardMapper,
    configuration: Configuration,
    dispatcher: AppDispatchers,
    websocketResponseMapper: WebsocketResponseMapper,
) : BaseWebsocketRepository<MiniScoreBoardDto, MiniScoreBoard>(
    endpointName = configuration.getEndpointUrl("wsOfferService"),
    topicName = configuration.getTopicPath("offerServiceMiniScoreboardV2"),
    subscriptionId = SUBSCRIPTION_ID,
    clazz = MiniScoreBoardDto::class.java,
    websocketResponseMapper = websocketResponseMapper,
    dispatcher = dispatcher,
),
    WSMiniScoreBoardsRepository {

    /**
     * Overrides the base conversion hook and hands the whole DTO-to-model mapping to the mapper,
     * adding no logic of its own.
     */
    override fun MiniScoreBoardDto.transform(): MiniScoreBoard {
        return miniScoreboardMapper.toModel(this)
    }
    companion object {
        private const val SUBSCRIPTION_ID = "jalvedor-mini-scoreboard_v2"
    }
}
