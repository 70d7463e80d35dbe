/*
 * Exposes a betting ticket held by a JalvedorRepository to the ticket screen. Most operations
 * launch one repository call on Dispatchers.IO in viewModelScope, and the screen observes results
 * through flows and LiveData. Messages from the jalvedor flow and from the ticket stream are both
 * turned into ToastMessage lists by mapMessages and merged into one stream. ticket() starts a
 * collector that re-emits jalvedor data into a shared flow and writes the pay value as it goes.
 * The init block turns repository updates on, then mirrors the sending state and the one-time
 * payment flag into state flows.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.Flow
import android.os.IBinder
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.TicketInteractionHelper
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.SendingState
import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationPhase
import fortuna.core.ticket.data.TicketSource
import app.logging.BrandProvider
import melnotro.dispatchers.AppDispatchers
import melnotro.jalvedor.model.AlertMessageResolver
import fortuna.viewmodel.types.ToastMessage
import app.dispatch.Localiser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The receiverless launch used in init, ticket() and onActivateJalvedorEnhancementClick resolves
 * through BaseViewModel, not viewModelScope. jalvedorRepository and stringProvider are internal,
 * so other code in the module can reach them.
 */
class TicketViewModel (
    internal val jalvedorRepository: JalvedorRepository,
    private val keyboardRepository: KeyboardRepository,
    private val userRepository: UserRepository,
    remoteConfigRepository: RemoteConfigRepository,
    dispatchers: AppDispatchers,
    private val configuration: Configuration,
    private val persistentData: PersistentData,
    private val loadBrand: BrandProvider,
    internal val stringProvider: Localiser,
    private val errorMapper: AlertMessageResolver,
) : BaseViewModel(dispatchers) {

    /**
     * Stays null until the ticket stream first delivers data. Until then hasActiveChampionship,
     * canPayWithCredit, isPayWithPointsEnabled and canShowAdvanced all answer false.
     */
    var ticketData: TicketData? = null

    val keyboardState = keyboardRepository.visibilityState
    /**
     * Loaded once at construction; brandTheme returns this same value.
     */
    val brand = loadBrand.loadBrand()

    /**
     * Written only by the collector started in init, and null until that collector's first value.
     */
    private val sendingStateMutable = MutableStateFlow<SendingState?>(null)
    val sendingState: StateFlow<SendingState?> = sendingStateMutable
    /**
     * mapMessages returns null for a null message list, so mapNotNull drops those emissions.
     * distinctUntilChanged then skips a list equal to the one before it.
     */
    private val mappedJalvedorData = jalvedorRepository.jalvedorFlow
        .mapNotNull { mapMessages(it?.messages) }
        .distinctUntilChanged()
    /**
     * ticket() is called once here, so this stream shares the collector started at construction.
     * Unlike the jalvedor side, it is not deduplicated.
     */
    private val mappedTicketData = ticket().mapNotNull { mapMessages(it?.messages?.map { m -> JalvedorMessage(m.params?.toList(), status = m.betSysId?.toString(), severity = if (m.category == TicketMessage.CATEGORY_ERROR) JalvedorMessage.Severity.ERROR else null) }) }

    /**
     * merge collects both streams at once, so message lists reach the screen in arrival order,
     * with no ordering between the two sources.
     */
    private val combinedFlow = merge(mappedJalvedorData, mappedTicketData)
    private val jalvedorErrorFlow = jalvedorRepository.jalvedorErrorFlow
    private val payValueLiveData = MutableLiveData<Double?>(null)

    /** Bet builder sub-markets of the ticket's built bets, by built bet id. */
    val betBuilderLegMap = MutableLiveData<Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?>()

    /** The "arena ticket not found" text while a copied MAIN ticket came back empty; else null. */
    internal val ticketErrorText = MutableStateFlow<String?>(null)
    /**
     * Has two writers. ticket() sets it from each ticket's totalPayValue, and setBetValue posts a
     * typed stake before calling the repository. The OTP and credit checks read it.
     */
    val payValue = MutableLiveData<Double?>()

    val busyFlow = jalvedorRepository.busy
    /**
     * False until the remote configuration emits. After that it is true only when one-time payment
     * is enabled for the repository's kind at the moment of that emission.
     */
    internal val paymentMutable = MutableStateFlow(false)
    val paymentFlow: StateFlow<Boolean> = paymentMutable

    /**
     * Built as a SingleLiveEvent but exposed as LiveData; onActivateJalvedorEnhancementClick casts
     * it back to set a value.
     */
    val enhancementEvent: LiveData<JalvedorEnhancementInfo> = SingleLiveEvent()

    /**
     * Updates are enabled before any collector starts. The three coroutines below run
     * independently of one another.
     */
    init {
        jalvedorRepository.setUpdatesEnable(true)
        launch {
            // collectLatest cancels unfinished handling of an older state when a newer one
            // arrives.
            getSendingStateFlow().collectLatest { sendingStateMutable.value = it as SendingState? }
        }
        launch(Dispatchers.IO) {
            remoteConfigRepository.data.collectLatest {
                // The kind is read at each configuration emission, so a later change of kind shows
                // only on the next configuration value.
                paymentMutable.value = it.isOneTimePaymentEnabled.isEnabledForTicketKind(jalvedorRepository.kind)
            }
        }
        launch(Dispatchers.IO) {
            jalvedorRepository.refreshJalvedorEnhancements()
        }
    }

    /**
     * Returns the Job, so a caller can wait for both refreshes to finish.
     */
    fun refresh() = viewModelScope.launch(Dispatchers.IO) {
        // Enhancements are refreshed only after the jalvedor refresh returns.
        jalvedorRepository.refresh(false)
        jalvedorRepository.refreshJalvedorEnhancements()
    }

    /**
     * auto goes straight to the repository; cancelRestricted and confirmRestricted always pass
     * false.
     */
    fun cancel(transactionId: String, auto: Boolean) = viewModelScope.launch(Dispatchers.IO) {jalvedorRepository.cancel(transactionId, auto)}

    fun scheduleUpdate() = jalvedorRepository.scheduleUpdate()

    fun confirm(transactionId: String) = viewModelScope.launch(Dispatchers.IO) { jalvedorRepository.confirm(transactionId) }

    fun clearTicketState() = jalvedorRepository.clearTicketState()

    /**
     * restoreUnresolvedTicket calls this with the stored ticket id as origin.
     */
    fun resolve(transactionId: String, origin: String) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.resolve(transactionId, origin)
    }

    /**
     * A cold flow: each collection calls prepare() again on Dispatchers.IO and emits its single
     * result.
     */
    fun prepare() = flow {
        emit(jalvedorRepository.prepare())
    }.flowOn(Dispatchers.IO)

    /**
     * A null transactionId is sent as an empty string. asLiveData runs the flow only once the
     * returned LiveData is observed, and each call builds a new LiveData and therefore a new
     * request.
     */
    fun accept(otpAccept: Boolean, transactionId: String? = null) = flow {
        val response = jalvedorRepository.accept(transactionId.orEmpty(), otpAccept)
        emit(response)
    }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * Takes the first non-null enhancement list, then its first entry with a matching systemName.
     * If no entry matches, no event is set.
     */
    fun onActivateJalvedorEnhancementClick(systemName: String) {
        launch {
            getJalvedorEnhancementsFlow().firstOrNull()?.firstOrNull { it.systemName == systemName }?.run {
                (enhancementEvent as SingleLiveEvent<JalvedorEnhancementInfo>).setValue(this)
            }
        }
    }

    /**
     * Falls back to an empty array when the ticket configuration or its list is missing.
     */
    fun getChampionshipAvailable(): Array<String> = configuration.ticket?.championshipAvailable ?: arrayOf()

    fun restoreUnresolvedTicket(kind: TicketKind) {
        // Nothing happens when no state is stored for this token and kind, or when it has no
        // transaction id. The jalvedor is restored before resolve is launched.
        TicketTaskState.Storage.getInstance().getState(userRepository.getUserId(), kind)
            ?.let {
                // The stored state and its transactionId must both be non-null. The stored
                // ticketId becomes the origin passed to resolve.
                it.transactionId?.let { transactionId ->
                    jalvedorRepository.updateWithUnresolvedTicket(it)
                    resolve(transactionId, it.ticketId)
                }
            }
    }

    /**
     * Missing limits make the check fail: with no minimum, the lower bound is Double.MAX_VALUE,
     * and with no maximum, the upper bound is 0.0. Example: min 10, max 500 and pay value 20 give
     * 20 >= 10 and 20 <= 500, so true. A null pay value fails, because the upper test then
     * compares Double.MAX_VALUE.
     */
    fun isOtpValueValid(): Boolean {
        val payValueDouble = payValue.value ?: 0.0
        return payValueDouble >= (configuration.ticket?.minOtpValue ?: Double.MAX_VALUE) &&
                (payValue.value ?: Double.MAX_VALUE) <= (configuration.ticket?.maxOtpValue ?: 0.0)
    }

    fun hasActiveChampionship(): Boolean {
        return ticketData?.isChampionshipActive ?: false
    }

    /**
     * All five conditions must hold, and a null balance counts as 0.0. Example: balance 30 and pay
     * value 50 pass the balance test, since 50 > 30; a pay value of 20 fails it. isDepositRequired
     * returns this result.
     */
    fun canPayWithCredit(): Boolean {
        return userRepository.isLoggedIn() && paymentFlow.value
                && (payValue.value ?: 0.0) > (userRepository.balance ?: 0.0)
                && isOtpValueValid()
                && ticketData?.ticket?.paymentKind == PaymentKind.CREDIT
    }

    /**
     * getPersistentLiveData and advancedSystemEnabled later report the stored value.
     */
    fun setPersistedFlag(isEnable: Boolean) {
        persistentData.setAdvancedSystemView(isEnable)
    }

    /**
     * Keeps the list's length. A message with no status, or with a status the mapper has no text
     * for, becomes a null entry instead of being dropped. A null parameter list passes no
     * arguments. Only ERROR severity marks the toast as an error.
     */
    fun mapMessages(messageList: List<JalvedorMessage>?) = messageList?.map {
        it.status?.run {
            errorMapper.getAlertMessage(this, *it.parameters.orEmpty().toTypedArray())
                ?.let { newMessage ->
                    ToastMessage(newMessage, it.severity == JalvedorMessage.Severity.ERROR)
                }
        }
    }

    fun changeBetGroup(newGroup: String, oddId: String, info: String) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.changeBetGroup(newGroup, oddId, info)
    }

    /**
     * A null ticketKind falls back to the repository's kind, read when the coroutine runs.
     */
    fun addBetExclusively(value: Double, oddId: String, info: String, matchInfoMap: Map<String, Any>?,
                 ticketKind: TicketKind?) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.addBetExclusively(value, oddId, info, matchInfoMap, ticketKind ?: jalvedorRepository.kind)
    }

    fun markCombination(ticketKind: TicketKind, index: Int, mark: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.markCombination(ticketKind, index, mark)
    }

    fun removeBet(oddId: String, info: String) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.removeBet(oddId, info, null)
    }

    fun getCombinedFlow() = combinedFlow
    fun getJalvedorErrorFlow() = jalvedorErrorFlow
    fun getPayValueLiveData(): LiveData<Double?> = payValue
    fun getChangesHandlingType() = jalvedorRepository.changesHandlingType
    fun getPersistentLiveData() = persistentData.getAdvancedSystemView()
    /**
     * init collects this to feed sendingStateMutable.
     */
    fun getSendingStateFlow() = jalvedorRepository.sendingState

    /**
     * Re-emits the jalvedor data as a shared flow and keeps the pay value in sync with it.
     */
    fun ticket(): SharedFlow<TicketData?> = MutableSharedFlow<TicketData?>().let { flow ->
        val result = jalvedorRepository.jalvedorData.onEach { data ->
            payValue.value = data?.ticket?.totalPayValue
        }
        // Each call of ticket() starts its own collector and returns a new shared flow.
        launch {
            // Also keeps ticketData, the bet builder legs and the arena error text up to date.
            TicketFlowRunner(this@TicketViewModel, result, flow).run()
        }
        // A MutableSharedFlow built with no replay, so values emitted while nobody collects are
        // not delivered later.
        flow.asSharedFlow()
    }

    /**
     * Null when either the state or its message is null; otpErrorMessage turns that null into an
     * empty string.
     */
    fun getSendingMessage(sendingState: SendingState?): String? {
        val message: CharSequence? = sendingState?.message
        return message?.toString()
    }

    fun setUpdatesEnable(isEnable: Boolean) {
        jalvedorRepository.setUpdatesEnable(isEnable)
    }

    fun disableUpdates() {
        jalvedorRepository.disableUpdates()
    }

    fun generateTransactionId(): String = jalvedorRepository.generateTransactionId()

    fun isSimpleEnabled(): Boolean = configuration.ticket?.simpleEnabled ?: false

    /**
     * Elvis binds tighter than &&, so missing configuration counts as false. The kind must also be
     * MAIN or COMBINED.
     */
    fun isRetailTicketEnabled(): Boolean = configuration.ticket?.retailTicketEnabled ?: false
            && jalvedorRepository.kind in listOf(TicketKind.MAIN, TicketKind.COMBINED)

    fun clearTicket() =
        viewModelScope.launch(Dispatchers.IO) { jalvedorRepository.clear() }

    fun clearTicketLocally() =
        viewModelScope.launch(Dispatchers.IO) { jalvedorRepository.clearLocally() }

    /**
     * false selects CREDIT.
     */
    fun setPointsPayment(points: Boolean) =
        viewModelScope.launch(Dispatchers.IO) { jalvedorRepository.setPaymentKind(if (points) PaymentKind.POINTS else PaymentKind.CREDIT) }

    /**
     * postValue hands the stake to the main thread without waiting. The repository call then
     * follows in the same coroutine.
     */
    fun setBetValue(value: Double): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            payValue.postValue(value)
            jalvedorRepository.setBetValue(value)
        }
    }

    fun changeBetSumGroup(value: Double, index: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            jalvedorRepository.changeBetSumGroup(value, index)
        }
    }

    /**
     * A plain property write with no coroutine, so it takes effect before the call returns.
     */
    fun setChangesHandlingType(value: ChangesHandlingType) {
        jalvedorRepository.changesHandlingType = value
    }

    fun acceptChanges() = viewModelScope.launch(Dispatchers.IO) { jalvedorRepository.acceptChanges() }

    fun hideKeyboard(windowToken: IBinder, flags: Int = 0) {
        keyboardRepository.hideKeyboard(windowToken, flags)
    }

    fun showKeyboard(view: View) {
        keyboardRepository.showKeyboard(view)
    }

    /**
     * onCopy runs on the IO coroutine after copyTicket returns, and it does not run if the copy
     * throws. loadTicket passes the default no-op callback.
     */
    fun copyTicket(ticketId: String, onCopy: () -> Unit = {}) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.copyTicket(ticketId, CopyJalvedorType.JALVEDOR, null)
        onCopy()
    }

    /**
     * A null token ends the coroutine without a copy.
     */
    fun copyTicket(jalvedorTemplateData: JalvedorTemplateData) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.copyTicket(jalvedorTemplateData.jalvedorToken ?: return@launch, CopyJalvedorType.JALVEDOR_TEMPLATE, null)
    }

    fun copyTicket(overaskData: OveraskData) = viewModelScope.launch(Dispatchers.IO) {
        // A null or empty token list copies nothing.
        jalvedorRepository.copyTicket(overaskData.jalvedorTokens?.firstOrNull() ?: return@launch, CopyJalvedorType.JALVEDOR_VIEW, null)
    }

    fun setMode(mode: TicketMode) = viewModelScope.launch(Dispatchers.IO) { jalvedorRepository.setMode(mode) }

    fun setChampionship(on: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.setChampionshipType(if(on) ChampionshipType.ON else ChampionshipType.OFF)
    }

    /**
     * updateStake forwards here under that name.
     */
    fun changeComnbination(value: Double, index: Int) = viewModelScope.launch(Dispatchers.IO) {
           jalvedorRepository.changeCombination(value, index)
    }

    fun changeTicketSource(source: TicketSource) = viewModelScope.launch(Dispatchers.IO) {
        jalvedorRepository.changeTicketSource(source)
    }

    /**
     * Null enhancement lists are skipped, so the first value seen is a real list.
     */
    fun getJalvedorEnhancementsFlow() = jalvedorRepository.jalvedorEnhancements.filterNotNull()

    // The names the ticket screen (TicketFragment) calls; each one is an operation above.

    fun send(otp: Boolean, transactionId: String? = null) = accept(otp, transactionId)

    fun brandTheme() = brand

    /** Pausing turns the repository's updates off; resuming turns them back on. */
    fun setUpdatesPaused(paused: Boolean) = jalvedorRepository.setUpdatesEnable(!paused)

    fun isPayWithPointsEnabled(): Boolean = ticketData?.ticket?.paymentKind == PaymentKind.POINTS

    fun changesHandlingType() = getChangesHandlingType()

    /**
     * Calls ticket() again, so each call starts another collector, separate from the one behind
     * mappedTicketData.
     */
    fun ticketState() = ticket()

    fun startUpdates() = scheduleUpdate()

    fun sendingInProgress() = busyFlow

    /**
     * Returns the same pay value LiveData as getPayValueLiveData.
     */
    fun userDeposit(): LiveData<Double?> = payValue

    fun isDepositRequired(): Boolean = canPayWithCredit()

    fun sendingState() = sendingState

    fun enhancementInfo() = enhancementEvent

    fun advancedSystemViewEnabled() = getPersistentLiveData()

    fun reload() = refresh()

    fun loadTicket(ticketId: String) = copyTicket(ticketId)

    /** The transaction id the cashier deposit and the following send share. */
    fun depositReference(): String = generateTransactionId()

    fun resetTicket() = clearTicketState()

    /**
     * The prepared ticket (its id, short code and token), or null when preparing failed: the backend saves a prepared
     * ticket (phase SAVED, which the repository tracks as accepted, as ACCEPTED).
     */
    fun prepareTicket() = prepare().map { result ->
        result?.takeIf { it.ticketId != null && (it.phase == TicketOperationPhase.SAVED || it.phase == TicketOperationPhase.ACCEPTED) }
    }

    fun setTicketMode(mode: TicketMode) = setMode(mode)

    /**
     * Goes to changeBetSumGroup, whereas updateStake goes to changeComnbination.
     */
    fun changeStake(stake: Double, index: Int) = changeBetSumGroup(stake, index)

    fun updateStake(stake: Double, index: Int) = changeComnbination(stake, index)

    fun updateCombination(ticketKind: TicketKind, index: Int, mark: Boolean) = markCombination(ticketKind, index, mark)

    fun setAmount(value: Double) = setBetValue(value)

    fun setAdvancedSystem(value: Boolean) = setPersistedFlag(value)

    /**
     * Null arguments become empty strings. The parameters are reordered to changeBetGroup's order
     * of group, odd id, info.
     */
    fun changeGroup(groupId: String?, info: String?, oddId: String?) =
        changeBetGroup(groupId.orEmpty(), oddId.orEmpty(), info.orEmpty())

    fun setPayWithLoyalty(value: Boolean) = setPointsPayment(value)

    fun setTicketSource(source: TicketSource) = changeTicketSource(source)

    fun setChangesHandling(type: ChangesHandlingType) = setChangesHandlingType(type)

    /** Accepting a restricted offer confirms the transaction; declining cancels it. */
    fun confirmRestricted(transactionId: String, accept: Boolean) =
        if (accept) confirm(transactionId) else cancel(transactionId, false)

    /**
     * Passes false for auto, the same as a declined confirmRestricted.
     */
    fun cancelRestricted(transactionId: String) = cancel(transactionId, false)

    fun otpErrorMessage(state: SendingState?): String = getSendingMessage(state).orEmpty()

    /**
     * Builds the text of the ticket's messages, always skipping code 365 and any further given codes.
     */
    fun buildMessageText(ticketData: TicketData, codesToIgnore: IntArray = IntArray(0)): StringBuilder {
        // The given codes are appended after 365; for example, codes 12 and 40 give the ignore
        // list 365, 12, 40.
        return TicketInteractionHelper.buildMessages(ticketData.messages, intArrayOf(365) + codesToIgnore)

    }

    // Further calls of the ticket screen (TicketFragment), under its names.
    fun systemOptions(): Array<String> = getChampionshipAvailable()

    /**
     * Returns the same LiveData as the betBuilderLegMap property, typed as read-only.
     */
    fun betBuilderLegMap(): LiveData<Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?> = betBuilderLegMap

    /** A selection changed elsewhere (a bet added or removed): the ticket of this kind scrolls to its top. */
    fun scrollToTop(): Flow<TicketKind> = jalvedorRepository.selectedOdsIds.drop(1).map { jalvedorRepository.kind }

    /** Anything the footer shows changed: a send started or ended, or the one-time payment became available. */
    fun footerUpdates(): Flow<Any?> = merge(busyFlow, paymentFlow)

    /** A ticket paid by a one-time payment was accepted. */
    fun otpPaymentSuccess(): Flow<SendingState?> =
        sendingState.filter { it?.action == "ACCEPT_OTP" && it.state == "ACCEPTED" }

    /** Picks up a ticket of this kind whose sending was left unresolved. */
    fun setTicketKind(kind: TicketKind) = restoreUnresolvedTicket(kind)

    /** True while a send is running, so no other send can start. */
    fun sendBlocked(): LiveData<Boolean> = busyFlow.asLiveData()

    /**
     * Sets no event when the systemName matches no enhancement.
     */
    fun selectOutcome(systemName: String) = onActivateJalvedorEnhancementClick(systemName)

    /**
     * oddNumber is passed as the odd id, and info is always an empty string.
     */
    fun changeSelection(groupId: String, oddNumber: String) = changeBetGroup(groupId, oddNumber, "")

    /** The user's choice of the advanced system view, as last stored (true until chosen). */
    val advancedSystemEnabled: StateFlow<Boolean> =
        getPersistentLiveData().asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The advanced view applies to system tickets only. */
    fun canShowAdvanced(): Boolean = ticketData?.ticket?.mode == TicketMode.SYSTEM

    /**
     * Needs the stored choice and SYSTEM mode. With no ticket data yet, it is false whatever the
     * stored choice.
     */
    fun isAdvancedEnabled(): Boolean = advancedSystemEnabled.value && canShowAdvanced()
}
