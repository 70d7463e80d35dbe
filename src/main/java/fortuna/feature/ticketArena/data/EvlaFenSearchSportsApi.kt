/*
 * Retrofit endpoint for searching sports. The search text, result types and paging go out as query
 * parameters. The types list is sent as one repeated types parameter per element, and HTTP errors
 * come back inside Response instead of being thrown.
 */
package fortuna.feature.ticketArena.data

import fortuna.feature.evlaFen.data.SearchResultDto
import fortuna.feature.evlaFen.data.SearchTypeDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface EvlaFenSearchSportsApi {
    @GET("search")
    suspend fun search(
        @Query("searchValue") searchValue: String,
        @Query("types") types: List<SearchTypeDto>,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<EvlaFenApi.Response<List<SearchResultDto>>>
}
