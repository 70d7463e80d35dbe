/*
 * Retrofit endpoints for mini scoreboards, fetched for one fixture or as a list for a sport. The
 * path arguments fill placeholders named by constants in OfferApiCommon.
 */
package fortuna.core.offer.data

import fortuna.core.offer.data.OfferApiCommon.FIXTURE_ID
import fortuna.core.offer.data.OfferApiCommon.SPORT_ID
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardDto
import retrofit2.http.GET
import retrofit2.http.Path

interface OfferScoreboardApi {

    @GET("fixture/{fixtureId}/miniscoreboard")
    suspend fun getMiniScoreBoardByFixtureId(@Path(FIXTURE_ID) fixtureId: String): MiniScoreBoardDto

    @GET("sport/{sportId}/miniscoreboards")
    suspend fun getMiniScoreBoardBySportId(@Path(SPORT_ID) sportId: String): List<MiniScoreBoardDto>

}
