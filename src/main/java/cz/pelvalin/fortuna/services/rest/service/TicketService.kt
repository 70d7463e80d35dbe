package cz.pelvalin.fortuna.services.rest.service

import com.google.gson.Gson
import cz.pelvalin.fortuna.model.navipro.ticket.TicketListResponse
import cz.pelvalin.fortuna.model.ticket.ActualizeRequest
import cz.pelvalin.fortuna.model.ticket.Miniscoreboard
import cz.pelvalin.fortuna.services.rest.api.TicketApi
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.navipro.SsbtTicketInfo
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.log.FortunaLogger
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketSource
import fortuna.core.ticket.data.convertNewOddIdToOld
import melnotro.api.holder.ApiHolder
import app.network.NetworkLogger
import java.io.IOException
import java.util.Calendar
import java.util.Locale

/**
 * Service for reaching the navipro ticket.
 */
class TicketService(ticketApi: TicketApi) : ApiHolder<TicketApi>(ticketApi) {

    /**
     * One Gson instance is reused for every actualize request.
     */
    private val gson = Gson()

    /**
     * Unlike executeResult, this keeps the whole Retrofit response so callers can inspect the
     * status code and error body. It returns null only when no response could be obtained.
     */
    private suspend fun <T> executeResponse(
        block: suspend () -> retrofit2.Response<T>,
        operation: String,
        params: Array<Any?>
    ): retrofit2.Response<T>? {
        // The returned id ties the request, response and error log entries of one call together,
        // so it is taken before the call is attempted.
        val requestId = NetworkLogger.instance.logRequest(operation, *params)

        return try {
            val response = block()
            NetworkLogger.instance.logResponse(requestId, response)
            response
        } catch (e: ApiException) {
            NetworkLogger.instance.logError(requestId, e)
            // An ApiException still carries the server's reply, so it is handed back for callers
            // to read the error body. If that reply is absent or not a Retrofit response, the safe
            // cast yields null, the same as a transport failure.
            e.response as? retrofit2.Response<T>
        } catch (e: Exception) {
            NetworkLogger.instance.logError(requestId, e)
            null
        }
    }

    private suspend fun executeResult(
        block: suspend () -> retrofit2.Response<TicketOperationResult>,
        operation: String,
        params: Array<Any?>
    ): TicketOperationResult? {
        val requestId = NetworkLogger.instance.logRequest(operation, *params)

        return try {
            val response = block()
            NetworkLogger.instance.logResponse(requestId, response)
            // A non-2xx status, a missing body and any thrown exception all become null, so
            // callers of this helper cannot tell the three apart.
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            NetworkLogger.instance.logError(requestId, e)
            null
        }
    }

    /**
     * Accepts changes in the ticket.
     *
     * @param kind
     * @param ticketId
     * @param transactionId
     * @param changesHandlingType
     * @return response with result of the operation
     */
    suspend fun accept(
        kind: TicketKind,
        ticketId: String,
        transactionId: String,
        changesHandlingType: ChangesHandlingType
    ): retrofit2.Response<TicketOperationResult>? {
        return executeResponse(
            { api.accept(kind.firstLetter, ticketId, transactionId, changesHandlingType.name.uppercase(Locale.getDefault()), false, null) },
            "accept",
            arrayOf(kind, ticketId, transactionId, changesHandlingType)
        )
    }

    suspend fun actualize(
        kind: TicketKind,
        origin: String,
        request: ActualizeRequest,
        checkBonuses: Boolean = false
    ): TicketOperationResult? {
        // The request is serialized once so the same JSON string is both sent and logged.
        // checkBonuses is sent but not logged.
        val stringActualizeRequest = gson.toJson(request)
        return executeResult(
            { api.actualize(kind.firstLetter, origin, stringActualizeRequest, checkBonuses) },
            "actualize",
            arrayOf(kind, origin, stringActualizeRequest)
        )
    }

    /**
     * Adds bet identified by its tip id to the specified ticket.
     *
     * @param ticketKind
     * @param originalId
     * @param value
     * @param tipId
     * @param info
     */
    suspend fun addBet(ticketKind: TicketKind, originalId: String, value: Double, tipId: String, info: String): TicketOperationResult? {
        return executeResult(
            { api.addBet(ticketKind.firstLetter, originalId, value, convertNewOddIdToOld(tipId), convertNewOddIdToOld(info), null) },
            "addBet",
            arrayOf(ticketKind, originalId, value, tipId, info)
        )
    }

