/*
 * Declares the Retrofit endpoints for ticket operations. Each method maps to one HTTP call whose
 * URL is built from the ticket kind character. The ticket id, transaction id and operation
 * parameters travel as request headers, and any extra payload goes in a single form field named by
 * BODY. Retrofit drops any header or form field whose argument is null, so optional parameters are
 * left out of the request. Suspend methods return a Response so callers can read the status and
 * body, while methods returning Call do nothing until the caller executes or enqueues them.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.navipro.ticket.TicketListResponse
import cz.pelvalin.fortuna.model.ticket.Miniscoreboard
import fortuna.core.jalvedor.model.navipro.SsbtTicketInfo
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.ticket.data.TicketOperationResult
import java.util.Calendar
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketApi {
    /**
     * Some of these HEADER_ names also serve as query parameter names (HEADER_CODE,
     * HEADER_JALVEDOR_ID, HEADER_SOURCE), and PATH_KIND is also used as a header name in mark.
     * Changing a value therefore changes every request that uses it, whatever its role.
     */
    companion object {
        const val HEADER_JALVEDOR_ID = "id"
        const val HEADER_JALVEDOR_UID = "jalvedorUid"
        const val HEADER_TICKET_ID = "ticketId"
        const val HEADER_STATUS = "status"
        const val HEADER_LIMIT = "limit"
        const val HEADER_OFFSET = "offset"
        const val HEADER_TO = "to"
        const val HEADER_FROM = "from"
        const val HEADER_TYPES = "types"
        const val HEADER_TICKET_PRINT_TYPE = "ticketPrintType"
        const val HEADER_CHANGES_HANDLING_TYPE = "changesHandlingType"
        const val HEADER_CHANGES_HANDLING = "changesHandling"
        const val HEADER_SELLING_PRICE = "sellingPrice"
        const val HEADER_EQUALLY = "equally"
        const val HEADER_INFO = "info"
        const val HEADER_INDEX = "index"
        const val HEADER_KEEP_SELECTIONS = "keepSelections"
        const val HEADER_VALUE = "value"
        const val HEADER_TIP_ID = "tipId"
        const val HEADER_NEW_TYPE = "newType"
        const val HEADER_NEW_GROUP = "newGroup"
        const val HEADER_NEW_HEADER_VALUE = "newValue"
        const val HEADER_SRC_TICKET_ID = "srcTicketId"
        const val HEADER_STATION_KIND = "stationKind"
        const val HEADER_TRANSACTION_ID = "transactionId"
        const val HEADER_SRC_LEG_ID = "srcLegId"
        const val HEADER_PAYMENT_KIND = "paymentKind"
        const val HEADER_PAYMENT_DELAYED = "waitForDeposit"
            const val HEADER_PROTECTION_CODE = "protectionCode"
        const val HEADER_SOURCE_TYPE = "sourceType"
        const val HEADER_SOURCE = "source"
        const val HEADER_ACTUALIZE_REQUEST = "actualizeRequestJSON"
        const val HEADER_CODE = "code"
        const val HEADER_CHECK_BONUSES = "checkBonuses"
        const val PATH_KIND = "kind"
        /**
         * The trailing slash lets paths be written as "$PATH_TICKET{$PATH_KIND}/accept", which
         * expands to the template "ticket/{kind}/accept". Without the slash the two segments would
         * run together.
         */
        const val PATH_TICKET = "ticket/"
        const val PATH_JALVEDOR = "jalvedor"
        /**
         * This is the name of the one form field that carries each operation's payload. Retrofit
         * leaves the field out when its argument is null.
         */
        const val BODY = "body"
    }

    /**
     * Sends code and id as query parameters rather than headers. A null id leaves the id parameter
     * out of the URL.
     */
    @GET("jalvedor/check")
    suspend fun checkTicket(
        @Query(HEADER_CODE) code: String,
        @Query(HEADER_JALVEDOR_ID) id: String?
    ): Response<SsbtTicketInfo>

    /**
     * source has a default, so Kotlin callers may omit it. id is marked encoded, so Retrofit
     * inserts it as given without percent-encoding, and the caller must pass a value that is
     * already encoded.
     */
    @GET("$PATH_JALVEDOR/detail")
    suspend fun getDetail(
        @Query(HEADER_SOURCE) source: String = "SSBT",
        @Query(HEADER_JALVEDOR_ID, encoded = true) id: String
    ): Response<SsbtTicketInfo>

    /**
     * The ticket kind character becomes a single path segment. For example, kind 'X' gives POST
     * ticket/X/accept.
     */
    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/accept")
    suspend fun accept(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Header(HEADER_CHANGES_HANDLING_TYPE) changesHandlingType: String,
        @Header(HEADER_KEEP_SELECTIONS) keepSelections: Boolean,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * value, tipId and info are nullable, and any of them that is null is not sent as a header at
     * all.
     */
    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/addbet")
    suspend fun addBet(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_VALUE) value: Double?,
        @Header(HEADER_TIP_ID) tipId: Int?,
        @Header(HEADER_INFO) info: Int?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/addBuiltBet")
    suspend fun addBuiltBet(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_JALVEDOR_UID) jalvedorUid: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * The auto flag is sent under a literal header name that is not kept in the companion. A
     * Boolean header is sent as true or false.
     */
    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/cancel")
    suspend fun cancel(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header("auto") auto: Boolean,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/changebetgroup")
    suspend fun changeBetGroup(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_NEW_GROUP) newGroup: String,
        @Header(HEADER_TIP_ID) tipId: Int?,
        @Header(HEADER_INFO) info: Int?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * value and index are optional headers that are omitted when null, while equally is always
     * sent.
     */
    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/changebetsumgroup")
    suspend fun changeBetSumGroup(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_VALUE) value: Double?,
        @Header(HEADER_INDEX) index: Int?,
        @Header(HEADER_EQUALLY) equally: Boolean,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Unlike most methods here, this one is not form-encoded and has no BODY field. The request
     * carries only the path and the headers.
     */
    @POST("$PATH_TICKET{$PATH_KIND}/changeSource")
    suspend fun changeJalvedorSource(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketid: String,
        @Header(HEADER_SOURCE_TYPE) sourceType: String
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/changetype")
    suspend fun changeType(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_NEW_TYPE) newType: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/clear")
    suspend fun clear(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/confirm")
    suspend fun confirm(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * srcTicketId and srcLegId are optional, and either one is not sent when it is null.
     */
    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/import")
    suspend fun importTicket(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_SRC_TICKET_ID) srcTicketId: String?,
        @Header(HEADER_SRC_LEG_ID) srcLegId: String?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Uses the fixed path ticket/mark and sends the ticket kind as a header named kind instead of
     * a path segment. The mark flag goes under the header name value, the same string HEADER_VALUE
     * holds.
     */
    @FormUrlEncoded
    @POST("${PATH_TICKET}mark")
    suspend fun mark(
        @Header(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketid: String,
        @Header(HEADER_INDEX) index: Int,
        @Header("value") mark: Boolean,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/prepare")
    suspend fun prepare(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/refresh")
    suspend fun refresh(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TICKET_PRINT_TYPE) ticketPrintType: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/removebet")
    suspend fun removeBet(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketid: String,
        @Header(HEADER_TIP_ID) tipId: Int?,
        @Header(HEADER_INFO) info: Int?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Hits the same endpoint as resolveSuspend but returns an unstarted Call, for callers that
     * execute it synchronously or enqueue it with a callback.
     */
    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/resolve")
    fun resolve(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Call<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/resolve")
    suspend fun resolveSuspend(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Returns a Call rather than suspending. The changes-handling argument goes under the
     * changesHandling header, not the changesHandlingType name that accept uses.
     */
    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/sell")
    fun sellTicket(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_SELLING_PRICE) sellingPrice: Double?,
        @Header(HEADER_CHANGES_HANDLING) changesHandlingType: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Call<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/setbetvalue")
    suspend fun setBetValue(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_VALUE) value: Double?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/setbetvaluecombination")
    suspend fun setBetValueCombination(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_VALUE) value: Double?,
        @Header(HEADER_INDEX) index: Int?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/setchampionshiptype")
    suspend fun setChampionshipType(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_NEW_HEADER_VALUE) newValue: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/setpaymentkind")
    suspend fun setPaymentKind(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketid: String,
        @Header(HEADER_PAYMENT_KIND) paymentKind: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST("$PATH_TICKET{$PATH_KIND}/stop")
    suspend fun stop(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Paging values are passed as strings. For the types array, Retrofit adds one types header per
     * non-null element. A null from, to, status, types or stationKind omits that header.
     */
    @FormUrlEncoded
    @POST("ticket/{${PATH_KIND}}/list")
    fun list(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_FROM) from: Calendar?, @Header(HEADER_TO) to: Calendar?,
        @Header(HEADER_LIMIT) limit: String, @Header(HEADER_OFFSET) offset: String,
        @Header(HEADER_STATUS) status: String?, @Header(HEADER_TYPES) types: Array<String?>?,
        @Header(HEADER_STATION_KIND) stationKind: String?,
        @Field(BODY) body: String?
    ): Call<TicketListResponse>

    /**
     * The channel id list is serialised as the request body by the configured converter. The list
     * is returned directly rather than wrapped in a Response, so a non-success status is thrown as
     * an exception.
     */
    @POST("ticket/miniscoreboards")
    suspend fun getMiniscoreboards(@Body channelIds: List<String>): List<Miniscoreboard>

    /**
     * Hits the same v1 info endpoint as getInfo but returns a Call. filterBonuses is sent under a
     * literal header name.
     */
    @FormUrlEncoded
    @POST("v1/${PATH_TICKET}{${PATH_KIND}}/info")
    fun info(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header("filterBonuses") filterBonuses: Boolean,
        @Field(BODY) body: String?
    ): Call<TicketInfo>

    @FormUrlEncoded
    @POST("v1/${PATH_TICKET}{${PATH_KIND}}/info")
    suspend fun getInfo(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header("filterBonuses") filterBonuses: Boolean,
        @Field(BODY) body: String?
    ): Response<TicketInfo>

    /**
     * Not form-encoded: the whole actualize request travels as one header string. checkBonuses
     * defaults to false when callers omit it.
     */
    @POST("$PATH_TICKET{$PATH_KIND}/actualize")
    suspend fun actualize(
        @Path(PATH_KIND) ticketKind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_ACTUALIZE_REQUEST) actualizeRequest: String,
        @Header(HEADER_CHECK_BONUSES) checkBonuses: Boolean = false
    ): Response<TicketOperationResult>
}
