/*
 * Retrofit client for the sportsbook's prematch, live, deeplink and widget routes. Many calls pass
 * selection and paging through custom request headers instead of query parameters, and Retrofit
 * drops any nullable header or query argument passed as null. Versioned DTO names tie each method
 * to one response shape, and one route appears twice with different return types.
 */
package fortuna.core.generated.api

import fortuna.core.generated.api.model.AnalysisDtoV4x13x0
import fortuna.core.generated.api.model.DeepLinkJson
import fortuna.core.generated.api.model.EventAnalyseArticleSummary
import fortuna.core.generated.api.model.EventRestDtoV4x17x0
import fortuna.core.generated.api.model.LeagueResponse
import fortuna.core.generated.api.model.LiveEventTreeItemRestDtoV4x21x0
import fortuna.core.generated.api.model.LiveMatchRestDtoV4x16x0
import fortuna.core.generated.api.model.LiveSportDataRestDtoV4x21x0
import fortuna.core.generated.api.model.MatchDetailResponseDtoV4x17x0
import fortuna.core.generated.api.model.MatchResponseDtoV4x17x0
import fortuna.core.generated.api.model.SimpleMatchResponseDtoV4x17x0
import fortuna.core.generated.api.model.SportRequest
import fortuna.core.generated.api.model.SportResponseV4x17x0
import fortuna.core.generated.api.model.Top5EventDataRestLegacyDto
import fortuna.core.generated.api.model.WidgetPremadeAkoDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SportsbookmobileApi {
    /**
     * For a List header Retrofit sends one X-Sportids header per element, while X-Limit and
     * X-Offset carry paging as plain integers.
     */
    @POST("prematch/leagues")
    suspend fun allLeagues(
        @Header("X-Sportids") xSportids: List<String>,
        @Header("X-Limit") xLimit: Int,
        @Header("X-Offset") xOffset: Int,
    ): Map<String, LeagueResponse>

    /**
     * A null X-Competitionid or X-Filterid header is omitted, while X-Sportid and
     * X-PopularMarketId are always sent.
     */
    @GET("prematch/leagues/competition/matches")
    suspend fun allMatchesV4x17x0(
        @Header("X-Sportid") xSportid: String,
        @Header("X-Competitionid") xCompetitionid: String?,
        @Header("X-PopularMarketId") xPopularMarketId: String,
        @Header("X-Filterid") xFilterid: String?,
    ): List<MatchResponseDtoV4x17x0>

    /**
     * The POST and GET on prematch/sports differ: this one sends the request list as the body
     * through the converter and decodes a single SportResponseV4x17x0.
     */
    @POST("prematch/sports")
    suspend fun allSportsV4x17x0(@Body sportRequest: List<SportRequest>): SportResponseV4x17x0

    /**
     * A null filterId leaves the query string empty.
     */
    @GET("prematch/sports")
    suspend fun allSportsV4x17x01(@Query("filterId") filterId: String?): List<SimpleMatchResponseDtoV4x17x0>

    @GET("prematch/analyses")
    suspend fun analyses(@Header("channel") channel: String?): List<EventAnalyseArticleSummary>

    @GET("live/matches")
    suspend fun getActiveLiveSportsV4x21x0(): List<LiveSportDataRestDtoV4x21x0>

    @GET("prematch/leagues/competition/analyses/{matchId}")
    suspend fun getAnalysesV4x13x0(
        @Path("matchId") matchId: String,
        @Header("channel") channel: String?,
    ): AnalysisDtoV4x13x0

    @GET("deeplink/{matchId}")
    suspend fun getDeepLink(@Path("matchId") matchId: String): DeepLinkJson

    /**
     * channelId is an Int in the path, so 42 gives live/matches/42, next to the parameterless
     * live/matches route.
     */
    @GET("live/matches/{channelId}")
    suspend fun getLiveMatchDetailV4x17x0(@Path("channelId") channelId: Int): EventRestDtoV4x17x0

    @GET("live/scoreboardByChannel/{channelId}")
    suspend fun getLiveScoreboardByChannelV4x16x0(@Path("channelId") channelId: Int): LiveMatchRestDtoV4x16x0

    @GET("live/scoreboardByMatch/{matchId}")
    suspend fun getLiveScoreboardByMatchV4x16x0(@Path("matchId") matchId: Int): LiveMatchRestDtoV4x16x0

    @GET("live/widget/liveEvents")
    suspend fun getLiveWidgetLiveEventsV4x17x0(): List<LiveSportDataRestDtoV4x21x0>

    /**
     * This and getLiveWidgetTopEventsV4x21x0 both fetch live/widget/topEvents and differ only in
     * the type the converter decodes into.
     */
    @GET("live/widget/topEvents")
    suspend fun getLiveWidgetTopEventsV4x17x0(): List<LiveSportDataRestDtoV4x21x0>

    @GET("live/widget/topEvents")
    suspend fun getLiveWidgetTopEventsV4x21x0(): List<LiveEventTreeItemRestDtoV4x21x0>

    /**
     * The path segment is a prematch id, yet the request goes to the live analyses route, and
     * channel is optional as in getAnalysesV4x13x0.
     */
    @GET("live/analyses/{prematchId}")
    suspend fun getMirrorAnalysesV4x13x0(
        @Path("prematchId") prematchId: Int,
        @Header("channel") channel: String?,
    ): AnalysisDtoV4x13x0

    @GET("prematch/leagues/competition/match/{matchId}")
    suspend fun matchDetailV4x17x0(@Path("matchId") matchId: String): MatchDetailResponseDtoV4x17x0

    /**
     * The limit is passed only as a header, not in the URL.
     */
    @GET("prematch/topmatch")
    suspend fun topMatches(@Header("X-Limit") xLimit: Int): List<Top5EventDataRestLegacyDto>

    @GET("prematch/widget/matches")
    suspend fun widgetMatchesV4x17x0(): List<MatchDetailResponseDtoV4x17x0>

    @GET("prematch/widget/premade-ako")
    suspend fun widgetPremadeAko(): List<WidgetPremadeAkoDto>
}
