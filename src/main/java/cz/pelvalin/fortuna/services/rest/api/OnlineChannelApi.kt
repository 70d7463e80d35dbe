/*
 * Online-channel jalvedor calls for cancelling, checking early cash-out and performing early
 * cash-out, each addressed by jalvedorNumber in the path. The two cash-out calls share one path,
 * one as GET and one as POST, and send the same customer headers. Their channel header defaults to
 * MOBILE_ONLINE.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.earlycashout.CheckEarlyCashOutResponse
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface OnlineChannelApi {
    /**
     * Sends no headers and returns Unit, so a non-2xx reply is thrown as an HttpException.
     */
    @DELETE("latest/onlineChannels/jalvedor/{jalvedorNumber}/cancel")
    suspend fun cancel(
        @Path(JALVEDOR_NUMBER) jalvedorNumber: String
    )

    /**
     * The Response wrapper lets the caller read the status and error body without an exception.
     * Retrofit converts the enum header to a string.
     */
    @GET("latest/onlineChannels/jalvedor/{jalvedorNumber}/earlyCashout")
    suspend fun checkEarlyCashOut(
        @Header("ftn-channel") channel: TerminalChannel = TerminalChannel.MOBILE_ONLINE,
        @Header("ftn-customer-session-id") sessionId: String,
        @Header("ftn-customer-id") customerId: String,
        @Path(JALVEDOR_NUMBER) jalvedorNumber: String
    ): Response<CheckEarlyCashOutResponse>

    /**
     * Returns Unit, so a failure shows up only as a thrown HttpException.
     */
    @POST("latest/onlineChannels/jalvedor/{jalvedorNumber}/earlyCashout")
    suspend fun earlyCashOut(
        @Header("ftn-channel") channel: TerminalChannel = TerminalChannel.MOBILE_ONLINE,
        @Header("ftn-customer-session-id") sessionId: String,
        @Header("ftn-customer-id") customerId: String,
        @Path(JALVEDOR_NUMBER) jalvedorNumber: String,
        @Body body: EarlyCashOutRequestBody
    )

    /**
     * This value must equal the {jalvedorNumber} placeholder in all three paths.
     */
    companion object OnlineChannelApiConstants {
        const val JALVEDOR_NUMBER = "jalvedorNumber"
    }
}
