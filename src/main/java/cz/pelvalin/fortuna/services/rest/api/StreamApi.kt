/*
 * Declares the requests that get stream URLs from several streaming providers, one method for each
 * provider response type. Every path begins with a slash, so Retrofit resolves it from the root of
 * the base URL host and drops any path segments the base URL carries. Callers compute values such
 * as keys, timestamps and signatures; these methods only place them into query, path or form
 * fields.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.live.stream.response.img.IMGResponse
import cz.pelvalin.fortuna.model.live.stream.response.lbx.LBXResponse
import cz.pelvalin.fortuna.model.live.stream.response.perform.PerformResponse
import cz.pelvalin.fortuna.model.live.stream.response.sportsman.SportsmanResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamApi {

    @GET("/streaming/wab/multiformat/index.html")
    suspend fun getPerformUrl(
        @Query(PARTNER_ID) partnerId: String,
        @Query(EVENT_ID) eventId: String,
        @Query(USER_ID) userId: String,
        @Query(KEY) key: String
    ): PerformResponse

    /**
     * {${PARTNER_ID}} expands to the {partnerId} placeholder filled from the first argument. The
     * lower-case partnerid query is filled from a separate argument.
     */
    @GET("/multistreaming/{${PARTNER_ID}}/{streamId}.xml")
    suspend fun getSportsmanUrl(
        @Path(PARTNER_ID) partnerId: String,
        @Path("streamId") streamId: String,
        @Query(STREAM_ID) streamIdParameter: String,
        @Query(PARTNER_ID_SPORTSMAN) partnerIdParameterSportsman: String,
        @Query(TIMESTAMP) timestamp: String,
        @Query(AUTH) auth: String,
        @Query(PROTOCOL) protocol: String
    ): SportsmanResponse

    @GET("/api/v1/streaming/events/{eventId}/stream")
    suspend fun getIMGUrl(
        @Path("eventId") eventId: String,
        @Query(OPERATOR_ID) operatorId: String,
        @Query(AUTH) auth: String,
        @Query(TIMESTAMP) timestamp: String
    ): IMGResponse

    /**
     * The arguments go into a URL-encoded form body rather than the URL, and a null tts is left
     * out of the form entirely.
     */
    @FormUrlEncoded
    @POST("/v1/createlive.e")
    suspend fun getLBXUrl(
        @Field(FORMAT) format: String,
        @Field(IP) ip: String,
        @Field(KEY) key: String,
        @Field(NONCE) nonce: String,
        @Field(SIG) sig: String,
        @Field(LBX_TTS) tts: Int?,
        @Field(LBX_USER_ID) userId: String,
        @Field(LBX_VERSION) version: String,
        @Field(LBX_VIDEO_ID) videoId: String
    ): LBXResponse

    /**
     * Holds the names used by the annotations above. PARTNER_ID and PARTNER_ID_SPORTSMAN differ
     * only in case and map to different parameters.
     */
    companion object StreamApiConstants {
        const val AUTHORIZATION = "Authorization"
        const val AUTH = "auth"
        const val TIMESTAMP = "timestamp"
        const val FORMAT = "format"
        const val IP = "ip"
        const val KEY = "key"
        const val NONCE = "nonce"
        const val SIG = "sig"
        const val LBX_TTS = "tts"
        const val LBX_USER_ID = "user_id"
        const val LBX_VERSION = "ver"
        const val LBX_VIDEO_ID = "video_id"
        const val XREALIP = "X-Real-IP"

        const val CLIENT_ID = "cid"
        const val MATCH_ID = "mid"
        const val EVENT_ID = "eventId"
        const val OPERATOR_ID = "operatorId"
        const val PARTNER_ID = "partnerId"
        const val PARTNER_ID_SPORTSMAN = "partnerid"
        const val PROTOCOL = "protocol"
        const val STREAM_ID = "streamid"
        const val USER_ID = "userId"
    }
}
