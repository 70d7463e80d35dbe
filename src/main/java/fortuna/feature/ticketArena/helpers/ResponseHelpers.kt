package fortuna.feature.ticketArena.helpers

import fortuna.feature.ticketArena.data.EvlaFenApi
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