    /**
     * Adds built bet identified by jalvedor uid to the specified ticket.
     */
    suspend fun addBuiltBet(ticketKind: TicketKind, originalId: String, jalvedorUid: String): TicketOperationResult? {
        return executeResult(
            { api.addBuiltBet(ticketKind.firstLetter, originalId, jalvedorUid, null) },
            "addBuiltBet",
            arrayOf(ticketKind, originalId, jalvedorUid)
        )
    }

    /**
     * Cancels ticket.
     *
     * @param ticketKind      kind of ticket
     * @param ticketId
     * @param expired   flag that ticket expired
     */
    suspend fun cancel(
        ticketKind: TicketKind,
        ticketId: String,
        expired: Boolean,
        transactionId: String
    ): retrofit2.Response<TicketOperationResult>? {
        return executeResponse(
            { api.cancel(ticketKind.firstLetter, ticketId, expired, transactionId, null) },
            "cancel",
            arrayOf(ticketKind, ticketId, expired)
        )
    }

    /**
     * @param ticketKind    kind of ticket
     * @param originalId    original id
     * @param newGroup      group value to change for bet
     * @param tipId         tip id for the specified bet
     * @param info          bet info
     */
    suspend fun changeBetGroup(
        ticketKind: TicketKind,
        originalId: String,
        newGroup: String,
        tipId: String,
        info: String
    ): TicketOperationResult? {
        return executeResult(
            { api.changeBetGroup(ticketKind.firstLetter, originalId, newGroup, convertNewOddIdToOld(tipId), convertNewOddIdToOld(info), null) },
            "changeBetGroup",
            arrayOf(ticketKind, originalId, tipId, info)
        )
    }

    /**
     * @param ticketKind    kind of ticket
     * @param originalId    original id
     * @param value         new stake value
     * @param index         bet sum group for changing
     * @param equally       flag sent along with the new stake value
     */
    suspend fun changeBetSumGroup(
        ticketKind: TicketKind,
        originalId: String,
        value: Double,
        index: Int,
        equally: Boolean
    ): TicketOperationResult? {
        return executeResult(
            { api.changeBetSumGroup(ticketKind.firstLetter, originalId, value, index, equally, null) },
            "changeBetSumGroup",
            arrayOf(ticketKind, originalId, value, index, equally)
        )
    }

    /**
     * Changes source of the jalvedor
     * @param ticketKind  kind of ticket
     * @param originalId original bsid
     * @param ticketSource new source of jalvedor
     */
    suspend fun changeJalvedorSource(
        ticketKind: TicketKind,
        originalId: String,
        ticketSource: TicketSource
    ): TicketOperationResult? {
        return executeResult(
            { api.changeJalvedorSource(ticketKind.firstLetter, originalId, ticketSource.name) },
            "changeJalvedorSource",
            arrayOf(ticketKind, originalId, ticketSource)
        )
    }

    suspend fun changeType(ticketKind: TicketKind, originalId: String, newType: String): TicketOperationResult? {
        return executeResult(
            { api.changeType(ticketKind.firstLetter, originalId, newType, null) },
            "changeType",
            arrayOf(ticketKind, originalId, newType)
        )
    }

    suspend fun checkSsbtJalvedor(code: String, id: String?): retrofit2.Response<SsbtTicketInfo>? {
        return executeResponse(
            { api.checkTicket(code, id) },
            "checkSsbtJalvedor",
            arrayOf(code, id)
        )
    }

    /**
     * Clears current ticket.
     *
     * @param ticketKind  kind of ticket
     * @param originalId original id of jalvedor
     */
    suspend fun clear(ticketKind: TicketKind, originalId: String): TicketOperationResult? {
        return executeResult(
            { api.clear(ticketKind.firstLetter, originalId, null) },
            "clear",
            arrayOf(ticketKind, originalId)
        )
    }

    /**
     * Confirms jalvedor.
     *
     * @param ticketKind  kind of ticket
     * @param ticketId ticket id
     */
    suspend fun confirm(
        ticketKind: TicketKind,
        ticketId: String,
        transactionId: String
    ): retrofit2.Response<TicketOperationResult>? {
        return executeResponse(
            { api.confirm(ticketKind.firstLetter, ticketId, transactionId, null) },
            "confirm",
            arrayOf(ticketKind, ticketId, transactionId)
        )
    }

