/*
 * Declares the single search endpoint, which sends the caller's text as the searchValue query
 * parameter and returns the decoded result.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.search.SearchResultResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    @GET("search")
    suspend fun getSearch(@Query(SEARCH_VALUE) searchValue: String) : SearchResultResponse

    companion object SearchApiConstants {
        const val SEARCH_VALUE = "searchValue"
    }
}
