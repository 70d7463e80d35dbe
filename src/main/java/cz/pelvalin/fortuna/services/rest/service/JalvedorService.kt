/*
 * Sends jalvedor operations to the REST backend and fills in the shared request fields. Most calls
 * send DEFAULT_CHANNEL, the session token from SessionStore and the current user id, and these are
 * read anew on every call. Stake, submit and overask calls go through logAndReturn, which logs to
 * NetworkLogger and gives back the body or null. Most other suspend calls hand back the raw
 * Retrofit Response. list and listTemplate run blocking and turn any exception into null, while
 * the BASIC API section calls BasicJalvedorApi with no session fields.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import cz.pelvalin.fortuna.services.rest.api.KomRestApi
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.AcceptChangesRequestItem
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorProductType
import fortuna.core.jalvedor.model.jalvedor.JalvedorResult
import fortuna.core.jalvedor.model.jalvedor.JalvedorState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.JalvedorView
import fortuna.core.jalvedor.model.jalvedor.LegImportRequest
import fortuna.core.jalvedor.model.jalvedor.OddsChangePolicy
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.log.FortunaLogger
import fortuna.core.settings.models.CombinedJalvedorSettingsData
import fortuna.core.ticket.data.PaymentKind
import app.network.NetworkLogger
import melnotro.session.SessionStore
import retrofit2.Response
import java.util.Calendar

/**
 * Wraps the jalvedor REST calls and fills in the session token, the current user id and the default
 * terminal channel. clientId is null when no user id is known.
 */
