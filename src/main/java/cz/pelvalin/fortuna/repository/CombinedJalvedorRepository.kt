/*
 * Keeps the app's bet slip in step with one jalvedor on the combined backend and adapts it to the
 * JalvedorRepository contract. Calls such as setPaymentKind and toggleBonus take mutex and get the
 * id through refreshOdds, which loads or creates the jalvedor when none is in memory. They then
 * run one request through runTicketOperation and let applyData store the returned id, error
 * messages and data. lastTicketState is the shared state: jalvedorFlow, selectedOdsIds,
 * jalvedorType and the operation results all read it, and setting it to null makes the next
 * refreshOdds fetch or create a jalvedor. The first load, the scheduler's refreshes and the reset
 * after an accepted overask run in this class's own coroutine scope on the ticket dispatcher.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.OddsSelectionHolder
import cz.pelvalin.fortuna.model.ticket.Scheduler
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsLimitsUseCase
import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsUserLimitsUseCase
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.jalvedor.model.jalvedor.BalancesData
import fortuna.core.jalvedor.model.jalvedor.BonusDetailResponse
import fortuna.core.jalvedor.model.jalvedor.BonusManagementRequest
import fortuna.core.jalvedor.model.jalvedor.BonusManagementResponse
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.LegData
import fortuna.core.jalvedor.model.jalvedor.LegImportRequest
import fortuna.core.jalvedor.model.jalvedor.OddsChangePolicy
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.OveraskStatus
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.jalvedor.model.jalvedor.SendingState
import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.model.navipro.SsbtTicketInfo
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.zennolin.ZennolinGetBetBuilderMarketDetailResponse
import fortuna.core.log.FortunaLogger
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import fortuna.core.settings.models.CombinedJalvedorSettingsData
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import fortuna.core.ticket.data.TicketSource
import melnotro.dispatchers.AppDispatchers
import melnotro.jalvedor.JalvedorAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * The bet slip of the combined jalvedor backend (JalvedorService): one server-side jalvedor whose
 * id is kept in PersistentData (a separate one for quick bet). Every change is one REST call whose
 * answer is the whole jalvedor, published on jalvedorFlow. Operations that change the jalvedor run
 * one at a time under mutex (the *Locked / *WithLock helpers beside this file). The legacy ticket
 * calls (mode, championship, SSBT, resolve/confirm of a transaction) belong to TicketRepository and
 * have no jalvedor counterpart, so they answer null here.
 */
