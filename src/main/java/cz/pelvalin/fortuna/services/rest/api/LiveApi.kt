/*
 * Suspend Retrofit calls for live content: stream lookup, single matches, sport overviews,
 * analyses, the UFC stream token, upcoming streams and scoreboards. Each returns the decoded body
 * and throws HttpException on a non-2xx reply.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.live.LiveSportData
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.stream.response.ComingStreamResponse
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamResponse
import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import fortuna.core.odds.data.LiveEvent
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveApi {

    /**
     * The query names come from the companion constants, so changing a constant changes the
     * request.
     */
    @GET("livestreaming/stream")
    suspend fun getStream(
            @Query(QUERY_USER_NAME) userName: String,
            @Query(QUERY_CHANNEL_ID) channelId: Int
    ): LiveStreamResponse

    @GET("live/matches/{channelId}")
    suspend fun getMatch(@Path("channelId") channelId: Int): LiveEvent

    @GET("live/matches")
    suspend fun getOverview(): List<LiveSportData>

    @GET("live/widget/liveEvents")
    suspend fun getWidgetOverview(): List<LiveSportData>

    @GET("live/analyses/{matchId}")
    suspend fun getAnalysis(@Path("matchId") matchId: String): Analysis

    /**
     * The stream type is fixed in the URL, so the method takes no arguments.
     */
    @GET("livestreaming/stream-token?liveStreamType=IMG_WIDGET")
    suspend fun getUfcStreamDetails(): UfcStreamAuthToken

    @GET("v1/livestreaming/upcoming")
    suspend fun getComingStream(): List<ComingStreamResponse>

    /**
     * Each call yields a single LiveMatch; this one looks the scoreboard up by match id, and the
     * next one by channel id.
     */
    @GET("live/scoreboardByMatch/{matchId}")
    suspend fun getScoreboardAsFlow(@Path("matchId") matchId: Int): LiveMatch

    @GET("live/scoreboardByChannel/{channelId}")
    suspend fun getScoreboardByChannelIdAsFlow(@Path("channelId") channelId: Int): LiveMatch

    companion object LiveApiConstants {
        const val QUERY_USER_NAME = "username"
        const val QUERY_CHANNEL_ID = "channelId"
    }
}
