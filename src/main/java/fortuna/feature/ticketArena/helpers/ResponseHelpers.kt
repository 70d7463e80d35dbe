package fortuna.feature.ticketArena.helpers

import fortuna.feature.evlaFen.data.SearchEventKindDto
import fortuna.feature.evlaFen.data.SearchResultDto
import fortuna.feature.evlaFen.data.SearchTypeDto
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.model.SearchType
import fortuna.feature.ticketArena.model.TicketArenaConfiguration
import melnotro.paging.PagingSource
import retrofit2.HttpException
import retrofit2.Response

/** The body of a successful reply; a non-2xx reply or an empty body throws HttpException. */
fun <T> Response<T>.unwrapResponse(): T {
    val body = body()
    if (!isSuccessful || body == null) throw HttpException(this)
    return body
}

/** One page for PaginationRepositoryImpl from a paged arena reply; a failed reply throws. */
fun <T> Response<EvlaFenApi.Response<List<T>>>.stepResult(): PagingSource.PagingData<T> {
    val body = unwrapResponse()
    val info = body.pagingInfo
    return PagingSource.PagingData(
        PagingSource.PagingInfo(info.firstRequestTime, info.hasPrevious, info.hasNext),
        body.results,
    )
}

@JvmName("stepResultOf")
fun <T> stepResult(response: Response<EvlaFenApi.Response<List<T>>>): PagingSource.PagingData<T> =
    response.stepResult()

fun <T> Response<EvlaFenApi.Response<List<T>>>.toStep(): PagingSource.PagingData<T> = stepResult()

fun <T> Response<EvlaFenApi.Response<List<T>>>.toPagingData(): PagingSource.PagingData<T> = stepResult()

/**
 * The suggested markets as one page of sport search results (no further page). A market whose id is no number is
 * left out, a competition reads as a tournament; suggestions are prematch and have nothing highlighted.
 */
fun List<TicketArenaConfiguration.SuggestedMarket>.toPagingData(): PagingSource.PagingData<SearchResultDto> =
    PagingSource.PagingData(
        PagingSource.PagingInfo(null, false, false),
        mapNotNull { market ->
            val id = market.id.toIntOrNull() ?: return@mapNotNull null
            SearchResultDto(
                id = id,
                type = when (market.type) {
                    SearchType.SPORT -> SearchTypeDto.SPORT
                    SearchType.CATEGORY -> SearchTypeDto.CATEGORY
                    SearchType.TOURNAMENT, SearchType.COMPETITION -> SearchTypeDto.TOURNAMENT
                },
                eventKind = SearchEventKindDto.PREMATCH,
                name = market.value,
                icon = market.icon,
                value = market.value,
            )
        },
    )
