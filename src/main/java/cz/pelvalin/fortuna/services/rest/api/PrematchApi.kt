/*
 * Declares the Retrofit endpoints for prematch sports, leagues, matches, analyses and deep links,
 * all resolved against the base URL because every path is relative. Suspend methods return the
 * decoded body directly, or a Response whose status the caller must check. Methods returning Call
 * send nothing until the caller executes or enqueues them. Header, query and path names come from
 * the companion constants, which must be compile-time constants to be used inside the annotations.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.model.prematch.response.DeepLinkResponse
import cz.pelvalin.fortuna.model.prematch.response.Leagues
import cz.pelvalin.fortuna.model.prematch.response.Matches
import cz.pelvalin.fortuna.model.prematch.response.SportOverview
import cz.pelvalin.fortuna.model.prematch.response.Sports
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.persistence.database.room.entity.AnalysisEntity
import fortuna.core.prematch.presentation.model.countrylevel.PrematchCategoryData
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PrematchApi {

    @GET("prematch/sports")
    suspend fun getSportList(@Query(QUERY_FILTER_ID) filterId: String?): List<SportOverview>

    @GET("prematch/widget/matches")
    suspend fun getWidgetOverview(): List<UpcomingEvent>

    @GET("prematch/leagues/competition/matches")
    suspend fun getMatchesSuspend(
        @Header(HEADER_X_SPORT_ID) sportId: String?,
        @Header(HEADER_X_LEAGUE_ID) leagueId: String?,
        @Header(HEADER_X_COMPETITION_ID) competitionId: String?,
        @Header(HEADER_X_POPULAR_MARKET_ID) popularMarketId: String?,
        @Header(HEADER_X_FILTER_ID) filterId: String?
    ): List<Matches>

    @GET("prematch/leagues/competition/matches")
    fun getMatches(
        @Header(HEADER_X_SPORT_ID) sportId: String?,
        @Header(HEADER_X_LEAGUE_ID) leagueId: String?,
        @Header(HEADER_X_COMPETITION_ID) competitionId: String?,
        @Header(HEADER_X_FILTER_ID) filterId: String?
    ): Call<List<Matches>>

    @GET("prematch/leagues/competition/match/{$PATH_MATCH_ID}")
    fun getMatch(
        @Path(PATH_MATCH_ID) matchId: String
    ): Call<MatchDetailModel>

    @POST("prematch/leagues")
    fun getLeagues(@Header(HEADER_X_SPORT_IDS) sportId: Array<String?>, @Body nullRequest: Any?): Call<Map<String, Leagues>>

    @POST("prematch/leagues")
    suspend fun getLeaguesAsync(@Header(HEADER_X_SPORT_IDS) sportId: Array<String?>, @Body nullRequest: Any?): Map<String, Leagues>

    @POST("prematch/categories")
    suspend fun getLeaguesSortedByCategory(@Header(HEADER_X_SPORT_IDS) sportId: Array<String?>): Map<String, PrematchCategoryData>

    @GET("prematch/analyses")
    fun getAnalyses(): Call<List<AnalysisEntity>>

    @GET("prematch/leagues/competition/analyses/{matchId}")
    fun getAnalysis(@Path("matchId") matchId: String): Call<Analysis>

    @GET("deeplink/{matchId}")
    fun getDeepLink(@Path("matchId") matchId: String): Call<DeepLinkResponse>

    @POST("prematch/sports")
    suspend fun getSports(@Body requestBody: Any?): Response<Sports>

    @POST("prematch/sports")
    suspend fun getAllSports(): Response<Sports>

    companion object PrematchApiConstants {
        const val QUERY_FILTER_ID = "filterId"
        const val HEADER_X_SPORT_IDS = "X-Sportids"
        const val HEADER_X_SPORT_ID = "X-Sportid"
        const val HEADER_X_LEAGUE_ID = "X-Leagueid"
        const val HEADER_X_COMPETITION_ID = "X-Competitionid"
        const val HEADER_X_FILTER_ID = "X-Filterid"
        const val HEADER_X_POPULAR_MARKET_ID = "X-PopularMarketid"
        const val PATH_MATCH_ID = "matchid"
    }
}
