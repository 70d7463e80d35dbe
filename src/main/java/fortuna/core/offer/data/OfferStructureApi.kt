/*
 * Retrofit endpoints for prematch widgets, the premade-ako list and the most-bet fixtures. Both
 * take a sport and a time filter as query parameters.
 */
package fortuna.core.offer.data

import fortuna.core.offer.data.OfferApiCommon.LIMIT
import fortuna.core.offer.data.OfferApiCommon.SPORT_ID
import fortuna.core.offer.data.OfferApiCommon.TIME_FILTER
import fortuna.core.offer.data.model.MostBetMatchesDto
import fortuna.core.offer.data.model.PremadeAkoDto
import retrofit2.http.GET
import retrofit2.http.Query

interface OfferStructureApi {
    @GET("widget/prematch/premade-ako")
    suspend fun getPremadeAkos(
        @Query(SPORT_ID) sportId: String,
        @Query(TIME_FILTER) timeFilter: String
    ): List<PremadeAkoDto>

    @GET("widget/prematch/most-bet-fixtures")
    suspend fun getMostBetMatches(
        @Query(SPORT_ID) sportId: String,
        @Query(LIMIT) limit: Int?,
        @Query(TIME_FILTER) timeFilter: String
    ): MostBetMatchesDto
}
