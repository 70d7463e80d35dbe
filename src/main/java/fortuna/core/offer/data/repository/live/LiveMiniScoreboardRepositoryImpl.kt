package fortuna.core.offer.data.repository.live

import fortuna.core.offer.data.FixtureIdProcessor
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardDto
import fortuna.core.offer.dsl.OfferServiceApiCallDsl
import fortuna.core.offer.dsl.OfferServiceApiCallResult
import melnotro.jalvedor2.JalvedorDataSource
import melnotro.dispatchers.AppDispatchers
import melnotro.scoreboard.mapping.MiniScoreBoardMapper
import melnotro.offer.MiniScoreboardService
import melnotro.scoreboard.MiniScoreBoard
import melnotro.websocket.MiniScoreboardWebsockets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveMiniScoreboardRepositoryImpl(
    private val offerScoreboardService: MiniScoreboardService,
    private val miniScoreboardMapper: MiniScoreBoardMapper,
    websockets: MiniScoreboardWebsockets,
    dispatcher: AppDispatchers
): BaseLiveOverviewRepository<MiniScoreBoard, List<MiniScoreBoardDto>>(
    dispatcher = dispatcher
), JalvedorDataSource {
    override val websocketData: Flow<Any?> = websockets.getData()

    private var fixtureIdsOnJalvedor: Set<String> = setOf()

    override fun initialDataFlow(): Flow<List<MiniScoreBoardDto>> = flow {
        val response = OfferServiceApiCallDsl(offerScoreboardService).offerServiceApiCall(
            mutableListOf<MiniScoreBoardDto>()
        ) {
            fixtureIdsOnJalvedor.forEach { fixtureId ->
                requestDefinitionForService {
                    // One request per jalvedor fixture id, sent in processed form; each output is
                    // appended to the shared list.
                    defineApiCall { service, _ -> service.getMiniScoreboard(FixtureIdProcessor.getProcessedId(fixtureId)) }
                    setPersistence { responseModel, output ->
                        responseModel.add(output)
                        responseModel
                    }
                }
            }
        }

        emit(
            when (response) {
                is OfferServiceApiCallResult.Success -> {
                    // toList() emits a copy, not the mutable accumulator.
                    response.data.toList()
                }
                else -> {
                    // Any non-success result emits an empty list rather than failing the flow.
                    listOf()
                }
            }
        )
    }

    override fun getDomainId(domain: MiniScoreBoard): String = domain.fixtureId

    override fun mapInitialData(data: List<MiniScoreBoardDto>): List<MiniScoreBoard> = miniScoreboardMapper.toModels(data)

    override suspend fun setFixtureIdsOnJalvedor(idsOnJalvedor: Set<String>) {
        // An equal set skips refresh(), so resending the same jalvedor ids triggers no new fetch.
        if (fixtureIdsOnJalvedor != idsOnJalvedor)  {
            fixtureIdsOnJalvedor = idsOnJalvedor
            refresh()
        }
    }

    override suspend fun shouldProcessWebsocketData(domain: MiniScoreBoard): Boolean =
        fixtureIdsOnJalvedor.any {
            // Matches by isIdFromSameFixture rather than equality, because the stored jalvedor ids
            // and domain.fixtureId may be different forms of the same fixture's id.
            FixtureIdProcessor.isIdFromSameFixture(it, domain.fixtureId)
        }

}
