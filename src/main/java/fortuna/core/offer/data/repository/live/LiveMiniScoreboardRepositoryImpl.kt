/*
 * Supplies live mini scoreboards for the fixture ids currently held for jalvedor. Initial data is
 * requested per id through OfferServiceApiCallDsl, collected into one list and mapped to domain
 * models by miniScoreboardMapper. Websocket updates come from the injected repository and pass
 * only when they belong to a stored fixture. setFixtureIdsOnJalvedor replaces the id set and calls
 * refresh() only when the set has changed.
 */
package fortuna.core.offer.data.repository.live

import fortuna.core.offer.data.FixtureIdProcessor
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardDto
import fortuna.core.offer.dsl.OfferServiceApiCallDsl
import cz.pelvalin.mobile.stomp.domain.WebsocketResponse
import fortuna.core.offer.data.OfferScoreboardApi
import fortuna.core.offer.dsl.OfferServiceResult
import melnotro.jalvedor2.JalvedorDataSource
import melnotro.dispatchers.AppDispatchers
import melnotro.scoreboard.mapping.MiniScoreBoardMapper
import melnotro.offer.MiniScoreboardService
import melnotro.scoreboard.MiniScoreBoard
import melnotro.scoreboard.WSMiniScoreBoardsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveMiniScoreboardRepositoryImpl(
    private val offerScoreboardService: MiniScoreboardService,
    private val miniScoreboardMapper: MiniScoreBoardMapper,
    websockets: WSMiniScoreBoardsRepository,
    dispatcher: AppDispatchers
): BaseLiveOverviewRepository<List<MiniScoreBoardDto>, MiniScoreBoard>(
    dispatcher = dispatcher
), JalvedorDataSource {
    override val websocketData: Flow<WebsocketResponse<MiniScoreBoard>> = websockets.data

    /**
     * Starts empty, so until ids are set the initial fetch defines no requests and websocket
     * updates are all rejected.
     */
    private var fixtureIdsOnJalvedor: Set<String> = setOf()

    override fun initialDataFlow(): Flow<List<MiniScoreBoardDto>> = flow {
        val response = OfferServiceApiCallDsl(offerScoreboardService).offerServiceApiCall(
            mutableListOf<MiniScoreBoardDto>()
        ) {
            // Each stored id adds its own request definition, so three ids yield three calls
            // feeding the list passed above.
            fixtureIdsOnJalvedor.forEach { fixtureId ->
                requestDefinitionForService {
                    // One request per jalvedor fixture id, sent in processed form; each output is
                    // appended to the shared list.
                    defineApiCall { (api as OfferScoreboardApi).getMiniScoreBoardByFixtureId(FixtureIdProcessor.getProcessedId(fixtureId)) }
                    definePersistence { responseModel, output ->
                        (responseModel as MutableList<MiniScoreBoardDto>).add(output as MiniScoreBoardDto)
                        responseModel
                    }
                }
            }
        }

        // Any non-Success result emits an empty list, so results already collected are not
        // emitted.
        emit(
            when (response) {
                is OfferServiceResult.Success -> {
                    (response.value as List<MiniScoreBoardDto>).toList()
                }
                else -> {
                    listOf()
                }
            }
        )
    }

    override fun getDomainId(domain: MiniScoreBoard): String = domain.fixtureId

    override fun mapInitialData(data: List<MiniScoreBoardDto>): List<MiniScoreBoard> = miniScoreboardMapper.toModels(data)

    override fun getData(): Flow<List<MiniScoreBoard>> = data

    override suspend fun setFixtureIdsOnJalvedor(idsOnJalvedor: Set<*>) {
        // An equal set skips refresh(), so resending the same jalvedor ids triggers no new fetch.
        if (fixtureIdsOnJalvedor != idsOnJalvedor)  {
            // Elements that are not String are dropped, so {"a", 5} is stored as {"a"}.
            fixtureIdsOnJalvedor = idsOnJalvedor.filterIsInstance<String>().toSet()
            refresh()
        }
    }

    /**
     * Returns false for every update while no ids are stored, since any() on an empty set is
     * false.
     */
    override suspend fun shouldProcessWebsocketData(domain: MiniScoreBoard): Boolean =
        fixtureIdsOnJalvedor.any {
            // Matches by isIdFromSameFixture rather than equality, because the stored jalvedor ids
            // and domain.fixtureId may be different forms of the same fixture's id.
            FixtureIdProcessor.isIdFromSameFixture(it, domain.fixtureId)
        }

}