class JalvedorService(
    private val api: JalvedorApi,
    private val basicJalvedorApi: BasicJalvedorApi,
    private val sharedAccountRepository: SessionStore,
    private val userRepository: UserRepository,
    private val komRestApi: KomRestApi,
) {

    // Logs the request and its response or failure; yields the body only for a successful response.
    private suspend fun <T> logAndReturn(
        block: suspend () -> Response<T>,
        name: String,
        vararg args: Any?,
    ): T? {
        // The request id links the later response or error entry to this request, and the varargs
        // are spread so each argument is logged on its own.
        val requestId = NetworkLogger.instance.logRequest(name, *args)
        return try {
            // The block runs inside try, so exceptions it throws get logged before they go
            // further.
            val response = block()
            NetworkLogger.instance.logResponse(requestId, response)
            // A non-2xx response and a successful response with no body both give null, so callers
            // cannot tell the two apart.
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            NetworkLogger.instance.logError(requestId, e)
            // The exception is rethrown after logging, so a null result only ever means a
            // non-successful or empty response, never a network failure.
            throw e
        }
    }

    /**
     * This is not routed through logAndReturn, so the caller gets the raw Response and must check
     * isSuccessful itself. seamId is sent as selectionId.
     */
    suspend fun addLeg(
        jalvedorId: String,
        seamId: String,
        product: Product,
    ): Response<JalvedorData> {
        return api.addLeg(
            channel = DEFAULT_CHANNEL,
            sessionId = sharedAccountRepository.token,
            customerId = userRepository.userId?.toString(),
            jalvedorId = jalvedorId,
            selectionId = seamId,
            product = product,
        )
    }

    /**
     * This matches addLeg, except that seamId is sent as zennolinUid and goes to a different
     * endpoint.
     */
    suspend fun addLegZennolin(
        jalvedorId: String,
        seamId: String,
        product: Product,
    ): Response<JalvedorData> {
        return api.addLegZennolin(
            channel = DEFAULT_CHANNEL,
            sessionId = sharedAccountRepository.token,
            customerId = userRepository.userId?.toString(),
            jalvedorId = jalvedorId,
            zennolinUid = seamId,
            product = product,
        )
    }

    /**
     * customerId is sent as null when UserRepository has no user id.
     */
    suspend fun confirmStakeRestriction(
        overaskId: String,
    ): OveraskData? {
        return logAndReturn(
            {
                api.confirmStakeRestriction(
                    channel = DEFAULT_CHANNEL,
                    sessionId = sharedAccountRepository.token,
                    customerId = userRepository.userId?.toString(),
                    overaskId = overaskId,
                )
            },
            "confirmStakeRestriction",
            overaskId,
        )
    }

    /**
     * Only the copy type's enum name, the id and the channel are sent, with no session token or
     * customer id.
     */
    suspend fun copyTicket(
        copyType: CopyJalvedorType,
        jalvedorId: String,
    ) = api.copyTicket(
        copyType.name,
        jalvedorId,
        DEFAULT_CHANNEL,
    )

    /**
     * A null stake is passed on unchanged.
     */
    suspend fun createJalvedor(
        minMaxInitialStake: Double?,
    ) = api.createJalvedor(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        stake = minMaxInitialStake,
    )

    suspend fun deleteJalvedor(jalvedorId: String) = api.deleteJalvedor(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
    )

    /**
     * Both body values are fixed, so the caller cannot change them.
     */
    suspend fun deleteOldRetailTicket(ticketCode: String) {
        val params = mapOf(
            "auto" to "false",
            "transactionId" to "string",
        )

        // The ticket kind is always TICKET_KIND_MAIN, and the map is sent as the request body.
        komRestApi.deleteOldRetailTicket(ticketCode, TICKET_KIND_MAIN, requestBody = params)
    }

    /**
     * No channel, session or customer id is sent, and jalvedorId goes out as jalvedorToken.
     */
    suspend fun deleteRetailTicket(jalvedorId: String) = api.deleteRetailTicket(
        jalvedorToken = jalvedorId,
    )

    suspend fun getJalvedor(jalvedorId: String) = api.getJalvedor(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
    )

    suspend fun getDetail(jalvedorId: String) = api.getDetail(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
    )

    /**
     * This has the same shape as confirmStakeRestriction but only reads the overask state, so it
     * can be called repeatedly to follow a pending overask.
     */
    suspend fun getStatus(overaskId: String): OveraskData? {
        return logAndReturn(
            {
                api.getStatus(
                    channel = DEFAULT_CHANNEL,
                    sessionId = sharedAccountRepository.token,
                    customerId = userRepository.userId?.toString(),
                    overaskId = overaskId,
                )
            },
            "getStatus",
            overaskId,
        )
    }

    /**
     * Only the id and the sources are sent, with no channel, session token or customer id.
     */
    suspend fun importLegsIntoExistingJalvedor(
        jalvedorId: String,
        sources: List<LegImportRequest>,
    ) = api.importLegsIntoExistingJalvedor(
        jalvedorId,
        sources,
    )

    /**
     * Only the source is sent, and the new jalvedor is created by the backend from it.
     */
    suspend fun importLegsIntoNewJalvedor(
        source: LegImportRequest,
    ) = api.importLegsIntoNewJalvedor(
        source,
    )

    /**
     * This is not suspend, and execute() runs the call synchronously on the calling thread. offset
     * is sent as page and limit as size, and null filter lists stay null instead of becoming empty
     * arrays.
     */
    fun list(
        offset: Int,
        limit: Int,
        productTypes: List<Product>?,
        viewType: JalvedorProductType?,
        terminalChannel: TerminalChannel?,
        jalvedorTypes: List<JalvedorType>?,
        state: JalvedorState?,
        result: JalvedorResult?,
        dateSushForm: Calendar,
        dateSushTo: Calendar,
    ): Response<List<JalvedorView>>? = try {
        api.list(
            channel = DEFAULT_CHANNEL,
            sessionId = sharedAccountRepository.token,
            customerId = userRepository.userId?.toString(),
            page = offset,
            size = limit,
            product = productTypes?.toTypedArray(),
            productType = viewType,
            salesChannel = terminalChannel,
            jalvedorType = jalvedorTypes?.toTypedArray(),
            jalvedorState = state,
            jalvedorResult = result,
            placementTimeFrom = dateSushForm,
            placementTimeTo = dateSushTo,
        ).execute()
    } catch (e: Exception) {
        // Any exception is logged and swallowed, unlike logAndReturn, which rethrows. A non-2xx
        // reply still comes back as a Response.
        FortunaLogger.logException(
            e,
        )
        null
    }

    /**
     * This works like list, but the date range filters on time saved rather than placement time,
     * and there are no other filters.
     */
    fun listTemplate(
        offset: Int,
        limit: Int,
        dateSushForm: Calendar,
        dateSushTo: Calendar,
    ): Response<List<JalvedorView>>? = try {
        api.listTemplate(
            channel = DEFAULT_CHANNEL,
            sessionId = sharedAccountRepository.token,
            customerId = userRepository.userId?.toString(),
            page = offset,
            size = limit,
            timeSavedFrom = dateSushForm,
            timeSavedTo = dateSushTo,
        ).execute()
    } catch (e: Exception) {
        FortunaLogger.logException(
            e,
        )
        null
    }

    /**
     * The caller gets the raw Response and must check isSuccessful itself.
     */
    suspend fun removeInactiveLegs(
        jalvedorId: String,
    ) = api.removeInactiveLegs(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
    )

    /**
     * seamIndex is sent as legId, so it is an index and not the selection id used by addLeg.
     */
    suspend fun removeLeg(
        jalvedorId: String,
        seamIndex: Int,
    ) = api.removeLeg(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        legId = seamIndex,
    )

    /**
     * select is sent as state, and systemTypeIndex as index.
     */
    suspend fun selectSystem(
        jalvedorId: String,
        select: Boolean,
        systemTypeIndex: Int,
    ) = api.selectSystem(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        state = select,
        index = systemTypeIndex,
    )

    /**
     * This calls the same api.setStake as setStake, but returns the raw Response without logging.
     */
    suspend fun setBestslipStake(
        jalvedorId: String,
        stake: Double,
    ) = api.setStake(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        amount = stake,
    )

    /**
     * channel is the value being set on the jalvedor. It is separate from the terminal channel this
     * request is sent with.
     */
    suspend fun setJalvedorChannel(
        jalvedorId: String,
        channel: TerminalChannel,
    ) = api.setJalvedorChannel(
        newChannel = channel,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        channel = DEFAULT_CHANNEL,
    )

    /**
     * The type is passed to the API unchanged.
     */
    suspend fun setJalvedorType(
        jalvedorId: String,
        jalvedorType: JalvedorType,
    ) = api.setJalvedorType(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        jalvedorType = jalvedorType,
    )

    /**
     * All three arguments go into the network log, and the result is the body or null as
     * logAndReturn decides.
     */
    suspend fun setCombiStake(
        jalvedorId: String,
        amount: Double,
        groupIndex: Int,
    ): JalvedorData? {
        return logAndReturn(
            {
                api.setCombiStake(
                    channel = DEFAULT_CHANNEL,
                    sessionId = sharedAccountRepository.token,
                    customerId = userRepository.userId?.toString(),
                    jalvedorId = jalvedorId,
                    amount = amount,
                    groupIndex = groupIndex,
                )
            },
            "setCombiStake",
            jalvedorId,
            amount,
            groupIndex,
        )
    }

    /**
     * groupType is sent as stakeType and groupIndex as systemIndex.
     */
    suspend fun setCombinedJalvedorStake(
        jalvedorId: String,
        groupIndex: Int,
        groupType: String,
        stake: Double,
    ) = api.setCombinedJalvedorStake(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        amount = stake,
        stakeType = groupType,
        systemIndex = groupIndex,
    )

    /**
     * groupName is sent as groupLetter, and seamIndex as legId.
     */
    suspend fun setLegGroup(
        jalvedorId: String,
        seamIndex: Int,
        groupName: String,
    ) = api.setLegGroup(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        legId = seamIndex,
        groupLetter = groupName,
    )

    /**
     * It returns the updated jalvedor, or null on a non-2xx response or an empty body.
     */
    suspend fun setStake(
        jalvedorId: String,
        amount: Double,
    ): JalvedorData? {
        // Both jalvedorId and amount are logged with the request.
        return logAndReturn(
            {
                api.setStake(
                    channel = DEFAULT_CHANNEL,
                    sessionId = sharedAccountRepository.token,
                    customerId = userRepository.userId?.toString(),
                    jalvedorId = jalvedorId,
                    amount = amount,
                )
            },
            "setStake",
            jalvedorId,
            amount,
        )
    }

    /**
     * The caller gets the raw Response and must check isSuccessful itself.
     */
    suspend fun storeJalvedor(jalvedorId: String) = api.storeJalvedor(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
    )

    /**
     * Only jalvedorId is logged. The username and the other arguments do not go into the network
     * log.
     */
    suspend fun submit(
        username: String,
        jalvedorId: String,
        oddsChangePolicy: OddsChangePolicy,
        oneTimePayment: Boolean,
    ): OveraskData? {
        // Only jalvedorId is passed to the logger, so username, oddsChangePolicy and
        // oneTimePayment stay out of the log.
        return logAndReturn(
            {
                api.submit(
                    channel = DEFAULT_CHANNEL,
                    sessionId = sharedAccountRepository.token,
                    customerId = userRepository.userId?.toString(),
                    username = username,
                    jalvedorId = jalvedorId,
                    oddsChangePolicy = oddsChangePolicy,
                    oneTimePayment = oneTimePayment,
                )
            },
            "submit",
            jalvedorId,
        )
    }

    suspend fun switchPaymentType(
        jalvedorId: String,
        type: PaymentKind,
    ) = api.switchPaymentType(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        paymentType = when (type) {
            // This when has no else, so it must cover every PaymentKind value. A new kind will not
            // compile until it is given an API string here.
            PaymentKind.CREDIT -> "ACCOUNT"
            PaymentKind.POINTS -> "LOYALTY_POINTS"
            PaymentKind.UNSUPPORTED -> "UNSUPPORTED"
        },
    )

    /**
     * This sends no channel. bonusId goes out as bonusDefinitionId and bonusCode as bonusId.
     */
    suspend fun toggleBonus(
        jalvedorId: String,
        bonusId: String,
        bonusCode: String,
    ) = api.toggleBonus(
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        bonusDefinitionId = bonusId,
        bonusId = bonusCode,
    )

    /**
     * Pairs are sent in list order, and an empty list sends an empty body.
     */
    suspend fun acceptChanges(
        jalvedorId: String,
        changes: List<Pair<String, Double>>,
    ) = api.acceptChanges(
        channel = DEFAULT_CHANNEL,
        sessionId = sharedAccountRepository.token,
        customerId = userRepository.userId?.toString(),
        jalvedorId = jalvedorId,
        body = changes.map {
            // The first element of each pair becomes the item's first argument and the Double its
            // second.
            AcceptChangesRequestItem(
                it.first,
                it.second,
            )
        },
    )


    //========= BASIC API =========

    suspend fun loadBalances() = basicJalvedorApi.loadBalances()

    /**
     * This goes to BasicJalvedorApi, which takes no session token, channel or customer id from
     * this class.
     */
    suspend fun loadJalvedorSettingsLimits() = basicJalvedorApi.loadJalvedorSettingsLimits()

    /**
     * This loads the user's own limits, while loadJalvedorSettingsLimits loads the general ones.
     */
    suspend fun loadJalvedorSettingsUserLimits() = basicJalvedorApi.loadJalvedorSettingsLimitsUser()

    /**
     * The settings are passed on unchanged.
     */
    suspend fun setJalvedorSettingsUserLimits(jalveDorSettings: CombinedJalvedorSettingsData) {
        // The call's result is dropped, so this function returns Unit and callers cannot see
        // whether the update succeeded.
        basicJalvedorApi.setJalvedorSettingsLimitsUser(jalveDorSettings)
    }

    /**
     * This is the counterpart of confirmStakeRestriction and takes the same arguments. It returns
     * the body or null through logAndReturn.
     */
    suspend fun rejectStakeRestriction(overaskId: String): OveraskData? {
        return logAndReturn(
            {
                api.rejectStakeRestriction(
                    channel = DEFAULT_CHANNEL,
                    sessionId = sharedAccountRepository.token,
                    customerId = userRepository.userId?.toString(),
                    overaskId = overaskId,
                )
            },
            "rejectStakeRestriction",
            overaskId,
        )
    }

    /**
     * These constants are shared by all requests sent from this class.
     */
    companion object {
        /**
         * Only deleteOldRetailTicket uses this, as the ticket kind for KomRestApi.
         */
        const val TICKET_KIND_MAIN = "MAIN"

        /**
         * Most jalvedor calls here send this as the request channel. setJalvedorChannel sends it
         * as well, next to the channel value being set.
         */
        val DEFAULT_CHANNEL = TerminalChannel.MOBILE_ONLINE
    }
}
