/*
 * Declares the two bet builder calls under scs/api/v1/internal, appended to the base URL path
 * because neither path starts with a slash. Both return the raw Response, so the caller handles
 * non-success statuses rather than having them thrown.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.jalvedor.model.zennolin.ZennolinGetBetBuilderMarketDetailResponse
import fortuna.core.jalvedor.model.zennolin.ZennolinGetBetBuilderMarketResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ZennolinApi {

    /**
     * Each list element becomes its own jalvedorUid parameter, for example ["a","b"] gives
     * jalvedorUid=a&jalvedorUid=b. An empty list sends no parameter.
     */
    @GET("${ZENNOLIN_PATH}/$ZENNOLIN_BETBUILDER_LATEST_ODDS")
    suspend fun getBetBuilderLatestOdds(
        @Query(ZENNOLIN_BETBUILDER_QUERY_KEY) jalvedorUidList: List<String>
    ): Response<ZennolinGetBetBuilderMarketResponse>

    /**
     * Takes a single jalvedorUid, unlike the list form above. Callers that omit acceptHeader send
     * Accept: application/json through the Kotlin default argument.
     */
    @GET("$ZENNOLIN_PATH/$ZENNOLIN_BETBUILDER_SUBMARKETS")
    suspend fun getBetBuilderSubMarkets(
        @Query(ZENNOLIN_BETBUILDER_QUERY_KEY) jalvedorUid: String,
        @Header(ZENNOLIN_HEADER_ACCEPT) acceptHeader: String = ZENNOLIN_HEADER_ACCEPT_VALUE
    ): Response<ZennolinGetBetBuilderMarketDetailResponse>

    /**
     * The values are const so they can be used inside the annotation strings.
     */
    companion object ZennolinApiConstants {
        const val ZENNOLIN_PATH = "scs/api/v1/internal"
        const val ZENNOLIN_BETBUILDER_LATEST_ODDS = "betBuilderMarket"
        const val ZENNOLIN_BETBUILDER_SUBMARKETS = "getBetBuilderMarketDetail"
        const val ZENNOLIN_BETBUILDER_QUERY_KEY = "jalvedorUid"
        const val ZENNOLIN_HEADER_ACCEPT = "Accept"
        const val ZENNOLIN_HEADER_ACCEPT_VALUE = "application/json"
    }
}
