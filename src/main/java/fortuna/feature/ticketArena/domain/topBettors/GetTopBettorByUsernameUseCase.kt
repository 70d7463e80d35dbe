/*
 * Looks up a single top bettor by exact username. It requests page 0 with page size 1 for the
 * given time span filter, unwraps the response and maps only the first result, yielding null when
 * no result comes back.
 */
package fortuna.feature.ticketArena.domain.topBettors

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.TopBettorDTOMapper
import fortuna.feature.ticketArena.helpers.unwrapResponse

class GetTopBettorByUsernameUseCase(
    private val evlaFenApi: EvlaFenApi,
    private val topBettorDTOMapper: TopBettorDTOMapper,
) {
    suspend fun invoke(
        username: String,
        filter: String?,
    ) =
        evlaFenApi
            .loadTopBettors(
                timeSpan = filter,
                username = listOf(username),
                page = 0,
                pageSize = 1,
            ).unwrapResponse()
            .results
            .firstOrNull()
            ?.let { topBettorDTOMapper.invoke(it) }
}
