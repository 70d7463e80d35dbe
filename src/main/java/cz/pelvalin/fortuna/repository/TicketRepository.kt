/*
 * Keeps a betting ticket of the constructor's kind, either the quick bet or the regular one, in
 * step with a remote ticket service and exposes it as state flows. Most edits run their service
 * call inside runBlocking on a dispatcher that reports its running task count into busy, then pass
 * the response to applyResult. applyResult records lastResult and publishes a new TicketData into
 * ticketDataState unless the ticket is unchanged and there is nothing else to show. Placing,
 * cancelling, confirming and resolving go through performLive: it attaches a LiveData to
 * sendingMediator on the main thread and runs perform, which polls the service until a final
 * phase, while resultObserver turns each result into the SendingState mirrored into sendingState.
 * A Scheduler calls refresh(false) periodically while updates are enabled, nothing is running and
 * no final phase has stopped it.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import cz.pelvalin.fortuna.model.OddsSelectionHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.ticket.ActualizeRequest
import cz.pelvalin.fortuna.model.ticket.Scheduler
import cz.pelvalin.fortuna.model.ticket.TicketAcceptedState
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.utils.TicketInteractionHelper
import cz.pelvalin.fortuna.utils.analytics.Analytics

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import fortuna.core.jalvedor.model.navipro.SsbtTicketInfo
import fortuna.core.jalvedor.model.jalvedor.BonusManagementRequest
import fortuna.core.jalvedor.model.jalvedor.LegImportRequest
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.SendingState
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.network.ApiResult
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.settings.models.CombinedJalvedorSettingsData
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.OperationState
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationPhase
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import fortuna.core.ticket.data.TicketSource

import melnotro.bloomreach.BloomreachEventType
import melnotro.bloomreach.BloomreachTracker
import melnotro.service.BonusService
import melnotro.concurrent.CallbackExecutor
import melnotro.dispatchers.AppDispatchers
import melnotro.messages.SpecialMessage
import melnotro.prematchui.OddsSelectionController
import app.urlresult.JalvedorShareSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent

import kotlin.coroutines.CoroutineContext

import retrofit2.Response

/**
 * Implements the ticket repository and odds selection contracts on top of TicketService, and is
 * its own coroutine scope. Members it does not support either do nothing or throw through
 * notImplemented.
 */
