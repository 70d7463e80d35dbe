/*
 * Declares the Retrofit endpoints for listing, building, editing, storing and submitting
 * jalvedors, for their templates, and for overask status. Most calls identify the caller with
 * channel, session and optional customer-id headers. They address one jalvedor by id under
 * v5/betslips, and edits return JalvedorData. Return types decide error handling. A Call must be
 * executed or enqueued, a Response keeps error statuses for the caller to check, and a bare body
 * type throws HttpException on a non-2xx status. Overask calls take an overask id, not a jalvedor
 * id.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.AcceptChangesRequestItem
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorProductType
import fortuna.core.jalvedor.model.jalvedor.JalvedorResult
import fortuna.core.jalvedor.model.jalvedor.JalvedorState
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.JalvedorView
import fortuna.core.jalvedor.model.jalvedor.LegImportRequest
import fortuna.core.jalvedor.model.jalvedor.OddsChangePolicy
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.Product
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Calendar

interface JalvedorApi {

    /**
     * Paged listing of placed jalvedors. Each Array query is repeated once per element, so two
     * products give product=X&product=Y. A null array or enum leaves its key out. The Calendar
     * bounds are always sent and are turned into strings by the registered string conversion,
     * which decides their wire format. This is not a suspend call, so the returned Call must be
     * executed or enqueued.
     */
    @GET("$JALVEDOR_VIEW_PATH/list-ticket")
    fun list(@Header(HEADER_CHANNEL) channel: TerminalChannel,
             @Header(HEADER_SESSION) sessionId: String,
             @Header(HEADER_CUSTOMER_ID) customerId: String?,
             @Query("page") page: Int,
             @Query("size") size: Int,
             @Query("product") product: Array<Product>?,
             @Query("productType") productType: JalvedorProductType?,
             @Query("salesChannel") salesChannel: TerminalChannel?,
             @Query("jalvedorType") jalvedorType: Array<JalvedorType>?,
             @Query("jalvedorState") jalvedorState: JalvedorState?,
             @Query("jalvedorResult") jalvedorResult: JalvedorResult?,
             @Query("placementTimeFrom") placementTimeFrom: Calendar,
             @Query("placementTimeTo") placementTimeTo: Calendar): Call<List<JalvedorView>>

    /**
     * get retail ticket of logged user
     */
    @GET("$JALVEDOR_TEMPLATE/list-template")
    fun listTemplate(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                     @Header(HEADER_SESSION) sessionId: String,
                     @Header(HEADER_CUSTOMER_ID) customerId: String?,
                     @Query("page") page: Int,
                     @Query("size") size: Int,
                     @Query("timeSavedFrom") timeSavedFrom: Calendar,
                     @Query("timeSavedTo") timeSavedTo: Calendar): Call<List<JalvedorView>>

    /**
     * Delete retail ticket
     */
    @DELETE("$JALVEDOR_TEMPLATE/{$JALVEDOR_TOKEN}")
    suspend fun deleteRetailTicket(@Path(JALVEDOR_TOKEN) jalvedorToken: String): Response<Unit>

    /**
     * Uses the view path and a jalvedor number, not the jalvedor id that BETSLIPS_PATH calls take.
     * An error status comes back inside the Response rather than being thrown.
     */
    @GET(JALVEDOR_VIEW_PATH + "/{" + JALVEDOR_NUMBER_PARAM + "}")
    suspend fun getDetail(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                          @Header(HEADER_SESSION) sessionId: String,
                          @Header(HEADER_CUSTOMER_ID) customerId: String?,
                          @Path(JALVEDOR_NUMBER_PARAM) jalvedorId: String): Response<JalvedorView>

    /**
     * Returns the body directly, so a non-2xx status throws HttpException instead of staying in a
     * Response the way getDetail's does.
     */
    @GET(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}")
    suspend fun getJalvedor(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                           @Header(HEADER_SESSION) sessionId: String,
                           @Header(HEADER_CUSTOMER_ID) customerId: String?,
                           @Path(JALVEDOR_ID_PARAM) jalvedorId: String): JalvedorData

    /**
     * Sends only the channel header, with no session or customer id. Source and identifier go as
     * query values, and the result comes back as JalvedorData inside a Response.
     */
    @POST(BETSLIPS_PATH + "/copy")
    suspend fun copyTicket(@Query("source") source: String,
                           @Query("identifier") id: String,
                           @Header(HEADER_CHANNEL) channel: TerminalChannel): Response<JalvedorData>

    /**
     * Posts to the bare betslips path with no id. A null stake drops the stake key from the query.
     * Because the body is returned directly, a non-2xx status throws.
     */
    @POST(BETSLIPS_PATH)
    suspend fun createJalvedor(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                              @Header(HEADER_SESSION) sessionId: String,
                              @Header(HEADER_CUSTOMER_ID) customerId: String?,
                              @Query(QUERY_STAKE) stake: Double?): JalvedorData

    /**
     * Remove whole jalvedor
     */
    @DELETE(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}")
    suspend fun deleteJalvedor(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                              @Header(HEADER_SESSION) sessionId: String,
                              @Header(HEADER_CUSTOMER_ID) customerId: String?,
                              @Path(JALVEDOR_ID_PARAM) jalvedorId: String): Response<Unit>

    /**
     * Remove bets with inactive status
     */
    @DELETE(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}/" + LEGS_PATH + "/inactive")
    suspend fun removeInactiveLegs(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                                   @Header(HEADER_SESSION) sessionId: String,
                                   @Header(HEADER_CUSTOMER_ID) customerId: String?,
                                   @Path(JALVEDOR_ID_PARAM) jalvedorId: String): Response<JalvedorData>

    /**
     * Remove the leg
     */
    @DELETE(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}/" + LEGS_PATH + "/{" + LEG_ID_PARAM + "}")
    suspend fun removeLeg(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                          @Header(HEADER_SESSION) sessionId: String,
                          @Header(HEADER_CUSTOMER_ID) customerId: String?,
                          @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                          @Path(LEG_ID_PARAM) legId: Int): Response<JalvedorData>

    /**
     * Each list item is one change being accepted. The updated jalvedor comes back in the response
     * body.
     */
    @PATCH(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}/accept-changes")
    suspend fun acceptChanges(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                              @Header(HEADER_SESSION) sessionId: String,
                              @Header(HEADER_CUSTOMER_ID) customerId: String?,
                              @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                              @Body body: List<AcceptChangesRequestItem>): Response<JalvedorData>

    /**
     * Add the leg to the jalvedor
     */
    @POST(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}/" + LEGS_PATH)
    suspend fun addLeg(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                       @Header(HEADER_SESSION) sessionId: String,
                       @Header(HEADER_CUSTOMER_ID) customerId: String?,
                       @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                       @Query(QUERY_SELECTION_ID) selectionId: String,
                       @Query(QUERY_PRODUCT) product: Product): Response<JalvedorData>

    /**
     * Add the leg to the jalvedor
     */
    @POST(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}/" + LEGS_PATH + "/" + ZENNOLIN_PATH)
    suspend fun addLegZennolin(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                                @Header(HEADER_SESSION) sessionId: String,
                                @Header(HEADER_CUSTOMER_ID) customerId: String?,
                                @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                                @Query(QUERY_ZENNOLIN_UID) zennolinUid: String,
                                @Query(QUERY_PRODUCT) product: Product): Response<JalvedorData>

    /**
     * Set a leg to a particular group (also possible put a leg to non-existing group - new group will be created)
     *
     * @param groupLetter an exact group letter (A - Z) or null if you want to either remove a leg from groups or leg.groupLetter that you want to change
     */
    @PATCH(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}/" + LEGS_PATH + "/{" + LEG_ID_PARAM + "}/set-group")
    suspend fun setLegGroup(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                            @Header(HEADER_SESSION) sessionId: String,
                            @Header(HEADER_CUSTOMER_ID) customerId: String?,
                            @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                            @Path(LEG_ID_PARAM) legId: Int,
                            @Query("groupLetter") groupLetter: String?): Response<JalvedorData>

    /**
     * Set global jalvedor stake
     */
    @PATCH(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}" + "/set-stake")
    suspend fun setStake(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                         @Header(HEADER_SESSION) sessionId: String,
                         @Header(HEADER_CUSTOMER_ID) customerId: String?,
                         @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                         @Query("amount") amount: Double): Response<JalvedorData>

    /**
     * Select system combination
     */
    @PATCH(BETSLIPS_PATH + "/{" + JALVEDOR_ID_PARAM + "}/" + SELECT_SYSTEM_PATH)
    suspend fun selectSystem(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                             @Header(HEADER_SESSION) sessionId: String,
                             @Header(HEADER_CUSTOMER_ID) customerId: String?,
                             @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                             @Query(QUERY_STATE) state: Boolean,
                             @Query(QUERY_SYSTEM_INDEX) index: Int): Response<JalvedorData>

    /**
     * For ticket store
     */
    @POST("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/$STORE_PATH")
    suspend fun storeJalvedor(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                             @Header(HEADER_SESSION) sessionId: String,
                             @Header(HEADER_CUSTOMER_ID) customerId: String?,
                             @Path(JALVEDOR_ID_PARAM) jalvedorId: String): JalvedorTemplateData

    /**
     * This is the only call that also sends the username header. The result is overask data rather
     * than a jalvedor, and its id is what the overask calls take.
     */
    @POST("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/submit")
    suspend fun submit(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                       @Header(HEADER_SESSION) sessionId: String,
                       @Header(HEADER_CUSTOMER_ID) customerId: String?,
                       @Header(HEADER_USERNAME) username: String,
                       @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                       @Query("oddsChangePolicy") oddsChangePolicy: OddsChangePolicy,
                       @Query("oneTimePayment") oneTimePayment: Boolean): Response<OveraskData>

    /**
     * Switch the payment type of a jalvedor
     */
    @PATCH("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/switch-payment-type")
    suspend fun switchPaymentType(
        @Header(HEADER_CHANNEL) channel: TerminalChannel,
        @Header(HEADER_SESSION) sessionId: String,
        @Header(HEADER_CUSTOMER_ID) customerId: String?,
        @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
        @Query(QUERY_PAYMENT_TYPE) paymentType: String,
    ): Response<JalvedorData>

    /**
     * groupIndex picks the combination group whose stake is set, unlike setStake, which applies to
     * the whole jalvedor.
     */
    @PATCH("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/set-combi-stake")
    suspend fun setCombiStake(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                              @Header(HEADER_SESSION) sessionId: String,
                              @Header(HEADER_CUSTOMER_ID) customerId: String?,
                              @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                              @Query("amount") amount: Double,
                              @Query("groupIndex") groupIndex: Int): Response<JalvedorData>

    /**
     * Unlike setCombiStake, which picks a group by groupIndex, this call addresses a combination
     * by systemIndex and sends stakeType as a plain string. No type in this code restricts the
     * value of stakeType.
     */
    @PATCH("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/combi/set-stake")
    suspend fun setCombinedJalvedorStake(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                                        @Header(HEADER_SESSION) sessionId: String,
                                        @Header(HEADER_CUSTOMER_ID) customerId: String?,
                                        @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                                        @Query("amount") amount: Double,
                                        @Query("stakeType") stakeType: String,
                                        @Query(QUERY_SYSTEM_INDEX) systemIndex: Int): Response<JalvedorData>

    /**
     * The header carries the channel the request comes from, while the query carries the channel
     * the jalvedor is switched to.
     */
    @PATCH("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/switch-channel")
    suspend fun setJalvedorChannel(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                                  @Header(HEADER_SESSION) sessionId: String,
                                  @Header(HEADER_CUSTOMER_ID) customerId: String?,
                                  @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                                  @Query("channel") newChannel: TerminalChannel
    ): Response<JalvedorData>

    /**
     * Sends a single JalvedorType, while list filters by an array of them. The enum is written
     * into the query by Retrofit's string conversion.
     */
    @PATCH("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/set-jalvedor-type")
    suspend fun setJalvedorType(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                               @Header(HEADER_SESSION) sessionId: String,
                               @Header(HEADER_CUSTOMER_ID) customerId: String?,
                               @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                               @Query("jalvedorType") jalvedorType: JalvedorType
    ): Response<JalvedorData>

    /**
     * Unlike the other betslips edits, this sends no channel header. The bonus definition id goes
     * in the path and the bonus id in the query. BonusesApi.getBonusDetail takes the same pair,
     * but as two query values.
     */
    @PATCH("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/bonuses/{$BONUS_DEFINITION_ID_PARAM}/toggle")
    suspend fun toggleBonus(@Header(HEADER_SESSION) sessionId: String,
                            @Header(HEADER_CUSTOMER_ID) customerId: String?,
                            @Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                            @Path(BONUS_DEFINITION_ID_PARAM) bonusDefinitionId: String,
                            @Query(QUERY_BONUS_ID) bonusId: String
    ): Response<JalvedorData>

    /**
     * Creates a new jalvedor from a single import request. No session or customer headers are sent.
     */
    @POST("$BETSLIPS_PATH/$IMPORT_PATH")
    suspend fun importLegsIntoNewJalvedor(@Body body: LegImportRequest?): Response<JalvedorData>

    /**
     * Unlike importLegsIntoNewJalvedor, this takes a list and adds every entry to the given
     * jalvedor.
     */
    @POST("$BETSLIPS_PATH/{$JALVEDOR_ID_PARAM}/$LEGS_PATH/$IMPORT_PATH")
    suspend fun importLegsIntoExistingJalvedor(@Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                                              @Body body: List<LegImportRequest>
    ): Response<JalvedorData>

    /**
     * Reads an overask by its id. An error status stays in the Response for the caller to check.
     */
    @GET("$OVERASK_PATH/{$OVERASK_ID_PARAM}")
    suspend fun getStatus(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                          @Header(HEADER_SESSION) sessionId: String,
                          @Header(HEADER_CUSTOMER_ID) customerId: String?,
                          @Path(OVERASK_ID_PARAM) overaskId: String): Response<OveraskData>

    /**
     * Posts with no body. The outcome comes back as OveraskData.
     */
    @POST("$OVERASK_PATH/{$OVERASK_ID_PARAM}/reject-stake-restriction")
    suspend fun rejectStakeRestriction(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                                       @Header(HEADER_SESSION) sessionId: String,
                                       @Header(HEADER_CUSTOMER_ID) customerId: String?,
                                       @Path(OVERASK_ID_PARAM) overaskId: String): Response<OveraskData>

    /**
     * Same headers, id and return type as rejectStakeRestriction. Only the last path segment
     * differs, so the outcome depends on which of the two methods is called.
     */
    @POST("$OVERASK_PATH/{$OVERASK_ID_PARAM}/confirm-stake-restriction")
    suspend fun confirmStakeRestriction(@Header(HEADER_CHANNEL) channel: TerminalChannel,
                                        @Header(HEADER_SESSION) sessionId: String,
                                        @Header(HEADER_CUSTOMER_ID) customerId: String?,
                                        @Path(OVERASK_ID_PARAM) overaskId: String): Response<OveraskData>

    /**
     * Header and query constants are names sent on the wire, so changing one changes the request.
     * The *_PARAM and token constants only name path placeholders, and these must match the braces
     * in each path. If they don't, Retrofit rejects the method when it is first used.
     */
    companion object {

        // Sent as a nullable header, so a null customer id leaves it off the request.
        const val HEADER_CUSTOMER_ID = "ftn-customer-id"
        // Only submit sends this header.
        const val HEADER_USERNAME = "ftn-customer-username"
        // Sent by every call that takes a sessionId. deleteRetailTicket, copyTicket and both
        // imports send no session.
        const val HEADER_SESSION = "ftn-customer-session-id"
        // toggleBonus, deleteRetailTicket and both imports leave this header out. The
        // TerminalChannel value is written as a string by Retrofit's conversion.
        const val HEADER_CHANNEL = "ftn-channel"

        // All jalvedor and overask paths are pinned to v5, so a version change means updating each
        // base path.
        const val BETSLIPS_PATH = "v5/betslips"

        // Only list and getDetail use this base.
        const val JALVEDOR_VIEW_PATH = "v5/jalvedor-view"

        // Base for listTemplate and deleteRetailTicket. storeJalvedor posts under betslips
        // instead, yet it still returns template data.
        const val JALVEDOR_TEMPLATE = "v5/jalvedor-template"

        // Shared by both imports. With no id it gives v5/betslips/import, and after an id and
        // LEGS_PATH it gives v5/betslips/{jalvedorId}/legs/import.
        const val IMPORT_PATH = "import"

        // The view and template paths take a jalvedor number or token, not a jalvedor id, even
        // though the values are all strings.
        const val JALVEDOR_NUMBER_PARAM = "jalvedorNumber"

        // Placeholder in every betslips call that addresses one jalvedor. The value is URL-encoded
        // into that segment.
        const val JALVEDOR_ID_PARAM = "jalvedorId"

        // Only toggleBonus uses this placeholder.
        const val BONUS_DEFINITION_ID_PARAM = "bonusDefinitionId"

        // Placeholder for deleteRetailTicket, giving v5/jalvedor-template/{jalvedorToken}.
        const val JALVEDOR_TOKEN = "jalvedorToken"

        // legId is an Int. With jalvedorId abc and legId 3, removeLeg calls
        // v5/betslips/abc/legs/3.
        const val LEG_ID_PARAM = "legId"

        // Segment for removeInactiveLegs, removeLeg, addLeg, addLegZennolin, setLegGroup and
        // importLegsIntoExistingJalvedor.
        const val LEGS_PATH = "legs"

        // Only addLegZennolin uses this, giving v5/betslips/{jalvedorId}/legs/zennolin.
        const val ZENNOLIN_PATH = "zennolin"

        // Only storeJalvedor uses this.
        const val STORE_PATH = "store"

        // The slash is part of the path template and is not encoded, so selectSystem's path
        // becomes v5/betslips/{jalvedorId}/combi/select-system.
        const val SELECT_SYSTEM_PATH = "combi/select-system"

        // Base for getStatus, rejectStakeRestriction and confirmStakeRestriction.
        const val OVERASK_PATH = "v5/overasks"

        //path parameters
        const val OVERASK_ID_PARAM = "overaskStatusId"

        // selectSystem's Boolean is sent as state=true or state=false.
        const val QUERY_STATE = "state"

        // Only createJalvedor sends this key. The stake setters use a literal amount key instead.
        const val QUERY_STAKE = "stake"

        // Only switchPaymentType uses this key. The value is a plain string, so no type in this
        // code restricts it.
        const val QUERY_PAYMENT_TYPE = "paymentType"

        // addLeg and addLegZennolin use this name, and list writes the same product key as a
        // literal.
        const val QUERY_PRODUCT = "product"

        // Only addLeg uses this key. addLegZennolin identifies the selection by zennolinUid
        // instead.
        const val QUERY_SELECTION_ID = "selectionId"

        // Shared by selectSystem and setCombinedJalvedorStake. The Int is sent as, for example,
        // systemIndex=2.
        const val QUERY_SYSTEM_INDEX = "systemIndex"

        // Only addLegZennolin uses this key.
        const val QUERY_ZENNOLIN_UID = "zennolinUid"

        // Only toggleBonus uses this key. The bonus definition id travels in the path, not under
        // this key.
        const val QUERY_BONUS_ID = "bonusId"
    }
}