class CombinedJalvedorRepository(
    private val dispatchers: AppDispatchers,
    override val quickBet: Boolean,
    internal val jalvedorService: JalvedorService,
    internal val persistentData: PersistentData,
    internal val userRepository: UserRepository,
    private val zennolinService: ZennolinService,
    private val bonusService: melnotro.service.BonusService,
    private val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository,
    private val context: android.content.Context,
    internal val oddsSelectionHolder: OddsSelectionHolder?,
    private val jalvedorMessages: app.urlresult.JalvedorMessages,
    private val groupNameProvider: melnotro.jalvedor.CombinedFixedGroupNameProvider,
    private val backendNameProvider: melnotro.jalvedor.JalvedorBackendNameProvider,
    private val bankerLegCounter: melnotro.jalvedor.BankerLegCounter,
    private val shareSource: app.urlresult.JalvedorShareSource,
    private val loadJalvedorSettingsLimitsUseCase: LoadJalvedorSettingsLimitsUseCase,
    private val loadJalvedorSettingsUserLimitsUseCase: LoadJalvedorSettingsUserLimitsUseCase,
    private val jalvedorAnalytics: JalvedorAnalytics,
    private val bonusesApi: BonusesApi,
) : JalvedorRepository, CoroutineScope, melnotro.cache.JalvedorCache {

    /**
     * Every TicketOperationResult built here reports this kind, whatever kind the caller passed
     * in.
     */
    override val kind: TicketKind = TicketKind.COMBINED

    /** Type of the last jalvedor the backend answered with; NONE before the first answer. */
    override val jalvedorType: JalvedorType get() = lastTicketState.value?.jalvedorType ?: JalvedorType.NONE

    /** One lock for every operation that reads the jalvedor id and then changes the jalvedor. */
    internal val mutex = Mutex()

    /**
     * runTicketOperation switches to this context, so every request runs on the ticket dispatcher.
     */
    internal val ticketContext: CoroutineContext = dispatchers.ticket

    /**
     * The SupervisorJob keeps a failure in one launched job (the init refresh, the post-acceptance
     * reset, clearTicketState) from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = ticketContext + SupervisorJob()

    /** The last jalvedor the backend answered with; null before the first answer and after a reset. */
    internal val lastTicketState = MutableStateFlow<JalvedorData?>(null)

    /**
     * The same flow as lastTicketState, exposed read-only, so every applyData or reset is seen at
     * once by collectors.
     */
    override val jalvedorFlow: StateFlow<JalvedorData?> = lastTicketState

    /**
     * True only for the span of a runTicketOperation call; the finally block clears it even when
     * the request throws.
     */
    override val busy = MutableStateFlow(false)

    /**
     * Set by startResolveStatusLoop to the final ACCEPTED or REJECTED outcome; cancel and
     * clearTicketState set it back to null.
     */
    override val sendingState = MutableStateFlow<SendingState?>(null)

    /**
     * Holds the latest overask answer: set by confirm/reject of a stake restriction and updated
     * after every poll in startResolveStatusLoop.
     */
    override val overaskData = MutableStateFlow<OveraskData?>(null)

    /**
     * Replaced wholesale by filterErrorMessagesAndFireEvent on each answer and appended to by
     * addSubmitMessages.
     */
    private val messagesState = MutableStateFlow<List<JalvedorMessage>>(emptyList())

    override val messages: StateFlow<List<JalvedorMessage>> = messagesState

    /**
     * Nothing in this class emits to this flow.
     */
    override val removedMessages: StateFlow<List<TicketMessage>> = MutableStateFlow(emptyList())

    /**
     * Set to IMPORT_TICKET_NOT_ACTIVE when copyTicket by id and type gets no jalvedor back.
     */
    override val jalvedorErrorFlow = MutableStateFlow<JalvedorRepository.JalvedorErrorResult?>(null)

    /**
     * Null both when the user is logged out or ticket bonuses are off, and when loading the
     * enhancements failed.
     */
    private val jalvedorEnhancementsState = MutableStateFlow<List<JalvedorEnhancementInfo>?>(null)

    override val jalvedorEnhancements: Flow<List<JalvedorEnhancementInfo>?> = jalvedorEnhancementsState

    /**
     * Maps each leg to its selection id and drops legs without one; for example, legs with ids
     * "a", null, "c" give ["a", "c"], and no jalvedor gives an empty list.
     */
    override val selectedOdsIds: Flow<List<String>> = lastTicketState.map { data ->
        data?.legs?.mapNotNull { it.selection?.selection?.selectionId }.orEmpty()
    }

    /** The legacy ticket form; the combined jalvedor never fills it. */
    override val jalvedorData = MutableStateFlow<TicketData?>(null)

    /**
     * Derived from jalvedorData, so it is null as long as that legacy form stays null.
     */
    override val lastTicket: Ticket?
        get() = jalvedorData.value?.ticket

    override var legacy = false

    /**
     * Remembers the wish given to setUpdatesEnable, so scheduleUpdate can turn the scheduler back
     * on after disableUpdates switched it off without touching this flag.
     */
    private var updatesEnabled = true

    /** Refreshes the jalvedor every 8 s (live odds move), only while enabled. */
    internal val scheduler = Scheduler(SCHEDULE_PERIOD, UpdaterAction(this))

    /**
     * Falls back to IGNORE when nothing is stored; the setter writes straight through to
     * PersistentData.
     */
    override var changesHandlingType: ChangesHandlingType
        get() = persistentData.getChangesHandlingType() ?: ChangesHandlingType.IGNORE
        set(value) {
            // The value is only stored here; changesHandlingTypeToOddsChangePolicy turns it into
            // the policy a request needs.
            persistentData.setChangesHandlingType(value)
        }

    /**
     * Quick bet and the normal slip keep separate ids under separate PersistentData keys, so the
     * two repositories never overwrite each other's jalvedor.
     */
    private var storedJalvedorId: String?
        get() = if (quickBet) persistentData.getQuickbetJalvedorId() else persistentData.getCurrentJalvedorId()
        set(value) {
            // Setting null clears the stored id, which makes refreshOdds create a new jalvedor
            // when nothing is in memory.
            if (quickBet) persistentData.setQuickbetJalvedorIdValue(value) else persistentData.setCurrentJalvedorId(value)
        }

    /**
     * Loads the slip as soon as the repository is built, in the background on the ticket context,
     * so the constructor itself does not wait on the network.
     */
    init {
        launch {
            refreshLocked()
        }
    }

    /**
     * The id of the current jalvedor, creating one on the backend when there is none yet (or the
     * stored one is gone); null when the backend cannot be reached.
     */
    internal suspend fun refreshOdds(): String? {
        // An id already in memory is returned at once, without any request; only a null
        // lastTicketState leads to loading or creating.
        lastTicketState.value?.jalvedorId?.let { return it }
        return try {
            // Tries the stored id first; if that load fails for any reason, runCatching turns it
            // into null and a new jalvedor is created instead, so a jalvedor the backend no longer
            // has is replaced rather than kept failing.
            val data = storedJalvedorId?.let { id ->
                runCatching { jalvedorService.getJalvedor(id) }.getOrNull()
            } ?: jalvedorService.createJalvedor(null)
            // Publishing the answer also stores its id, so the next call takes the in-memory
            // shortcut above.
            applyData(data)
            data.jalvedorId
        } catch (e: Exception) {
            FortunaLogger.logException(e)
            null
        }
    }

    /** Reloads the current jalvedor; with no stored id there is nothing to reload. */
    internal suspend fun refreshJalvedor() {
        // Prefers the in-memory id over the stored one, and unlike refreshOdds never creates a
        // jalvedor when both are missing.
        val jalvedorId = lastTicketState.value?.jalvedorId ?: storedJalvedorId ?: return
        try {
            // A failed reload is only logged, so the slip keeps its last published state.
            applyData(jalvedorService.getJalvedor(jalvedorId))
        } catch (e: Exception) {
            FortunaLogger.logException(e)
        }
    }

    /** Forgets the current jalvedor and starts a new, empty one. */
    internal suspend fun resetJalvedorAsync() {
        // Both ids must be cleared before refreshOdds runs: with either still set, it would return
        // or reload the old jalvedor instead of creating one.
        storedJalvedorId = null
        lastTicketState.value = null
        // Empties the local selection holder too, or isOddSelected would still report the old odds
        // as picked.
        oddsSelectionHolder?.updateSelectionsFromTicket(null)
        refreshOdds()
    }

    /**
     * Runs one jalvedor call on the ticket context with busy set; a successful answer becomes the
     * current jalvedor and is returned, anything else gives null.
     */
    internal suspend fun runTicketOperation(
        type: TicketOperationType,
        block: suspend () -> Response<JalvedorData>?,
    ): JalvedorData? = withContext(ticketContext) {
        // Set inside withContext, so busy and the request run on the same ticket context.
        busy.value = true
        try {
            val response = block()
            // Any non-2xx code, a null body or a null response counts as failure and gives null;
            // for example, a 409 logs "jalvedor <type> failed: 409".
            val data = response?.takeIf { it.isSuccessful }?.body()
            if (data == null) {
                FortunaLogger.logMessage("jalvedor $type failed: ${response?.code()}")
            }
            // Only a successful body is published; on failure lastTicketState keeps its previous
            // value.
            data?.also { applyData(it) }
        } catch (e: Exception) {
            FortunaLogger.logException(e)
            null
        } finally {
            busy.value = false
        }
    }

    /** Publishes data as the current jalvedor (when given) and reports it as a ticket operation. */
    internal fun operationResult(data: JalvedorData?, type: TicketOperationType): TicketOperationResult? {
        // Null data gives a null result without touching state; any other data is published again,
        // which leaves the state as runTicketOperation already set it.
        data ?: return null
        applyData(data)
        return TicketOperationResult(operationType = type, kind = kind, quickBet = quickBet)
    }

    private fun applyData(data: JalvedorData) {
        // A null id in the answer leaves the stored id as it was.
        data.jalvedorId?.let { storedJalvedorId = it }
        // Messages are updated before the data is published, so a collector reacting to the new
        // jalvedor finds its matching messages already in place.
        filterErrorMessagesAndFireEvent(data.messages.orEmpty())
        lastTicketState.value = data
    }

    /** Reports the added leg (null when the backend did not return it). */
    internal fun applyLegData(leg: LegData?): LegData? {
        // Only reports the added leg to analytics and passes it through; the slip state itself
        // comes from the jalvedor answer.
        leg ?: return null
        jalvedorAnalytics.jalvedorAddBet(
            leg.product?.name,
            leg.selection?.fixture?.eventId,
            leg.selection?.sport?.name,
            leg.selection?.selection?.name,
            userRepository.isLoggedIn(),
            lastTicketState.value?.jalvedorType == JalvedorType.AKO,
            null,
            null,
        )
        return leg
    }

    /**
     * Picks the backend product for an event: LIVE goes to LIVE and EGAMES to IVG, while any other
     * kind (for example COMBINED) goes to PREMATCH.
     */
    internal fun productFor(eventKind: TicketKind): Product = when (eventKind) {
        TicketKind.LIVE -> Product.LIVE
        TicketKind.EGAMES -> Product.IVG
        else -> Product.PREMATCH
    }

    internal suspend fun importTicket(ticketId: String): Response<JalvedorData> =
        jalvedorService.copyTicket(CopyJalvedorType.JALVEDOR, ticketId)

    internal suspend fun copyJalvedor(type: CopyJalvedorType, id: String): Response<JalvedorData> =
        jalvedorService.copyTicket(type, id)

    /** Keeps the error messages of the last answer for the slip to show. */
    internal fun filterErrorMessagesAndFireEvent(messages: List<JalvedorMessage>) {
        // Replaces the list rather than adding to it, keeping only ERROR severity; warnings and
        // earlier submit messages are dropped on each answer.
        messagesState.value = messages.filter { it.severity == JalvedorMessage.Severity.ERROR }
    }

    /**
     * For example, UPWARD becomes ACCEPT_UP, and TOLERATE is treated like IGNORE and becomes
     * ACCEPT_ALL.
     */
    internal fun changesHandlingTypeToOddsChangePolicy(type: ChangesHandlingType): OddsChangePolicy = when (type) {
        ChangesHandlingType.NONE -> OddsChangePolicy.REJECT
        ChangesHandlingType.UPWARD -> OddsChangePolicy.ACCEPT_UP
        ChangesHandlingType.IGNORE, ChangesHandlingType.TOLERATE -> OddsChangePolicy.ACCEPT_ALL
    }

    override suspend fun setJalvedorType(jalvedorType: JalvedorType) {
        // With no reachable jalvedor, refreshOdds gives null and the type change is skipped
        // without any signal to the caller.
        mutex.withLock {
            refreshOdds()?.let { id -> runTicketOperation(TicketOperationType.CHANGE_TYPE) { setJalvedorType(id, jalvedorType) } }
        }
    }

    override suspend fun setJalvedorChannel(channel: TerminalChannel) {
        mutex.withLock {
            refreshOdds()?.let { id -> runTicketOperation(TicketOperationType.CHANGE_CHANNEL) { setJalvedorChannel(id, channel) } }
        }
    }

    /**
     * Only stops the scheduler; updatesEnabled stays as it was, so a later scheduleUpdate can
     * switch it back on.
     */
    override fun disableUpdates() {
        scheduler.setSchedulerEnabled(false)
    }

    override fun setUpdatesEnable(enable: Boolean) {
        updatesEnabled = enable
        scheduler.setSchedulerEnabled(enable)
    }

    override fun scheduleUpdate() {
        // Forces an immediate refresh only when enabling returns true and this is not the
        // quick-bet slip; quick bet just gets the scheduler setting.
        if (scheduler.setSchedulerEnabled(updatesEnabled) && !quickBet) {
            scheduler.forceUpdateIfEnabled()
        }
    }

    /** Buys a shop bonus with the client's loyalty points; a failure is thrown on, as the bonus API answered it. */
    override suspend fun setShop58Bonuses(request: BonusManagementRequest): BonusManagementResponse? =
        bonusesApi.setShop58Bonuses(request).also { refreshLocked() }

    /** The bonuses the client can buy; a failed load is thrown on. */
    override suspend fun getShop58Bonuses(): List<Shop58BonusesDataResponse?>? = bonusesApi.getShop58Bonuses()

    /** A failed load is thrown on, so the caller's execution flow reports it as its Failure. */
    override suspend fun loadBalances(): BalancesData? = jalvedorService.loadBalances()

    override suspend fun createNewJalvedor() {
        resetJalvedorInContext()
    }

    /**
     * True when the odd is either on the last jalvedor answer or held in the local selection
     * holder.
     */
    override fun isOddSelected(oddId: String): Boolean =
        lastTicketState.value?.legs?.any { it.selection?.selection?.selectionId == oddId } == true ||
            oddsSelectionHolder?.get(oddId) != null

    override suspend fun selectGroup(group: Boolean, betGroup: Int) {
        selectGroupLocked(group, betGroup)
    }

    /**
     * The result is built from whatever lastTicketState holds after the change, so it is null only
     * when there is no jalvedor at all.
     */
    override suspend fun changeBetGroup(newGroup: String, oddId: String, info: String): TicketOperationResult? {
        changeBetGroup(oddId, newGroup)
        return operationResult(lastTicketState.value, TicketOperationType.CHANGE_BET_GROUP)
    }

    override suspend fun prepare(): TicketOperationResult? {
        refreshLocked()
        return operationResult(lastTicketState.value, TicketOperationType.PREPARE)
    }

    /**
     * A non-forced refresh, such as a scheduler tick, is skipped while the scheduler is off, for
     * example during the overask loop.
     */
    override suspend fun refresh(forced: Boolean) {
        if (forced || scheduler.enabled) {
            refreshLocked()
        }
    }

    /** A placed combined jalvedor cannot be cancelled from the app. */
    override suspend fun cancel(ticketId: String?, transactionId: String, kind: TicketKind) =
        JalvedorRepository.JalvedorCancellationResult.ERROR

    override suspend fun importLeg(
        request: LegImportRequest,
        kind: TicketKind,
        ticketId: String,
        importFailedCallback: (Boolean) -> Unit,
    ) {
        // The current id is read inside the lock, so a concurrent reset cannot swap the jalvedor
        // between that read and the import.
        val data = mutex.withLock {
            val currentId = lastTicketState.value?.jalvedorId
            runTicketOperation(TicketOperationType.IMPORT) {
                // Without a jalvedor in memory, the legs go into a new jalvedor instead of
                // failing.
                if (currentId != null) importLegRequest(currentId, request) else importLegsIntoNewJalvedor(request)
            }
        }
        // The callback receives true when the import failed, that is when no jalvedor came back.
        importFailedCallback(data == null)
    }

    override suspend fun accept(transactionId: String, otpPayment: Boolean): Boolean {
        // Returns false without any request when no jalvedor is in memory; otherwise the sending
        // state is accepted before the ticket.
        val jalvedorId = lastTicketState.value?.jalvedorId ?: return false
        acceptSendingStatePassword(this, transactionId)
        return acceptTicketPassword(this, jalvedorId, otpPayment)
    }

    override suspend fun addBet(
        value: Double,
        oddId: String,
        info: String,
        matchInfo: Map<String, Any>?,
        market: SupportableMarket?,
    ) {
        addBetUnderLock(oddId, market)
    }

    override suspend fun removeBet(oddId: String, info: String, market: SupportableMarket?) {
        removeBetLocked(info, market, oddId)
    }

    /**
     * Unlike filterErrorMessagesAndFireEvent, this appends all severities; the next backend answer
     * replaces them again. Each message is also forwarded to jalvedorMessages.
     */
    override fun addSubmitMessages(messages: List<JalvedorMessage>) {
        messagesState.value = messagesState.value + messages
        messages.forEach(jalvedorMessages::addMessage)
    }

    override suspend fun updateStake(value: Double, stakeChangeSource: Int, precisionField: Boolean) {
        updateStakeWithLock(stakeChangeSource, precisionField, value)
    }

    override suspend fun confirmStakeRestriction(token: String) {
        // Not taken under mutex; status polling starts only when the backend answered with overask
        // data.
        overaskData.value = jalvedorService.confirmStakeRestriction(token)
        overaskData.value?.let { startResolveStatusLoop(it) }
    }

    override suspend fun rejectStakeRestriction(token: String) {
        // A rejection is stored as it comes; no polling follows.
        overaskData.value = jalvedorService.rejectStakeRestriction(token)
    }

    /** Drops the pending transaction; the jalvedor itself stays. */
    override suspend fun cancel(transactionId: String, force: Boolean) {
        // Only the local transaction state is dropped; no request is made and the jalvedor stays
        // as it is.
        sendingState.value = null
        overaskData.value = null
    }

    override suspend fun acceptChanges(body: List<Pair<String, Double>>): TicketOperationResult? =
        acceptChangesWithLock(this, body)

    /** Accepts every changed odd at its current value. */
    override suspend fun acceptChanges(): TicketOperationResult? =
        acceptChangesWithLock(
            this,
            lastTicketState.value?.legs.orEmpty().mapNotNull { leg ->
                val id = leg.selection?.selection?.selectionId ?: return@mapNotNull null
                // Legs lacking an id or odds are left out; for example, legs (a, 1.5) and (b, no
                // odds) give [(a, 1.5)].
                val odds = leg.selection?.selection?.odds ?: return@mapNotNull null
                id to odds
            },
        )

    override suspend fun removeInactiveBets(oddIds: List<String>, market: SupportableMarket?) {
        removeInactiveBetsLocked(oddIds, market)
    }

    override suspend fun markCombination(ticketKind: TicketKind, index: Int, mark: Boolean): TicketOperationResult? = null

    override suspend fun getJalvedorDetail(jalvedorId: String): Response<TicketInfo>? = null

    override suspend fun changeCombination(value: Double, index: Int): TicketOperationResult? =
        operationResult(updateStakeWithLock(index, false, value), TicketOperationType.SET_BET_VALUE_COMBINATION)

    override suspend fun changeBetSumGroup(value: Double, index: Int): TicketOperationResult? =
        changeBetSumGroupLocked(value, index)

    override suspend fun addBuiltBet(ticketKind: TicketKind, jalvedorUid: String) {
        addBuiltBetUnderLock(jalvedorUid)
    }

    override suspend fun getBetBuilderMarkets(uuid: String): ZennolinGetBetBuilderMarketDetailResponse? =
        zennolinService.getBetBuilderSubMarkets(uuid)

    /**
     * Same pattern as toggleBonus: under the lock, get or create the id, run one request, and wrap
     * the answer; null when no id could be had or the request failed.
     */
    override suspend fun setPaymentKind(paymentKind: PaymentKind): TicketOperationResult? = mutex.withLock {
        val jalvedorId = refreshOdds() ?: return@withLock null
        operationResult(
            runTicketOperation(TicketOperationType.SET_PAYMENT_KIND) { jalvedorService.switchPaymentType(jalvedorId, paymentKind) },
            TicketOperationType.SET_PAYMENT_KIND,
        )
    }

    override suspend fun setMode(mode: TicketMode): TicketOperationResult? = null

    override suspend fun setChampionshipType(championshipType: ChampionshipType): TicketOperationResult? = null

    override suspend fun setBetValue(value: Double): TicketOperationResult? = setBetValueLocked(value)

    override suspend fun setBestslipStake(value: Double): TicketOperationResult? = setBestslipStakeLocked(value)

    override suspend fun checkSsbtJalvedor(code: String, id: String): Response<SsbtTicketInfo>? = null

    override suspend fun getSsbtDetail(id: String): Response<SsbtTicketInfo>? = null

    /**
     * With a null ticketId nothing is copied, and the current jalvedor is reported as an import.
     */
    override suspend fun copyTicket(ticketId: String?, legId: String?): TicketOperationResult? {
        ticketId?.let { copyTicket(it) }
        return operationResult(lastTicketState.value, TicketOperationType.IMPORT)
    }

    override suspend fun copyTicket(id: String, type: CopyJalvedorType, ticketKind: TicketKind?) {
        // A null copy result is reported on jalvedorErrorFlow as an inactive ticket instead of
        // being returned.
        if (copyTicket(type, id) == null) {
            jalvedorErrorFlow.value = JalvedorRepository.JalvedorErrorResult.IMPORT_TICKET_NOT_ACTIVE
        }
    }

    override suspend fun getTicketInfo(ticketKind: TicketKind, ticketId: String): Response<TicketInfo>? = null

    override suspend fun deleteOldRetailTicket(ticketNumber: String) {
        deleteOldRetailTicketRequest(ticketNumber)
    }

    override suspend fun deleteRetailTicket(jalvedorToken: String) {
        jalvedorService.deleteRetailTicket(jalvedorToken)
    }

    /** The detail of a bonus of the current jalvedor; a failed load is thrown on. */
    override suspend fun getBonusDetail(bonusDefinitionId: String, bonusId: String): BonusDetailResponse? {
        // Uses the in-memory id without locking; the lock is taken only when the id has to be
        // loaded or created.
        val jalvedorId = lastTicketState.value?.jalvedorId ?: mutex.withLock { refreshOdds() } ?: return null
        return bonusesApi.getBonusDetail(jalvedorId, bonusDefinitionId, bonusId)
    }

    override suspend fun toggleBonus(bonusDefinitionId: String, bonusId: String): TicketOperationResult? = mutex.withLock {
        // Reading or creating the id inside the same lock as the toggle keeps a reset from
        // swapping the jalvedor in between.
        val jalvedorId = refreshOdds() ?: return@withLock null
        operationResult(
            runTicketOperation(TicketOperationType.TOGGLE_BONUS) { jalvedorService.toggleBonus(jalvedorId, bonusDefinitionId, bonusId) },
            TicketOperationType.TOGGLE_BONUS,
        )
    }

    /** Bonuses are switched on the jalvedor itself (toggleBonus); nothing to accept separately. */
    override suspend fun acceptBonus(bonusId: String) {}

    /**
     * Reports CLEAR whether or not the backend deletion succeeded.
     */
    override suspend fun clear(): TicketOperationResult? {
        deleteWithLock()
        return TicketOperationResult(operationType = TicketOperationType.CLEAR, kind = kind, quickBet = quickBet)
    }

    /**
     * Same deletion as clear but without a result.
     */
    override suspend fun delete() {
        deleteWithLock()
    }

    /**
     * No backend request: both ids are dropped, so the next refreshOdds creates a new jalvedor and
     * the old one is left on the server.
     */
    override suspend fun clearLocally(): TicketOperationResult? {
        storedJalvedorId = null
        lastTicketState.value = null
        return TicketOperationResult(operationType = TicketOperationType.CLEAR, kind = kind, quickBet = quickBet)
    }

    /**
     * Polls the overask until it leaves PENDING (every 2 s, at most 60 times); true when it ends
     * accepted. Scheduled refreshes pause meanwhile. An accepted jalvedor is replaced by a new one
     * (afterwards, as the caller may hold the lock).
     */
    override suspend fun startResolveStatusLoop(overaskData: OveraskData): Boolean {
        // Uses the overask status id, else the jalvedor id; with neither, it returns false at once
        // and leaves the scheduler and sendingState untouched.
        val overaskId = overaskData.overaskStatusId ?: overaskData.jalvedorId ?: return false
        updateSchedulerEnabledPassword(this, true)
        var current: OveraskData? = overaskData
        var attempts = 0
        // attempts counts 0 to 59 before each poll, so there are at most 60 polls of 2 s each,
        // about two minutes; still PENDING after that ends as rejected.
        while (current?.overaskStatus == OveraskStatus.PENDING && attempts++ < MAX_STATUS_POLLS) {
            delay(STATUS_POLL_DELAY)
            // A failed poll keeps the previous answer, which is still PENDING, so polling goes on
            // while attempts remain.
            current = try {
                jalvedorService.getStatus(overaskId)
            } catch (e: Exception) {
                FortunaLogger.logException(e)
                current
            }
            // Each poll is published, so the UI can follow the status while waiting.
            this.overaskData.value = current
        }
        // Undoes the pause at the top of the loop; every path after the id check passes here.
        updateSchedulerEnabledPassword(this, false)
        // Both plain acceptance and acceptance with a suspended market count as accepted; any
        // other final status, including PENDING, is reported as REJECTED.
        val accepted = current?.overaskStatus == OveraskStatus.ACCEPTED ||
            current?.overaskStatus == OveraskStatus.ACCEPTED_MARKET_SUSPENDED
        // The ticket id shown is the first jalvedor number of the final answer, or null when there
        // is none.
        sendingState.value = SendingState(
            if (accepted) "ACCEPTED" else "REJECTED", "ACCEPT", null, null, null, false,
            ticketId = current?.jalvedorNumbers?.firstOrNull(),
        )
        if (accepted) {
            // Refreshes the user overview only after an accepted submit.
            userRepository.refreshOverview()
            // The submit holds the lock while it waits here: the new jalvedor is made once it lets go.
            launch { resetJalvedorInContext() }
        }
        return accepted
    }

    override suspend fun addBetExclusively(
        value: Double,
        oddId: String,
        info: String,
        matchInfoMap: Map<String, Any>?,
        ticketKind: TicketKind,
    ): TicketOperationResult? {
        // Deletes the current jalvedor, starts a new one and adds the odd, in that order, so the
        // slip ends up holding only this bet. Each step takes the lock on its own.
        deleteWithLock()
        resetJalvedorInContext()
        addBetUnderLock(oddId, null)
        return operationResult(lastTicketState.value, TicketOperationType.ADD_BET)
    }

    override suspend fun resolve(transactionId: String, origin: String) {
        // Polls only when overask data is held; transactionId and origin are not used.
        overaskData.value?.let { startResolveStatusLoop(it) }
    }

    override suspend fun changeTicketSource(source: TicketSource): TicketOperationResult? = null

    override suspend fun confirm(transactionId: String): TicketOperationResult? = null

    /** Stores the current jalvedor as a template (shared or saved for later). */
    override suspend fun prepareJalvedor(): JalvedorTemplateData? = mutex.withLock {
        // The template request bypasses runTicketOperation: busy is not set, the slip state is
        // unchanged, and a failure gives null.
        val jalvedorId = refreshOdds() ?: return@withLock null
        try {
            jalvedorService.storeJalvedor(jalvedorId)
        } catch (e: Exception) {
            FortunaLogger.logException(e)
            null
        }
    }

    /** As in TicketRepository: only for a logged-in user with ticket bonuses on; null on failure. */
    override suspend fun refreshJalvedorEnhancements() {
        // Both conditions are checked on each call, so logging out or a remote-config switch
        // clears the list on the next refresh.
        jalvedorEnhancementsState.value = if (userRepository.isLoggedIn() && remoteConfigRepository.data.value.isTicketBonusEnabled) {
            try {
                bonusService.getJalvedorEnhancements()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * No-op: the combined backend keeps no unresolved ticket state locally.
     */
    override fun updateWithUnresolvedTicket(state: TicketTaskState?) {}

    override fun clearTicketState() {
        // sendingState is cleared at once, while the rest runs later in this class's scope, so the
        // caller does not wait for the lock.
        sendingState.value = null
        launch { clearTicketStateLocked() }
    }

    /**
     * Built by the extension below as "<userId>-<uuid>", with 0 as the user id when logged out,
     * for example "0-<uuid>".
     */
    override fun generateTransactionId(): String = userRepository.createTransactionId()

    override suspend fun loadLoggedInJalvedorSettings(): CombinedJalvedorSettingsData? =
        loadJalvedorSettingsUserLimitsUseCase()

    override suspend fun setLoggedInJalvedorSettings(data: CombinedJalvedorSettingsData?) {
        // A null settings object sends nothing.
        data?.let { jalvedorService.setJalvedorSettingsUserLimits(it) }
    }

    override suspend fun loadDefaultJalvedorSettings(): CombinedJalvedorDefaultSettingsData? =
        loadJalvedorSettingsLimitsUseCase()

    /**
     * The ticket kind is ignored; every kind gets the same legacy flow.
     */
    override fun getJalvedorData(ticketKind: TicketKind): StateFlow<TicketData?> = jalvedorData

    companion object {
        /**
         * Period of the slip refresh, 8 s.
         */
        private const val SCHEDULE_PERIOD = 8_000L
        private const val STATUS_POLL_DELAY = 2_000L
        /**
         * With STATUS_POLL_DELAY, this caps the overask wait at 60 × 2 s = 120 s, not counting
         * request time.
         */
        private const val MAX_STATUS_POLLS = 60
    }
}

/**
 * A fresh id for one ticket transaction: the user id (0 when logged out) and a random UUID.
 */
fun UserRepository.createTransactionId(): String = "${getUserId() ?: 0}-${UUID.randomUUID()}"