    suspend fun getMiniscoreboards(eventIds: List<String>): List<Miniscoreboard> {
        return try {
            api.getMiniscoreboards(eventIds)
        } catch (e: Exception) {
            FortunaLogger.logException(e)
            // Any failure yields an empty list rather than null, so an outage looks the same as
            // events having no miniscoreboards.
            emptyList()
        }
    }

    suspend fun getSsbtJalvedorDetail(id: String): retrofit2.Response<SsbtTicketInfo>? {
        return executeResponse(
            // first parameter of getDetail keeps its default value
            { api.getDetail(id = id) },
            "getSsbtJalvedorDetail",
            arrayOf(id)
        )
    }

    /**
     * Shows info about ticket.
     *
     * @param ticketKind  kind of ticket
     * @param ticketId id of ticket
     * @return information about ticket
     */
    suspend fun getTicketInfo(ticketKind: TicketKind, ticketId: String): retrofit2.Response<TicketInfo>? {
        return executeResponse(
            { api.getInfo(ticketKind.firstLetter, ticketId, false, null) },
            "getTicketInfo",
            arrayOf(ticketKind, ticketId)
        )
    }

    /**
     * Imports ticket to current ticket.
     *
     * @param ticketKind kind of ticket
     * @param originalId ticket id
     * @param srcTicketId source ticket id
     * @param srcLegId source leg id
     * @return result of the operation, null on failure
     */
    suspend fun importTicket(
        ticketKind: TicketKind,
        originalId: String,
        srcTicketId: String? = null,
        srcLegId: String? = null
    ): TicketOperationResult? {
        return executeResult(
            { api.importTicket(ticketKind.firstLetter, originalId, srcTicketId, srcLegId, null) },
            "import",
            arrayOf(ticketKind, originalId, srcTicketId ?: "", srcLegId ?: "")
        )
    }

    fun info(ticketKind: TicketKind, ticketId: String): TicketInfo? {
        return try {
            // execute() runs the call synchronously on the calling thread, so this and list must
            // not be called from the main thread. Failures go to FortunaLogger, not NetworkLogger,
            // and come back as null.
            val response = api.info(ticketKind.firstLetter, ticketId, false, null).execute()
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            FortunaLogger.logException(e)
            null
        }
    }

    /**
     * @param kind
     * @param dateFrom
     * @param dateTo
     * @param offset
     * @param take
     * @param status
     * @param types
     * @param stationKind
     */
    fun list(
        kind: TicketKind,
        dateFrom: Calendar?,
        dateTo: Calendar?,
        offset: Int,
        take: Int,
        status: TicketStatus?,
        types: List<TicketMode>?,
        stationKind: StationKind?
    ): retrofit2.Response<TicketListResponse>? {
        return try {
            // offset and take travel as strings. Status and station are uppercased with
            // Locale.ROOT, so the device language cannot alter the letters, while ticket modes are
            // sent by their enum names unchanged.
            api.list(
                kind.firstLetter,
                dateFrom,
                dateTo,
                offset.toString(),
                take.toString(),
                status?.name?.uppercase(Locale.ROOT),
                types?.map { mode ->
                    mode.name
                }?.toTypedArray(),
                stationKind?.name?.uppercase(Locale.ROOT),
                null
            ).execute()
        } catch (e: Exception) {
            FortunaLogger.logException(e)
            null
        }
    }

    suspend fun mark(
        ticketKind: TicketKind,
        ticketId: String,
        index: Int,
        mark: Boolean
    ): TicketOperationResult? {
        return executeResult(
            { api.mark(ticketKind.firstLetter, ticketId, index, mark, null) },
            "mark",
            arrayOf(ticketKind, index, mark)
        )
    }

    /**
     * Prepares jalvedor for confirmation.
     *
     * @param ticketKind  kind of ticket
     * @param originalId original id
     */
    suspend fun prepare(ticketKind: TicketKind, originalId: String): TicketOperationResult? {
        return executeResult(
            { api.prepare(ticketKind.firstLetter, originalId, null) },
            "prepare",
            arrayOf(ticketKind, originalId)
        )
    }

    suspend fun refresh(
        ticketKind: TicketKind,
        originalId: String
    ): TicketOperationResult? {
        return executeResult(
            { api.refresh(ticketKind.firstLetter, originalId, "ALL", null) },
            "refresh",
            arrayOf(ticketKind, originalId)
        )
    }