class TicketRepository(
    private val appDispatchers: AppDispatchers,
    override val kind: TicketKind,
    override val quickBet: Boolean,
    private val oddsSelectionHolder: OddsSelectionHolder?,
    private val persistentData: PersistentData,
    internal val service: TicketService,
    private val bonusService: BonusService,
    private val userRepository: UserRepository,
    private val zennolinService: ZennolinService,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val shareJalvedorRepository: JalvedorShareSource,
    private val context: Context
) : JalvedorRepository, OddsSelectionController, CoroutineScope, KoinComponent {

    override val removedMessages: StateFlow<List<TicketMessage>> = MutableStateFlow(emptyList())

    override val messages: StateFlow<List<JalvedorMessage>> = MutableStateFlow(emptyList())

    /**
     * Resolved from Koin while the object is being built, so Koin must already be started before a
     * repository is created.
     */
    private val bloomreachTracker: BloomreachTracker = getKoin().get()

    /**
     * True while at least one task runs on the ticket dispatcher. The collector started in init
     * turns the periodic refresh off for as long as this stays true.
     */
    override val busy = MutableStateFlow(false)

    /**
     * CallbackExecutor reports its running task count after each change, and runBlocking on the
     * ticket dispatcher writes the result into busy. Every block run in ticketCoroutineContext
     * therefore counts as busy, including the runBlocking calls made by the edit methods.
     */
    private val ticketCoroutineContext: CoroutineContext = CallbackExecutor { runningTasks: Int ->
        runBlocking(appDispatchers.ticket) {
            busy.value = runningTasks > 0
        }
    }.asCoroutineDispatcher()

    /**
     * A supervisor job, so a failing child launched from this scope does not cancel the scope or
     * its other children.
     */
    private val job = SupervisorJob()

    /**
     * A plain launch with no context argument runs on the busy-tracking dispatcher under the
     * supervisor job.
     */
    override val coroutineContext: CoroutineContext = ticketCoroutineContext + job

    override val overaskData: StateFlow<OveraskData?> = MutableStateFlow(null)

    /**
     * Holds the single current ticket state. lastTicket reads from it, applyResult and
     * updateWithUnresolvedTicket write it, and jalvedorData exposes this same instance, so writes
     * made through jalvedorData land here as well.
     */
    private val ticketDataState = MutableStateFlow<TicketData?>(null)

    /**
     * Id of the last odd passed to addBet. It is written even when the service returns nothing and
     * is sent with the purchase event in acceptTicket.
     */
    private val selectedOddId = MutableStateFlow("")

    override val jalvedorData: MutableStateFlow<TicketData?> = ticketDataState

    /**
     * Emits an empty list first, then for each ticket state the selected ids of its items, with
     * null ids dropped. A null ticket gives an empty list. Because ticketDataState is a StateFlow,
     * the current ticket follows straight after the initial empty list.
     */
    override val selectedOdsIds: Flow<List<String>> = flow {
        emit(emptyList())
        ticketDataState.collect { ticketData ->
            emit(ticketData?.ticket?.items?.mapNotNull { it.selectedId }.orEmpty())
        }
    }

    override var legacy = true

    /**
     * Fed from sendingMediator by the forever observer in init, and also set directly by
     * updateWithUnresolvedTicket. The next value from the mediator replaces a value set that way.
     */
    override val sendingState = MutableStateFlow<SendingState?>(null)

    /**
     * Forwards results from whichever operation LiveData attachSendingSource attached last.
     * LiveData requires every write to it, addSource and removeSource to happen on the main
     * thread.
     */
    private val sendingMediator = MediatorLiveData<SendingState?>()

    /**
     * Null when the user is logged out, the ticket bonus is switched off in remote config, or the
     * fetch threw. Otherwise it holds the list from the bonus service.
     */
    private val jalvedorEnhancementsState = MutableStateFlow<List<JalvedorEnhancementInfo>?>(null)

    override val jalvedorEnhancements = jalvedorEnhancementsState

    /**
     * Receives every ticket that applyResult sees and takes changes on each refresh. Its accepted
     * rate goes into every TicketData that applyResult publishes.
     */
    private val acceptedState = TicketAcceptedState()

    /**
     * The period comes from the configuration for this kind when it is positive. Otherwise it
     * falls back to the constants: for a LIVE ticket with no configured period, or a period of 0,
     * this gives 8_000L, and any other kind gets 120_000L.
     */
    internal val scheduler = Scheduler(
        (ConfigurationManager.configuration?.getTicketActualizePeriod(kind)?.takeIf { it > 0 }
            ?: when (kind) {
                TicketKind.LIVE -> DEFAULT_SCHEDULE_THRESHOLD_LIVE
                else -> DEFAULT_SCHEDULE_THRESHOLD_PREMATCH
            }).toLong()
    ) {
        // Each tick starts a non-legacy refresh on the IO dispatcher. That refresh does nothing
        // unless the scheduler is still enabled when it runs.
        launch(Dispatchers.IO) {
            refresh(false)
        }
    }

    /**
     * Initializers run in textual order, so this block runs after the fields above it and before
     * the ones declared below it.
     */
    init {
        // Loads the ticket once with a full refresh, then follows busy for the life of the scope.
        // collectLatest receives the current busy value at once and never completes, so the
        // scheduler is re-evaluated after every change of the running task count.
        launch(appDispatchers.ticket) {
            refresh(true)
            busy.collectLatest { isBusy ->
                scheduler.setSchedulerEnabled(!isBusy && updatesEnabled && !schedulerStopped)
            }
        }
        // observeForever must be called on the main thread, so the repository has to be
        // constructed there. Every mediator value, null included, is copied into sendingState for
        // flow collectors.
        sendingMediator.observeForever { state ->
            sendingState.value = state
        }
    }

    /**
     * Built from an empty flow with an initial value of null, so its value is always null.
     */
    override val jalvedorFlow: StateFlow<Nothing?> = emptyFlow<Nothing?>().stateIn(this, SharingStarted.Eagerly, null)

    override val jalvedorErrorFlow: Flow<Nothing> = emptyFlow()

    /**
     * The label of the current sending operation, for example "ACCEPT" or "CANCEL". It is copied
     * into every SendingState, and "ACCEPT_OTP" turns failed phases into "OTP_ERROR".
     */
    private var sendingAction = ""

    // Translates the result of a running ticket operation into the sending state shown to the user.
    private val resultObserver = Observer<TicketOperationResult> { result ->
        val messages = result.messages
        // True only when some message's betSysId equals a non-null SpecialMessage.betSysId. When
        // neither side is null and they match, the flag is set.
        var hasSpecialMessage = false
        if (messages != null) {
            for (message in messages) {
                val betSysId = message.betSysId
                if (betSysId != null) {
                    val specialBetSysId = SpecialMessage.betSysId
                    if (specialBetSysId != null && betSysId == specialBetSysId) {
                        hasSpecialMessage = true
                    }
                }
            }
        }
        val messageText = TicketInteractionHelper.getMessagesText(context, result.messages)
        // A result with no phase is counted as a failure in analytics. Each named phase maps to a
        // fixed state string, and only VALID and the fallback branch carry the message text and
        // the special-message flag.
        val state = when (result.phase) {
            null -> {
                Analytics.logEvent("ticket_failed")
                SendingState("ERROR", sendingAction, result.transactId, result.ticket, null, false)
            }
            // Phases that are still in progress keep the sending state at "UNRESSOLVED", the same
            // value attachSendingSource sets when an accept starts.
            TicketOperationPhase.DELAYING,
            TicketOperationPhase.AUTHORIZATION,
            TicketOperationPhase.UNRESOLVED,
            TicketOperationPhase.PERMITTED,
            TicketOperationPhase.CONFIRMED,
            TicketOperationPhase.DELAYED ->
                SendingState("UNRESSOLVED", sendingAction, result.transactId, result.ticket, null, false)
            TicketOperationPhase.RESTRICTED ->
                SendingState("RESTRICTED", sendingAction, result.transactId, result.ticket, null, false)
            // A successful placement triggers userRepository.refreshOverview and passes the
            // server's ticketId on in the state.
            TicketOperationPhase.ACCEPTED,
            TicketOperationPhase.SAVED -> {
                userRepository.refreshOverview()
                SendingState(
                    "ACCEPTED", sendingAction, result.transactId, result.ticket, null, false,
                    ticketId = result.ticketId
                )
            }
            // perform reports CANCELED as EXPIRED, so results from perform reach this branch as
            // EXPIRED. autoCancelled picks between the two state strings.
            TicketOperationPhase.CANCELED,
            TicketOperationPhase.EXPIRED -> SendingState(
                if (result.autoCancelled) "AUTO_CANCELLED" else "CANCELLED",
                sendingAction, result.transactId, result.ticket, null, false
            )
            // Each of these failed phases becomes "REJECTED", except during an OTP accept, where
            // it becomes "OTP_ERROR".
            TicketOperationPhase.INVALID,
            TicketOperationPhase.UNREFRESHED,
            TicketOperationPhase.TIMED_OUT,
            TicketOperationPhase.REJECTED,
            TicketOperationPhase.FAILED -> SendingState(
                if (sendingAction == "ACCEPT_OTP") "OTP_ERROR" else "REJECTED",
                sendingAction, result.transactId, result.ticket, null, false
            )
            // A finished VALID result goes back to "IDLE" and carries the message text, the
            // special flag and the first message's betSysId. The betSysId is 0 when there are no
            // messages or the first one has none.
            TicketOperationPhase.VALID -> SendingState(
                "IDLE", sendingAction, result.transactId, result.ticket, messageText, hasSpecialMessage,
                result.messages?.getOrNull(0)?.betSysId ?: 0
            )
            else -> if (!hasSpecialMessage && messageText.isNullOrEmpty()) {
                Analytics.logEvent("ticket_failed")
                SendingState(
                    "ERROR", sendingAction, result.transactId, result.ticket, messageText, hasSpecialMessage
                )
            } else {
                SendingState(
                    "IDLE", sendingAction, result.transactId, result.ticket, messageText, hasSpecialMessage,
                    result.messages?.getOrNull(0)?.betSysId ?: 0
                )
            }
        }
        // Runs on the main thread, because LiveData delivers to this observer there and setValue
        // requires it.
        sendingMediator.value = state
    }

    /**
     * Set only by setUpdatesEnable. The scheduler can be enabled only while this is true.
     */
    private var updatesEnabled = true

    // Set while periodic refresh is switched off until the next scheduleUpdate or setUpdatesEnable.
    private var schedulerStopped = false

    /**
     * When this equals 285, applyResult always publishes, even if the ticket is unchanged and
     * there are no messages.
     */
    internal var lastErrorCode: Int? = null

    /**
     * The last result passed to applyResult, stamped with this kind and quickBet. The refresh
     * paths replay it when the service returns nothing.
     */
    private var lastResult: TicketOperationResult? = null

    /**
     * Kept so that attachSendingSource can detach the previous operation before adding the next
     * one. Without that, results from an older operation could overwrite the new state.
     */
    private var sendingSource: LiveData<TicketOperationResult>? = null

    /**
     * Sent as the last argument of every actualize call. It is cleared after refresh(false) gets a
     * non-null result and after the actualize branch in perform runs.
     */
    private var needsActualize = false

    /**
     * "2" for the quick bet ticket and "1" otherwise. It is passed to every service call that
     * addresses this jalvedor.
     */
    fun getQuickBetCode(): String = if (quickBet) "2" else "1"

    /**
     * Throws IllegalStateException. Its Nothing return type lets the unsupported overrides below
     * satisfy any declared return type.
     */
    fun notImplemented(): Nothing = error("Not implemented")

    /**
     * Sends the operation and polls for its resolution until a final phase is reached
     * or the retry limit is exhausted.
     */
    suspend fun perform(
        type: TicketOperationType,
        ticketId: String,
        transactId: String,
        otp: Boolean,
        reset: Boolean
    ): TicketOperationResult {
        // Follows the ticketId returned by the server, so later resolve polls ask about the id the
        // server assigned. From accept, cancel and confirm this starts as the quick bet code, and
        // from resolve as the account number.
        var currentTicketId = ticketId
        // Any other operation type sends nothing. The null response then goes down the failure
        // path, which polls resolveTicket instead.
        var response: Response<TicketOperationResult>? = when (type) {
            TicketOperationType.ACCEPT -> acceptTicket(transactId, ticketId)
            TicketOperationType.RESOLVE -> service.resolveTicket(kind, ticketId, transactId)
            TicketOperationType.CANCEL -> service.cancel(kind, ticketId, otp, transactId)
            TicketOperationType.CONFIRM -> service.confirm(kind, ticketId, transactId)
            TicketOperationType.STOP -> service.stopTicket(kind, ticketId, transactId)
            else -> null
        }
        // Counts only failed, empty or missing responses. A successful response that is still
        // running does not increase it.
        var attempts = 0
        while (true) {
            val current = response
            if (current == null || !current.isSuccessful || current.body() == null) {
                // The limit is MAX_RETRIES, which is 20. On the twentieth failure a 503 skips this
                // return, but the check at the end of the loop still ends the call with an error
                // after one more resolve request.
                if (++attempts >= MAX_RETRIES && current?.code() != 503) {
                    return TicketOperationResult.errorResult(kind, quickBet)
                }
                // A 401 stops polling straight away, provided the retry limit has not already
                // ended the call.
                if (current?.code() == 401) {
                    return TicketOperationResult.errorResult(kind, quickBet)
                }
                // Waits about two seconds, then asks the service to resolve the same ticket and
                // transaction.
                response = resolveWithDelay(kind, currentTicketId, transactId)
            } else {
                val result = current.body()
                if (result != null) {
                    result.ticketId?.let { currentTicketId = it }
                    val resultTransactId = result.transactId
                    // A response for a different transaction ends the operation with an error
                    // result instead of being reported as this one.
                    if (resultTransactId != null && resultTransactId != transactId) {
                        return TicketOperationResult.errorResult(kind, quickBet)
                    }
                    val messages = result.messages
                    if (!messages.isNullOrEmpty()) {
                        // These messages without a ticket mean the ticket has to be actualized first.
                        val ignorable = messages.firstOrNull { message ->
                            message.betSysId?.let { it in IGNORABLE_MESSAGE_IDS } ?: false
                        }
                        // Only when the response carries no ticket. The current local ticket is
                        // sent for actualization under the running ticket id, the answer is
                        // published, and the actualized result is returned, or this response if
                        // actualize returned null.
                        if (ignorable != null && result.ticket == null) {
                            val actualized = service.actualize(
                                kind,
                                currentTicketId,
                                ActualizeRequest.fromTicket(ticketDataState.value?.ticket),
                                needsActualize
                            )
                            applyResult(actualized, reset)
                            needsActualize = false
                            return actualized ?: result
                        }
                    }
                    // A null phase is an error at once. Any other phase either polls again,
                    // returns a final result, or returns an error.
                    when (result.phase) {
                        null -> return TicketOperationResult.errorResult(kind, quickBet)
                        // Still-pending phases keep polling only while the server says the
                        // operation is RUNNING. In any other operation state they end the call as
                        // an error.
                        TicketOperationPhase.DELAYING,
                        TicketOperationPhase.AUTHORIZATION,
                        TicketOperationPhase.UNRESOLVED,
                        TicketOperationPhase.PERMITTED,
                        TicketOperationPhase.CONFIRMED,
                        TicketOperationPhase.DELAYED -> if (result.operation == OperationState.RUNNING) {
                            response = resolveWithDelay(kind, currentTicketId, transactId)
                        } else {
                            return TicketOperationResult.errorResult(kind, quickBet)
                        }
                        // Reaching any of these final phases stops the periodic refresh.
                        // schedulerStopped keeps the busy collector in init from switching it back
                        // on until scheduleUpdate or setUpdatesEnable runs.
                        TicketOperationPhase.RESTRICTED,
                        TicketOperationPhase.ACCEPTED,
                        TicketOperationPhase.SAVED,
                        TicketOperationPhase.EXPIRED,
                        TicketOperationPhase.INVALID,
                        TicketOperationPhase.UNREFRESHED,
                        TicketOperationPhase.TIMED_OUT,
                        TicketOperationPhase.REJECTED,
                        TicketOperationPhase.FAILED -> {
                            schedulerStopped = true
                            scheduler.setSchedulerEnabled(false)
                            return result
                        }
                        // Returned as EXPIRED, and unlike the phases above it does not stop the
                        // scheduler.
                        TicketOperationPhase.CANCELED -> return result.copy(phase = TicketOperationPhase.EXPIRED)
                        // A VALID result that has finished with messages is returned so that they
                        // can be shown. A finished result without messages is turned into an
                        // error.
                        TicketOperationPhase.VALID -> if (result.operation == OperationState.RUNNING) {
                            response = resolveWithDelay(kind, currentTicketId, transactId)
                        } else {
                            return if (messages.isNullOrEmpty()) {
                                TicketOperationResult.errorResult(kind, quickBet)
                            } else {
                                result
                            }
                        }
                        else -> return if (messages.isNullOrEmpty()) {
                            TicketOperationResult.errorResult(kind, quickBet)
                        } else {
                            result
                        }
                    }
                }
            }
            // Ends the call once MAX_RETRIES failed responses have been counted, including the
            // extra resolve request allowed after a 503.
            if (attempts >= MAX_RETRIES) {
                return TicketOperationResult.errorResult(kind, quickBet)
            }
        }
    }

    /**
     * Saves the pending task state first, then logs the placement and sends purchase events when
     * remote config allows, and only after that sends the accept request. The argument named
     * accountNumber is sent as the ticket id of the accept call, and accept passes the quick bet
     * code here.
     */
    suspend fun acceptTicket(transactId: String, accountNumber: String): Response<TicketOperationResult>? {
        storeTaskState(transactId)
        Analytics.logTicketPlaced(kind, accountNumber, lastTicket)

        if (remoteConfigRepository.data.value.trackPurchasesToBloomreach) {
            bloomreachTracker.track(
                BloomreachEventType.Purchase(
                    lastTicket?.totalBetValue.toString(),
                    selectedOddId.value,
                    lastTicket?.mode?.name ?: ""
                )
            )
        }

        lastTicket?.items?.forEach { ticketItem ->
            val eventId = ticketItem.eventId ?: ""
            // Takes up to three characters of the event id and prefixes it to the sport and
            // competition ids. For "X1Y2Z3" the prefix is "X1Y". A shorter id is used whole, and a
            // missing one gives an empty prefix.
            val eventPrefix = eventId.take(3)
            if (remoteConfigRepository.data.value.trackPurchasesToBloomreach) {
                bloomreachTracker.track(
                    BloomreachEventType.PurchaseItem(
                        ticketItem.selectedOdd?.value.toString(),
                        lastTicket?.mode?.name ?: "",
                        eventPrefix + ticketItem.sportId,
                        ticketItem.sport ?: "",
                        eventPrefix + ticketItem.competitionId,
                        ticketItem.competition ?: "",
                        eventId,
                        ticketItem.name ?: ""
                    )
                )
            }
        }

        // Counted when the request is sent, before its outcome is known.
        persistentData.incrementTicketAcceptedCount()
        // Sends the handling mode for odds changes. LIVE tickets use the persisted choice, or
        // IGNORE if none is stored, and every other kind sends NONE.
        return service.accept(kind, accountNumber, transactId, changesHandlingType)
    }

    /**
     * Returns the LiveData straight away and delivers one result later. The action and source are
     * attached on the main thread before the launch, so resultObserver is in place before the
     * result can arrive. perform then runs on the ticket dispatcher and keeps busy true while it
     * polls.
     */
    suspend fun performLive(
        action: String,
        type: TicketOperationType,
        ticketId: String,
        transactId: String,
        otp: Boolean = false
    ): MutableLiveData<TicketOperationResult> {
        val liveData = MutableLiveData<TicketOperationResult>()
        setSendingDataActionAndSource(action, liveData)
        launch(ticketCoroutineContext) {
            val result = perform(type, ticketId, transactId, otp, false)
            // postValue hands the result to the main thread, where the mediator passes it to
            // resultObserver.
            liveData.postValue(result)
        }
        return liveData
    }

    /**
     * Removes the task state saved by storeTaskState for the current user and this kind.
     */
    fun clearStoredState() {
        TicketTaskState.Storage.getInstance().clearState(userRepository.getUserId(), kind)
    }

    /**
     * Waits delayMillis, 2003 by default, and then calls resolveTicket. Because of runBlocking,
     * the calling thread stays occupied during the wait.
     */
    suspend fun resolveWithDelay(
        kind: TicketKind,
        ticketId: String,
        transactId: String,
        delayMillis: Long = 2003L
    ): Response<TicketOperationResult>? = runBlocking {
        delay(delayMillis)
        service.resolveTicket(kind, ticketId, transactId)
    }

    suspend fun setSendingDataActionAndSource(action: String, dataSource: LiveData<TicketOperationResult>?) {
        // Switches to Main because sendingMediator may only be changed on the main thread.
        withContext(Dispatchers.Main) {
            sendingAction = action
            attachSendingSource(dataSource)
        }
    }

    fun attachSendingSource(dataSource: LiveData<TicketOperationResult>?) {
        sendingSource?.let {
            sendingMediator.removeSource(it)
        }

        // An accept shows "UNRESSOLVED" at once, before its first result arrives.
        if (sendingAction == "ACCEPT" || sendingAction == "ACCEPT_OTP") {
            sendingMediator.value = SendingState("UNRESSOLVED", sendingAction, null, null, null, false)
        }

        // With no source the mediator emits null and then "IDLE", and sendingState ends at "IDLE".
        if (dataSource != null) {
            sendingMediator.addSource(dataSource, resultObserver)
        } else {
            sendingMediator.value = null
        }

        sendingSource = dataSource
        if (dataSource == null) {
            sendingMediator.value = SendingState("IDLE", sendingAction, null, null, null, false)
        }
    }

    /**
     * Records lastResult and updates the odds selections and accepted state before deciding
     * whether to publish. The returned copy always carries this repository's kind and quickBet.
     */
    fun applyResult(operationResult: TicketOperationResult?, reset: Boolean = false): TicketOperationResult? {
        lastResult = operationResult?.copy(kind = kind, quickBet = quickBet)

        oddsSelectionHolder?.updateSelectionsFromTicket(operationResult?.ticket)
        operationResult?.ticket?.let {
            acceptedState.update(it)
        }

        // Skips publishing when the ticket equals the current one, there are no messages,
        // lastErrorCode is not 285 and the operation is not an IMPORT. A null result while
        // lastTicket is also null returns null without publishing.
        if (lastTicket == operationResult?.ticket &&
            operationResult?.messages.isNullOrEmpty() &&
            lastErrorCode != 285 &&
            operationResult?.operationType != TicketOperationType.IMPORT
        ) {
            return operationResult?.copy(
                ticket = operationResult.ticket,
                kind = kind,
                quickBet = quickBet
            )
        }

        // When the result has no ticket, the current one is kept, so a response that only has
        // messages still shows the ticket. A null result while a ticket exists republishes that
        // ticket with no messages.
        ticketDataState.value = TicketData(
            operationResult?.ticket ?: lastTicket,
            operationResult?.messages,
            acceptedState.getAcceptedRate(),
            operationResult?.operationType,
            operationResult?.ticket?.isChampionshipActive,
            reset
        )
        return operationResult?.copy(
            kind = kind,
            quickBet = quickBet
        )
    }

    /**
     * Saves the quick bet code, transaction id and current ticket for the logged-in user and this
     * kind, so that an unresolved placement can be resumed. Nothing is stored for a guest.
     */
    fun storeTaskState(transactionId: String) {
        if (userRepository.isLoggedIn() && (getQuickBetCode() == "1" || getQuickBetCode() == "2")) {
            TicketTaskState.Storage.getInstance().putState(
                userRepository.getUserId(), kind,
                TicketTaskState.create(getQuickBetCode(), transactionId),
                lastTicket
            )
        }
    }

    /**
     * Makes the next actualize request send true. refresh(false) or perform clears the flag
     * afterwards.
     */
    fun markActualizeNeeded() {
        needsActualize = true
    }

    /**
     * Each field prefers the matching ticket item and falls back to the caller's map under the
     * listed keys. Those map values must be String or null, or the casts throw. The coefficient
     * parses the selected odd, so "1.85" gives 1.85, and it uses bonusValue when that value is
     * missing or not a number.
     */
    fun trackAddedBet(oddId: String, bonusValue: Double, result: TicketOperationResult?, additionalData: Map<String, Any>?) {
        val ticketItem = result?.ticket?.items?.find { it.selectedId == oddId }
        val sportName = ticketItem?.sport ?: additionalData?.get("sportName") as String?
        val sportId = ticketItem?.sportId ?: additionalData?.get("sportId") as String?
        val eventName = ticketItem?.name ?: additionalData?.get("compoundMatchName") as String?
        val competitionName = ticketItem?.competition ?: additionalData?.get("competitionName") as String?
        val competitionId = ticketItem?.competitionId ?: additionalData?.get("competitionId") as String?
        val fortunaCoefficient = ticketItem?.selectedOdd?.value?.toDoubleOrNull() ?: bonusValue
        val marketName = ticketItem?.subName ?: additionalData?.get("marketSubName") as String?
        val eventId = ticketItem?.eventId ?: additionalData?.get("matchId") as String?

        Analytics.logTicketAddBet(
            Analytics.BetAddedInfo(
                kind,
                oddId,
                sportName,
                sportId,
                eventName,
                competitionName,
                competitionId,
                fortunaCoefficient,
                marketName,
                eventId
            )
        )
    }

    fun trackTicketEvent(operationResult: TicketOperationResult, accepted: Boolean) {
        val ticketId = operationResult.ticketId
        val ticketMode = operationResult.ticket?.mode.toString()
        val stakeValue = operationResult.ticket?.totalBetValue
        val ticketItems = operationResult.ticket?.items

        Analytics.logTicketAccepted(Analytics.TicketAcceptedInfo(kind, ticketId, ticketMode, accepted, stakeValue, ticketItems))
    }

    /**
     * ACCEPTED and SAVED count as accepted, and the failed phases as not accepted. VALID is logged
     * as not accepted only when it has finished with messages. Pending phases, CANCELED and a null
     * phase log nothing.
     */
    fun trackPhase(operationResult: TicketOperationResult) {
        when (operationResult.phase) {
            TicketOperationPhase.ACCEPTED,
            TicketOperationPhase.SAVED -> trackTicketEvent(operationResult, accepted = true)
            TicketOperationPhase.RESTRICTED,
            TicketOperationPhase.EXPIRED,
            TicketOperationPhase.INVALID,
            TicketOperationPhase.UNREFRESHED,
            TicketOperationPhase.TIMED_OUT,
            TicketOperationPhase.REJECTED,
            TicketOperationPhase.FAILED -> trackTicketEvent(operationResult, accepted = false)
            TicketOperationPhase.VALID -> {
                if (!operationResult.messages.isNullOrEmpty() && operationResult.operation == OperationState.FINISHED) {
                    trackTicketEvent(operationResult, accepted = false)
                }
            }
            else -> {}
        }
    }

    override suspend fun loadOdd(oddId: String, info: String, market: SupportableMarket) {
        removeBet(oddId, info, market)
    }

    /**
     * A blank id is replaced by a new one. The return value only tells whether an accept was
     * started, which needs a logged-in user and a non-empty ticket. Its outcome arrives later
     * through sendingState.
     */
    override suspend fun accept(transactionId: String, needsOTP: Boolean): Boolean {
        val transactId = transactionId.ifEmpty { generateTransactionId() }
        val sendingData = if (userRepository.isLoggedIn() && lastTicket?.isEmpty() == false) {
            val action = if (needsOTP) "ACCEPT_OTP" else "ACCEPT"
            performLive(action, TicketOperationType.ACCEPT, getQuickBetCode(), transactId)
        } else {
            null
        }
        return sendingData != null
    }

    override suspend fun acceptBonus(bonusId: String): Nothing = notImplemented()

    /**
     * Does the same as the legacy branch of refresh: fetch, take the changes into acceptedState,
     * then publish, replaying lastResult if the fetch returned nothing.
     */
    override suspend fun acceptChanges(): TicketOperationResult? = runBlocking(ticketCoroutineContext) {
        val result = service.refresh(kind, getQuickBetCode())
        acceptedState.acceptChanges(result?.ticket ?: ticketDataState.value?.ticket)
        applyResult(result ?: lastResult)
    }

    override suspend fun addBet(
        value: Double,
        oddId: String,
        info: String,
        matchInfo: Map<String, Any>?,
        market: SupportableMarket?
    ) {
        // The temporary selection is added before the server replies, so the odd shows as selected
        // at once. The result of the runBlocking block is discarded, because addBet returns Unit.
        runBlocking(ticketCoroutineContext) {
            oddsSelectionHolder?.addTemporary(oddId, market)

            val result = service.addBet(kind, getQuickBetCode(), value, oddId, info)
            val applied = applyResult(result?.copy(operationType = TicketOperationType.ADD_BET))
            selectedOddId.value = oddId
            trackAddedBet(oddId, value, applied, matchInfo)
            applied
        }
    }

    override suspend fun addBetExclusively(
        value: Double,
        oddId: String,
        info: String,
        matchInfoMap: Map<String, Any>?,
        kind: TicketKind
    ): TicketOperationResult? = runBlocking(ticketCoroutineContext) {
        service.clear(this@TicketRepository.kind, getQuickBetCode())
        val result = service.addBet(this@TicketRepository.kind, getQuickBetCode(), value, oddId, info)
        val applied = applyResult(result?.copy(operationType = TicketOperationType.ADD_BET))
        trackAddedBet(oddId, value, applied, matchInfoMap)
        applied
    }

    override suspend fun addBuiltBet(ticketKind: TicketKind, jalvedorUid: String) {
        runBlocking(ticketCoroutineContext) {
            val result = service.addBuiltBet(ticketKind, getQuickBetCode(), jalvedorUid)
            applyResult(result?.copy(operationType = TicketOperationType.ADD_BUILT_BET))
        }
    }

    override fun addSubmitMessages(messages: List<JalvedorMessage>) {
        notImplemented()
    }

    override suspend fun placeBet(
        value: Double,
        oddId: String,
        info: String,
        matchInfo: Map<String, Any>?,
        market: SupportableMarket
    ) {
        addBet(value, oddId, info, matchInfo, market)
    }

    /**
     * Runs through performLive with the quick bet code as the ticket id. needsOTP is passed on as
     * the otp flag of the cancel request.
     */
    override suspend fun cancel(transactId: String, needsOTP: Boolean) {
        performLive("CANCEL", TicketOperationType.CANCEL, getQuickBetCode(), transactId, needsOTP)
    }

    override suspend fun changeBetGroup(newGroup: String, oddId: String, info: String): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            applyResult(service.changeBetGroup(kind, getQuickBetCode(), newGroup, oddId, info))
        }

    override suspend fun changeBetSumGroup(value: Double, index: Int): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            applyResult(service.changeBetSumGroup(kind, getQuickBetCode(), value, index, true))
        }

    override suspend fun changeCombination(value: Double, index: Int): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            applyResult(service.setBetValueCombination(kind, getQuickBetCode(), value, index))
        }

    /**
     * Makes no request and returns null when the ticket already has this source. A null ticket
     * never matches a source, so a request is sent.
     */
    override suspend fun changeTicketSource(source: TicketSource): TicketOperationResult? {
        val ticket = lastTicket
        return if (source != ticket?.source) {
            runBlocking(ticketCoroutineContext) {
                applyResult(service.changeJalvedorSource(kind, getQuickBetCode(), source))
            }
        } else {
            null
        }
    }

    override suspend fun checkSsbtJalvedor(kind: String, code: String) =
        service.checkSsbtJalvedor(kind, code)

    override suspend fun clear(): TicketOperationResult? = runBlocking(ticketCoroutineContext) {
        applyResult(service.clear(kind, getQuickBetCode()))
    }

    /**
     * Clears only the persisted jalvedor id of this variant, quick bet or regular. It then
     * publishes a locally built clear result without calling the service.
     */
    override suspend fun clearLocally(): TicketOperationResult? = runBlocking(ticketCoroutineContext) {
        if (quickBet) {
            persistentData.setQuickbetJalvedorIdValue(null)
        } else {
            persistentData.setCurrentJalvedorId(null)
        }
        applyResult(TicketOperationResult.prepareClearResult(kind, quickBet))
    }

    /**
     * An operation still "UNRESSOLVED" has its transaction saved first, so that it can be resolved
     * later. The state then goes back to "IDLE", with the action unchanged.
     */
    override fun clearTicketState() {
        val value = sendingState.value
        val transactionId = if (value != null && value.state == "UNRESSOLVED") value.transactionId else null
        if (transactionId != null) {
            storeTaskState(transactionId)
        }
        sendingMediator.value = SendingState("IDLE", sendingAction, null, null, null)
    }

    /**
     * Republishes the ticket held in the sending state as a running VALID confirmation before
     * starting the real confirm. If the sending state has no ticket, nothing is published and null
     * is returned, but the confirm still starts.
     */
    override suspend fun confirm(transactId: String): TicketOperationResult? {
        val ticketOperationResult = runBlocking(ticketCoroutineContext) {
            sendingState.value?.ticket?.let { ticket ->
                applyResult(
                    TicketOperationResult(
                        ticket,
                        operation = OperationState.RUNNING,
                        phase = TicketOperationPhase.VALID,
                        operationType = TicketOperationType.CONFIRM,
                        kind = kind,
                        quickBet = quickBet
                    )
                )
            }
        }

        performLive("CONFIRM", TicketOperationType.CONFIRM, getQuickBetCode(), transactId)
        return ticketOperationResult
    }

    override suspend fun confirmStakeRestriction(transactionId: String): Nothing = notImplemented()

    override suspend fun copyTicket(ticketId: String?, legId: String?): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            val result = service.importTicket(kind, getQuickBetCode(), ticketId, legId)
            applyResult(result?.copy(operationType = TicketOperationType.IMPORT))
        }

    override suspend fun createNewJalvedor(): Nothing = notImplemented()

    override suspend fun delete() {}

    override suspend fun deleteOldRetailTicket(ticketId: String) {}

    override suspend fun deleteRetailTicket(ticketId: String) {}

    /**
     * Stops the periodic refresh in the same way final phases in perform do. Only scheduleUpdate
     * or setUpdatesEnable switches it back on.
     */
    override fun disableUpdates() {
        schedulerStopped = true
        scheduler.setSchedulerEnabled(false)
    }

    override fun generateTransactionId(): String = userRepository.createTransactionId()

    override suspend fun getBetBuilderMarkets(eventId: String) =
        zennolinService.getBetBuilderSubMarkets(eventId)

    /**
     * A failed response is rebuilt with its status code and error body, or becomes null when there
     * is no response or no error body. For a shared ticket, the share fetch's data must be an Int
     * for the cast to succeed. Any other share result leaves inspirationsCount null.
     */
    override suspend fun getJalvedorDetail(jalvedorId: String): Response<TicketInfo>? = withContext(appDispatchers.IO) {
        val response = service.getTicketInfo(kind, jalvedorId ?: "unknown")
        if (response == null || !response.isSuccessful) {
            val errorBody = response?.errorBody()
            return@withContext if (response != null && errorBody != null) {
                Response.error<TicketInfo>(response.code(), errorBody)
            } else {
                null
            }
        }
        val info = response.body()
        val shareResult = if (info?.shared == true) {
            shareJalvedorRepository.fetchSharedJalvedor(jalvedorId)
        } else {
            null
        }
        val shareCount = (shareResult as? ApiResult.Success<*>)?.data as Int?
        Response.success(info?.copy(inspirationsCount = shareCount)) as Response<TicketInfo>
    }

    override suspend fun getBonusDetail(transactionId: String, eventId: String): Nothing = notImplemented()

    override var changesHandlingType: ChangesHandlingType
        get() = if (kind == TicketKind.LIVE) {
            persistentData.getChangesHandlingType() ?: ChangesHandlingType.IGNORE
        } else {
            ChangesHandlingType.NONE
        }
        set(value) {
            if (kind == TicketKind.LIVE) {
                persistentData.setChangesHandlingType(value)
            }
        }

    override val lastTicket: Ticket?
        get() = ticketDataState.value?.ticket

    override suspend fun getShop58Bonuses(): Nothing = notImplemented()

    override suspend fun getSsbtDetail(code: String) = service.getSsbtJalvedorDetail(code)

    override suspend fun getTicketInfo(kind: TicketKind, ticketId: String) = service.getTicketInfo(kind, ticketId)

    /**
     * The callback runs only when the import returned a result that has a ticketId. It gets true
     * when a message carries IOD_MULTI_TALK_ERROR_CODE, and false otherwise.
     */
    override suspend fun importLeg(
        legImportRequest: LegImportRequest,
        ticketKind: TicketKind,
        srcTicketId: String,
        onCopyLegResult: (Boolean) -> Unit
    ) {
        runBlocking(ticketCoroutineContext) {
            val imported = service.importTicket(ticketKind, getQuickBetCode(), srcTicketId, legImportRequest.parentLegId)
                ?.copy(operationType = TicketOperationType.IMPORT)
            applyResult(imported)

            if (imported != null && imported.ticketId != null) {
                if (imported.messages?.any { it.betSysId == IOD_MULTI_TALK_ERROR_CODE } == true) {
                    onCopyLegResult(true)
                } else {
                    onCopyLegResult(false)
                }
            }
        }
    }

    override fun isOddSelected(oddId: String): Boolean =
        ticketDataState.value?.ticket?.hasSelectedOdd(oddId) == true

    override suspend fun loadBalances(): Nothing = notImplemented()

    override suspend fun loadDefaultJalvedorSettings(): Nothing = notImplemented()

    override suspend fun loadLoggedInJalvedorSettings(): Nothing = notImplemented()

    override suspend fun markCombination(ticketKind: TicketKind, index: Int, mark: Boolean): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            applyResult(service.mark(ticketKind, getQuickBetCode(), index, mark))
        }

    override suspend fun prepare(): TicketOperationResult? = runBlocking(ticketCoroutineContext) {
        service.prepare(kind, getQuickBetCode())?.also {
            trackPhase(it)
        }
    }

    override suspend fun prepareJalvedor(): Nothing = notImplemented()

    /**
     * The legacy path always fetches and publishes. The non-legacy path runs only while the
     * scheduler is enabled and has no effect without a local ticket. It actualizes when the ticket
     * has odds, otherwise it refreshes, and it publishes only a non-null result.
     */
    override suspend fun refresh(legacy: Boolean) {
        if (legacy) {
            runBlocking(ticketCoroutineContext) {
                val result = service.refresh(kind, getQuickBetCode())
                acceptedState.acceptChanges(result?.ticket ?: ticketDataState.value?.ticket)
                applyResult(result ?: lastResult)
            }
        } else if (scheduler.enabled) {
            runBlocking(ticketCoroutineContext) {
                val ticket = ticketDataState.value?.ticket ?: return@runBlocking lastResult
                val request = ActualizeRequest.fromTicket(ticket)
                val result = if (!request.odds.isNullOrEmpty()) {
                    service.actualize(kind, getQuickBetCode(), request, needsActualize)
                } else {
                    service.refresh(kind, getQuickBetCode())
                }
                result?.let {
                    needsActualize = false
                    applyResult(it)
                } ?: lastResult
            }
        }
    }

    override suspend fun refreshJalvedorEnhancements() {
        val config = remoteConfigRepository.data.value

        if (userRepository.isLoggedIn() && config.isTicketBonusEnabled) {
            runBlocking(ticketCoroutineContext) {
                // Any exception from the bonus service clears the list instead of propagating.
                try {
                    jalvedorEnhancementsState.value = bonusService.getJalvedorEnhancements()
                } catch (e: Exception) {
                    jalvedorEnhancementsState.value = null
                }
            }
        } else {
            jalvedorEnhancementsState.value = null
        }
    }

    override suspend fun rejectStakeRestriction(transactionId: String): Nothing = notImplemented()

    /**
     * The temporary selection is removed with the info argument before the server call. The
     * removal is logged whether or not the service returned a result.
     */
    override suspend fun removeBet(oddId: String, info: String, market: SupportableMarket?) {
        runBlocking(ticketCoroutineContext) {
            oddsSelectionHolder?.removeTemporary(info, market)

            val result = service.removeBet(kind, getQuickBetCode(), oddId, info)
            val applied = applyResult(result?.copy(operationType = TicketOperationType.REMOVE_BET))
            Analytics.logRemoveBet(oddId, kind)
            applied
        }
    }

    override suspend fun removeInactiveBets(betSysId: List<String>, marketType: SupportableMarket?) {}

    /**
     * The account number is used as the ticket id of the polled RESOLVE operation.
     */
    override suspend fun resolve(transactId: String, accountNumber: String) {
        performLive("RESOLVE", TicketOperationType.RESOLVE, accountNumber, transactId)
    }

    /**
     * Clears the stop flag and enables the scheduler if updates are enabled. The immediate update
     * runs only for a non-quick-bet ticket and only when setSchedulerEnabled returns true.
     */
    override fun scheduleUpdate() {
        schedulerStopped = false
        if (scheduler.setSchedulerEnabled(updatesEnabled) && !quickBet) {
            scheduler.forceUpdateIfEnabled()
        }
    }

    override suspend fun selectGroup(selected: Boolean, bet: Int) {}

    override suspend fun setBestslipStake(stake: Double): Nothing = notImplemented()

    override suspend fun setBetValue(value: Double): TicketOperationResult? = runBlocking(ticketCoroutineContext) {
        applyResult(service.setBetValue(kind, getQuickBetCode(), value))
    }

    override suspend fun setJalvedorChannel(channel: TerminalChannel) {}

    override suspend fun setJalvedorType(jalvedorType: JalvedorType) {}

    override suspend fun setChampionshipType(newValue: ChampionshipType): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            applyResult(service.setChampionshipType(kind, getQuickBetCode(), newValue))
        }

    override suspend fun setLoggedInJalvedorSettings(settings: CombinedJalvedorSettingsData?): Nothing = notImplemented()

    override suspend fun setMode(mode: TicketMode): TicketOperationResult? = runBlocking(ticketCoroutineContext) {
        applyResult(service.changeType(kind, getQuickBetCode(), mode.name))
    }

    override suspend fun setPaymentKind(paymentKind: PaymentKind): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            applyResult(service.setPaymentKind(kind, getQuickBetCode(), paymentKind))
        }

    override suspend fun setShop58Bonuses(request: BonusManagementRequest): Nothing = notImplemented()

    /**
     * Clears any stop left by a final phase or disableUpdates. The busy collector in init can
     * switch the scheduler off again while tasks are running.
     */
    override fun setUpdatesEnable(updatesEnable: Boolean) {
        updatesEnabled = updatesEnable
        schedulerStopped = false
        scheduler.setSchedulerEnabled(updatesEnable)
    }

    override suspend fun startResolveStatusLoop(data: OveraskData): Nothing = notImplemented()

    override suspend fun toggleBonus(transactionId: String, eventId: String): Nothing = notImplemented()

    override suspend fun updateStake(stake: Double, index: Int, isQuickBet: Boolean): Nothing =
        TODO("Not yet implemented")

    /**
     * Runs on the ticket dispatcher. It shows the stored ticket as a RESOLVE in progress and keeps
     * the current accepted rate, or uses 0.0 when there is no state. sendingState is written
     * directly, not through the mediator.
     */
    override fun updateWithUnresolvedTicket(state: TicketTaskState?) {
        launch {
            ticketDataState.value = TicketData(
                state?.ticket,
                null,
                ticketDataState.value?.acceptedRate ?: 0.0,
                TicketOperationType.RESOLVE
            )

            sendingState.value = SendingState(
                "UNRESSOLVED",
                "RESOLVE",
                state?.transactionId,
                state?.ticket,
                null
            )
        }
    }

    override suspend fun acceptChanges(changes: List<Pair<String, Double>>): Nothing = notImplemented()

    /**
     * A null ticketId gives ERROR without sending a request, and the kind argument is not used.
     * SUCCESS needs the same ticketId, FINISHED and VALID together with null messages. A message
     * with IOD_TICKET_ALREADY_EXISTS_ERROR_CODE gives ERROR_PART_OF_MARATHON, and any other
     * messages, an empty list included, leave ERROR.
     */
    override suspend fun cancel(
        ticketId: String?,
        transactId: String,
        kind: TicketKind
    ): JalvedorRepository.JalvedorCancellationResult {
        var cancellationResult = JalvedorRepository.JalvedorCancellationResult.ERROR
        val response = service.cancel(this.kind, ticketId ?: return cancellationResult, false, transactId)
        if (response != null && response.isSuccessful) {
            val result = response.body()
            if (result?.ticketId == ticketId &&
                result?.operation == OperationState.FINISHED &&
                result?.phase == TicketOperationPhase.VALID
            ) {
                val messages = result?.messages
                if (messages == null) {
                    cancellationResult = JalvedorRepository.JalvedorCancellationResult.SUCCESS
                } else if (messages.any { it.betSysId == IOD_TICKET_ALREADY_EXISTS_ERROR_CODE }) {
                    cancellationResult = JalvedorRepository.JalvedorCancellationResult.ERROR_PART_OF_MARATHON
                }
            }
        }
        return cancellationResult
    }

    /**
     * Imports the whole ticket, since no leg id is sent, into the given kind, or into this
     * repository's kind when none is given.
     */
    override suspend fun copyTicket(id: String, type: CopyJalvedorType, ticketKind: TicketKind?) {
        runBlocking(ticketCoroutineContext) {
            val result = service.importTicket(ticketKind ?: kind, getQuickBetCode(), id, null)
            applyResult(result?.copy(operationType = TicketOperationType.IMPORT))
        }
    }

    /**
     * Returns the same flow whatever kind is asked for.
     */
    override fun getJalvedorData(ticketKind: TicketKind): MutableStateFlow<TicketData?> {
        return jalvedorData
    }

    companion object {
        /**
         * The number of failed responses perform accepts before giving up.
         */
        const val MAX_RETRIES = 20
        const val IOD_MULTI_TALK_ERROR_CODE = 73
        const val IOD_TICKET_ALREADY_EXISTS_ERROR_CODE = 235
        private const val DEFAULT_SCHEDULE_THRESHOLD_PREMATCH = 120_000
        private const val DEFAULT_SCHEDULE_THRESHOLD_LIVE = 8_000

        /**
         * Messages with these betSysIds make perform actualize the ticket when the response
         * carries no ticket.
         */
        private val IGNORABLE_MESSAGE_IDS: IntArray = intArrayOf(306, 307, 308, 309, 226)
    }
}