    /**
     * Removes bet identified by its tip id from the specified ticket.
     */
    suspend fun removeBet(
        ticketKind: TicketKind,
        originalId: String,
        tipId: String,
        info: String
    ): TicketOperationResult? {
        return executeResult(
            { api.removeBet(ticketKind.firstLetter, originalId, convertNewOddIdToOld(tipId), convertNewOddIdToOld(info), null) },
            "removeBet",
            arrayOf(ticketKind, originalId, tipId, info)
        )
    }

    /**
     * Sends resolve command for the ticket with ticketId and transactionId.
     *
     * @param ticketKind        ticket kind
     * @param ticketId          ticket id
     * @param transactionId     transactionId
     * @return result of the operation
     */
    @Throws(IOException::class)
    fun resolve(ticketKind: TicketKind, ticketId: String, transactionId: String): retrofit2.Response<TicketOperationResult> {
        val requestId = NetworkLogger.instance.logRequest("resolve", ticketKind, ticketId, transactionId)

        // IOException from the synchronous call propagates to the caller uncaught, so no error
        // entry is logged for it. A non-2xx reply is returned as the response, not thrown.
        val response = api.resolve(ticketKind.firstLetter, ticketId, transactionId, null).execute()
        NetworkLogger.instance.logResponse(requestId, response)

        return response
    }

    /**
     * Suspending counterpart of resolve that reports failures through the logs instead of
     * throwing. It returns null when no response could be obtained.
     */
    suspend fun resolveTicket(
        ticketKind: TicketKind,
        ticketId: String,
        transactionId: String
    ): retrofit2.Response<TicketOperationResult>? {
        return executeResponse(
            { api.resolveSuspend(ticketKind.firstLetter, ticketId, transactionId, null) },
            "resolve",
            arrayOf(ticketKind, ticketId, transactionId)
        )
    }

    /**
     * Cashout ticket.
     */
    @Throws(IOException::class)
    fun sellTicket(kind: TicketKind, ticketId: String, transactionId: String, value: Double, changesHandlingType: ChangesHandlingType): retrofit2.Response<TicketOperationResult> {
        val requestId = NetworkLogger.instance.logRequest("sell", kind, ticketId, transactionId, value, changesHandlingType)

        // The API takes the value and handling type before the transaction id, unlike this
        // method's parameter order.
        val response = api.sellTicket(
            kind.firstLetter,
            ticketId,
            value,
            changesHandlingType.name.uppercase(Locale.getDefault()),
            transactionId,
            null
        ).execute()
        NetworkLogger.instance.logResponse(requestId, response)

        return response
    }

    suspend fun setBetValue(
        ticketKind: TicketKind,
        originalId: String,
        value: Double
    ): TicketOperationResult? {
        return executeResult(
            { api.setBetValue(ticketKind.firstLetter, originalId, value, null) },
            "setBetValue",
            arrayOf(ticketKind, originalId, value)
        )
    }

    /**
     * Set combination value by index.
     *
     * @param ticketKind  kind of ticket
     * @param originalId original id
     * @param value     value to set
     * @param index     index of combination
     */
    suspend fun setBetValueCombination(
        ticketKind: TicketKind,
        originalId: String,
        value: Double,
        index: Int
    ): TicketOperationResult? {
        return executeResult(
            { api.setBetValueCombination(ticketKind.firstLetter, originalId, value, index, null) },
            "setBetValueCombination",
            arrayOf(ticketKind, originalId, value, index)
        )
    }

    suspend fun setChampionshipType(ticketKind: TicketKind, originalId: String, newValue: ChampionshipType): TicketOperationResult? {
        return executeResult(
            { api.setChampionshipType(ticketKind.firstLetter, originalId, newValue.name, null) },
            "setChampionshipType",
            arrayOf(ticketKind, originalId, newValue)
        )
    }

    suspend fun setPaymentKind(ticketKind: TicketKind, originalId: String, paymentKind: PaymentKind): TicketOperationResult? {
        return executeResult(
            { api.setPaymentKind(ticketKind.firstLetter, originalId, paymentKind.name.uppercase(Locale.ROOT), null) },
            "setPaymentKind",
            arrayOf(ticketKind, originalId, paymentKind)
        )
    }

    suspend fun stopTicket(
        ticketKind: TicketKind,
        ticketId: String,
        transactionId: String
    ): retrofit2.Response<TicketOperationResult>? {
        // Entries for this call are logged under the operation name "resolve".
        return executeResponse(
            { api.stop(ticketKind.firstLetter, ticketId, transactionId, null) },
            "resolve",
            arrayOf(ticketKind, ticketId, transactionId)
        )
    }
}
