package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.combineLoading
import fortuna.core.jalvedor.domain.mutableExecutionResult
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.ui.JalvedorMessagePagerState
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.kyc.domain.usecase.KycBannerNavigationUseCase
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.utils.combine
import fortuna.core.utils.stateInViewModel
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.CombinedJalvedorMessagesUseCase
import fortuna.feature.jalvedor.domain.CombinedJalvedorMiniScoreboardInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import melnotro.account.User
import melnotro.jalvedor.JalvedorNavigationController
import melnotro.jalvedor.JalvedorPreferences
import melnotro.jalvedor.CombinedJalvedorBonusInteractor
import melnotro.jalvedor.CombinedJalvedorFixedGroupBackendNameUseCase
import melnotro.jalvedor.CombinedJalvedorSettingsInteractor
import melnotro.betslipcore.AddLocalMessageUseCase
import melnotro.betslipcore.CombinedJalvedorAnalyticsController
import melnotro.betslipcore.ShareToEvlaFenUseCase
import melnotro.betslipcore.toAmount
import melnotro.betslipstate.CombinationSelection
import melnotro.betslipstate.MessagesState
import melnotro.betslipstate.changedMessageIndex
import melnotro.betslipstate.needsAutoClose
import melnotro.betslipstate.newMessageIndex
import melnotro.betslipstate.toPaymentKind
import melnotro.brand.LoadBrandUseCase
import melnotro.footer.JalvedorFooter
import melnotro.json.JsonSerializer
import melnotro.lifecycle.ScreenLifecycleObserver
import melnotro.live.LiveNavigation
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.StateFlowKt
import melnotro.jalvedor.SettingsRepository
import melnotro.stake.TextInputState
import melnotro.user.ObserveUserUseCase
import androidx.lifecycle.ViewModelKt
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.a_2
import kotlinx.coroutines.m
import kotlin.math.max

@Suppress("LargeClass", "LongParameterList", "TooManyFunctions")
class JalvedorViewModel(
    loadBrand: LoadBrandUseCase,
    private val mapper: JalvedorStateMapper,
    private val combinedJalvedorInteractor: CombinedJalvedorInteractor,
    private val combinedJalvedorMiniScoreboardInteractor: CombinedJalvedorMiniScoreboardInteractor,
    private val combinedJalvedorSettingsInteractor: CombinedJalvedorSettingsInteractor,
    private val combinedJalvedorBonusInteractor: CombinedJalvedorBonusInteractor,
    private val string: Localiser,
    private val observeUserUseCase: ObserveUserUseCase,
    private val jalvedorNavigationController: JalvedorNavigationController,
    private val otpGetUrlUseCase: OtpGetUrlUseCase,
    private val configuration: Configuration,
    private val jalvedorResultMapper: JalvedorResultMapper,
    private val numberFormat: NumberFormatter,
    private val shareToEvlaFenUseCase: ShareToEvlaFenUseCase,
    private val kycBannerNavigationUseCase: KycBannerNavigationUseCase,
    private val liveNavigation: LiveNavigation,
    private val combinedJalvedorMessagesUseCase: CombinedJalvedorMessagesUseCase,
    private val addLocalMessageUseCase: AddLocalMessageUseCase,
    private val combinedJalvedorFixedGroupBackendNameUseCase: CombinedJalvedorFixedGroupBackendNameUseCase,
    private val combinedJalvedorAnalyticsController: CombinedJalvedorAnalyticsController,
    private val jsonSerializer: JsonSerializer,
    private val settingsRepository: SettingsRepository,
) : ViewModel(), ScreenLifecycleObserver {
    // These plain vars are not observed. combinationSelection is read while data is mapped, so a
    // change shows only when some combined input emits again.
    private var overaskData: OveraskData? = null
    private var pendingScrollTarget: String? = null
    private var combinationSelection: CombinationSelection? = null
    private var _messageAutoCloseJob: m? = null

    private val _isLegsVisible = StateFlowKt.MutableStateFlow(LegVisibilityMode.COLLAPSED)
    private val _combinationsTabState = StateFlowKt.MutableStateFlow(CombinationsTab.BASIC)
    private val _bonusesState = StateFlowKt.MutableStateFlow(false)
    private val _isRetail = StateFlowKt.MutableStateFlow(false)
    private val _isLoading = StateFlowKt.MutableStateFlow(true)
    private val _isBonusLoading = StateFlowKt.MutableStateFlow(true)
    private val _selectedBonusTabState = StateFlowKt.MutableStateFlow(BonusTab.ACTIVE)
    // Holds a leg id until handledJalvedor applies it to the next jalvedor and resets it to null.
    private val _selectedLegId = StateFlowKt.MutableStateFlow(null as String?)
    private val _availableBonuses = StateFlowKt.MutableStateFlow(null as List<JalvedorBonus>?)
    // The brand is loaded once, when the view model is built.
    private val brand: Brand = loadBrand.load()
    private val _jalvedorData = StateFlowKt.MutableStateFlow(null as CombinedJalvedorData?)
    private val _isLoadingExec = mutableExecutionResult()
    private val _isBonusLoadingExec = mutableExecutionResult()
    private val _errorExec = mutableExecutionResult()
    private val _messageExec = mutableExecutionResult()
    private val _errorStateExec = mutableExecutionResult()
    private val _bonusesLoadingExec = mutableExecutionResult()
    private val _overaskDataExec = mutableExecutionResult()
    private val _navigatorHandlerExec = mutableExecutionResult()
    private val _systemNavigationMessageExec = mutableExecutionResult()
    private val _quickStakeExec = mutableExecutionResult()
    private val _combiExec = mutableExecutionResult()
    private val _shareErrorState = mutableExecutionResult()
    private val _legsExec = mutableExecutionResult()
    private val _stakeExec = mutableExecutionResult()
    // The stake input starts as empty text.
    private val _jalvedorState = StateFlowKt.MutableStateFlow(TextInputState("", null))
    private val _amountText = StateFlowKt.MutableStateFlow(null as JalvedorPreferences.Display?)
    private val _paymentKindState = StateFlowKt.MutableStateFlow(PaymentKind.CREDIT)
    private val _confirmationState = StateFlowKt.MutableStateFlow(null as ConfirmationParams?)
    private val _shouldShowOveraskSheet = StateFlowKt.MutableStateFlow(null as Double?)

    // Combines the loading state of ten execution results, including the error, share and stake
    // ones, into one flow.
    private val loading: Flow = kotlinx.coroutines.flow.FlowKt.onStart(
        combineLoading(
            _isLoadingExec, _bonusesLoadingExec, _errorExec, _errorStateExec, _shareErrorState,
            _legsExec, _stakeExec, _combiExec, _quickStakeExec, _isBonusLoadingExec,
        ),
    ) { emit(true) }

    private val _selectedLegError = StateFlowKt.MutableStateFlow(null as JalvedorLegError?)
    val selectedLegError: StateFlow = _selectedLegError

    // The starting changes handling type is read from the interactor once, when the view model is
    // built.
    private val _jalvedorListenerState = StateFlowKt.MutableStateFlow(combinedJalvedorInteractor.getChangesHandlingType())

    // Starts as null until the first user arrives, so every consumer must handle a null user.
    private val _bonusesListenerState: StateFlow = observeUserUseCase.observe().stateInViewModel(this, null)

    private val bonusOptionsFlow: Flow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.filterNotNull(_bonusesListenerState))

    // The count 1 is passed to q on the bonus options flow.
    private val bonusOptionsChanges: Flow = kotlinx.coroutines.flow.FlowKt.drop(bonusOptionsFlow, 1)

    val miniScoreboardJalvedor: StateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(
        combinedJalvedorMiniScoreboardInteractor.observeJalvedor(),
        ViewModelKt.getViewModelScope(this),
        a_2.a.d(),
        null,
    )

    // Syncs the retail flag and payment kind with every jalvedor and applies a pending leg selection once.
    private val handledJalvedor: StateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(
        kotlinx.coroutines.flow.FlowKt.onEach(miniScoreboardJalvedor) { jalvedorData: JalvedorData? ->
            do {
                // The retail flag follows the latest jalvedor and is false when the jalvedor is null
                // or its channel is not RETAIL. The loop retries until e(previous, ...) reports
                // success.
                val previous = _isRetail.value
            } while (!_isRetail.e(previous, jalvedorData?.channel == TerminalChannel.RETAIL))
            do {
                // A null jalvedor or a missing payment type falls back to CREDIT, so the payment
                // kind always has a value.
                val previous = _paymentKindState.value
            } while (!_paymentKindState.e(previous, jalvedorData?.paymentType?.toPaymentKind() ?: PaymentKind.CREDIT))
            do {
                // A pending leg id is applied to the jalvedor and then reset to null. If another id
                // is stored while it is being applied, e(legId, null) fails, so the loop runs
                // again with the newer id rather than dropping it.
                val legId = _selectedLegId.value
                if (legId != null) {
                    applyPendingLeg(legId, jalvedorData)
                }
            } while (!_selectedLegId.e(legId, null))
        },
        ViewModelKt.getViewModelScope(this),
        a_2.a.d(),
        null,
    )

    val jalvedorStatus: StateFlow = combinedJalvedorInteractor.jalvedorStatus()

    private val _topMessageIndex = StateFlowKt.MutableStateFlow(0)
    private val _isMessageExpandedState = StateFlowKt.MutableStateFlow(false)

    private val messagesFlow: StateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(
        combinedJalvedorMessagesUseCase.observeMessages(),
        ViewModelKt.getViewModelScope(this),
        a_2.a.d(),
        emptyList<JalvedorMessage>(),
    )

    private val _selectedMessage = StateFlowKt.MutableStateFlow(null as JalvedorMessage?)

    private val messagesUpdates: Flow = kotlinx.coroutines.flow.FlowKt.onEach(
        kotlinx.coroutines.flow.FlowKt.filterNotNull(
            kotlinx.coroutines.flow.FlowKt.scan(kotlinx.coroutines.flow.FlowKt.filterNotNull(messagesFlow), null) { previous: MessagesState?, current: List<JalvedorMessage> ->
                MessagesState(current, previous)
            },
        ),
    ) { state: MessagesState ->
        val newIndex = state.newMessageIndex()
        // A newly added message expands the pager and jumps to it. A changed message only moves
        // the index and leaves the expanded state as it is.
        if (newIndex >= 0) {
            _isMessageExpandedState.value = true
            _topMessageIndex.value = newIndex
        } else {
            val changedIndex = state.changedMessageIndex()
            if (changedIndex >= 0) {
                do {
                    val previous = _topMessageIndex.value
                } while (!_topMessageIndex.e(previous, changedIndex))
            } else {
                // Keeps the shown index inside the current message list.
                do {
                    // Clamps the shown index to the last message. With 3 messages an index of 4
                    // becomes 2, and an empty list gives 0, never -1.
                    val previous = _topMessageIndex.value
                } while (!_topMessageIndex.e(previous, previous.coerceAtMost(max(state.messages.size - 1, 0))))
            }
        }
        // Auto-close is checked after the index update on every messages state, whichever branch
        // ran.
        if (state.needsAutoClose()) {
            startMessageAutoClose()
        }
    }

    // The action lambda captures the jalvedor of the same emission as the message list.
    private val messages: Flow = kotlinx.coroutines.flow.FlowKt.combine(
        messagesUpdates,
        _topMessageIndex,
        _isMessageExpandedState,
        miniScoreboardJalvedor,
    ) { state: MessagesState, index: Int, isExpanded: Boolean, jalvedorData: JalvedorData? ->
        mapper.mapMessages(
            state.messages,
            index,
            isExpanded,
            { onMessageAction(jalvedorData) },
            ::onMessageClose,
            ::onMessageExpandToggle,
        )
    }

    // The footer depends on messages as well as the jalvedor, because blocking messages change how
    // it is mapped.
    private val footer: Flow = combine(
        messagesFlow,
        handledJalvedor,
        _bonusesState,
        _bonusesListenerState,
        _paymentKindState,
        _jalvedorListenerState,
    ) { messageList: List<JalvedorMessage>, jalvedorData: JalvedorData?, isChecked: Boolean, user: User?,
        paymentKind: PaymentKind, changesHandlingType: ChangesHandlingType ->
        if (jalvedorData == null) {
            null
        } else {
            val hasLegs = jalvedorData.legs.orEmpty().isNotEmpty()
            // The amount to pay is converted once per emission, and that value is captured in the
            // place-bet click.
            val toPay = jalvedorData.toPay.toAmount()
            // The blocking state is computed from this emission's jalvedor and messages and passed
            // to both the mapper and the click handler, so both see the same value.
            val isBlocked = hasBlockingMessages(jalvedorData, messageList)
            val footerData = mapper.mapFooter(
                user,
                messageList,
                jalvedorData,
                paymentKind,
                isChecked,
                isBlocked,
                changesHandlingType,
                { onPlaceBetClick(isChecked, jalvedorData, toPay, isBlocked) },
                { onFooterInfoClick(jalvedorData) },
            )
            // With no legs the footer is null even though footerData was already mapped.
            if (hasLegs) footerData else null
        }
    }

    val data: StateFlow = kotlinx.coroutines.flow.FlowKt.onEach(
        combine(
            handledJalvedor,
            messages,
            _isLegsVisible,
            _bonusesListenerState,
            _jalvedorState,
            _amountText,
            _paymentKindState,
            _bonusesState,
            _combinationsTabState,
            _jalvedorListenerState,
            _isLoading,
            _isBonusLoading,
            _selectedBonusTabState,
            _availableBonuses,
            footer,
            _overaskDataExec,
            loading,
            _shouldShowOveraskSheet,
        ) { jalvedorData: JalvedorData?, messagePagerState: JalvedorMessagePagerState,
            legVisibilityMode: LegVisibilityMode, user: User?, stake: TextInputState,
            displaySettings: JalvedorPreferences.Display?, paymentKind: PaymentKind, isChecked: Boolean,
            combinationsTab: CombinationsTab, changesHandlingType: ChangesHandlingType, isBonusesExpanded: Boolean,
            isCombinationsExpanded: Boolean, bonusTab: BonusTab, availableBonuses: List<JalvedorBonus>?,
            footerData: JalvedorFooter?, executionResult: ExecutionResult?, isLoading: Boolean,
            possibleAmount: Double? ->
            val hasLegs = jalvedorData?.legs.orEmpty().isNotEmpty()
            // Postpones mapping while the jalvedor is empty or an execution is still loading.
            if (jalvedorData?.legs.isNullOrEmpty() || executionResult is ExecutionResult.Loading) {
                // Waits 500 ms before building the screen when there are no legs or an execution
                // is still loading.
                delay(500L)
            }
            // The title is read through the localiser each time the screen data is rebuilt.
            val title = string.getString(StringKey.BETSLIPCONTAINER_HEADER_TITLE)
            val header = mapper.mapHeader(
                jalvedorData,
                legVisibilityMode,
                ::onLegsVisibilityToggle,
                ::onClearClick,
                { onShareClick(jalvedorData) },
                ::onSettingsClick,
                ::onCloseClick,
                ::onMiniScoreboardClick,
            )
            // The sections appear in this order. Any section whose takeIf yields null is dropped
            // by listOfNotNull.
            val items = listOfNotNull(
                *mapper.mapLegs(
                    jalvedorData,
                    legVisibilityMode,
                    ::onLegClick,
                    ::onLegRemoveClick,
                    ::onLegLockClick,
                    ::onEventClick,
                    ::onLegDetailClick,
                ).toTypedArray(),
                mapper.mapBonuses(
                    jalvedorData,
                    availableBonuses,
                    isBonusesExpanded,
                    bonusTab,
                    ::onBonusTabClick,
                    ::onBonusClick,
                    ::onBonusRemoveClick,
                    ::onBonusInfoClick,
                ).takeIf {
                    // Bonuses are shown only when there are legs and either applied or available
                    // bonuses exist.
                    hasLegs && (!jalvedorData?.bonuses.isNullOrEmpty() || !availableBonuses.isNullOrEmpty())
                },
                mapper.mapCombinations(
                    jalvedorData,
                    isCombinationsExpanded,
                    combinationsTab,
                    displaySettings?.fractionDigits ?: FractionDigits.FIVE,
                    combinationSelection,
                    ::onCombinationClick,
                    ::onCombinationsTabClick,
                    ::onCombinationGroupClick,
                    ::onCombinationsInfoClick,
                ).takeIf { jalvedorData?.jalvedorType in listOf(JalvedorType.GROUP_COMBI, JalvedorType.LEG_COMBI) },
                mapper.mapCombinationsSummary(jalvedorData, ::onCombinationsSummaryClick)
                    .takeIf { jalvedorData?.jalvedorType in listOf(JalvedorType.GROUP_COMBI, JalvedorType.LEG_COMBI) },
                mapper.mapFalcSummary(jalvedorData, ::onFalcSummaryClick)
                    .takeIf { jalvedorData?.jalvedorType in listOf(JalvedorType.FALC) },
                mapper.mapStake(
                    stake,
                    possibleAmount,
                    displaySettings,
                    paymentKind,
                    ::onStakeChange,
                    ::onQuickStakeClick,
                    user,
                    { onPaymentKindClick(jalvedorData, user) },
                    changesHandlingType,
                    jalvedorData?.channel != TerminalChannel.RETAIL,
                    ::onChangesHandlingClick,
                    { onStakeDone(stake) },
                ).takeIf { hasLegs },
                mapper.mapSwitch(isChecked, ::onSwitchToggle).takeIf { hasLegs },
                mapper.mapSummary(jalvedorData).takeIf { hasLegs },
            )
            // One JalvedorScreenData is built per combined emission from all eighteen inputs.
            JalvedorScreenData(
                title,
                isLoading,
                legVisibilityMode,
                header,
                messagePagerState,
                kotlinx.collections.immutable.ExtensionsKt.toImmutableList(items),
                footerData,
                mapper.mapTheme(),
                { onStakeSubmit(stake) },
            )
        },
    ) {
        // pendingScrollTarget is reset in the block passed with the mapping.
        pendingScrollTarget = null
    }.stateInViewModel(
        this,
        JalvedorScreenData(
            string.getString(StringKey.BETSLIPCONTAINER_HEADER_TITLE),
            true,
            theme = mapper.mapTheme(),
        ),
    )

    // Declared before the init block so that it is already set when the observers start.
    private val _eventChannel: MutableSharedFlow = kotlinx.coroutines.flow.SharedFlowKt.b(0, 0, null, 7, null)

    // Kotlin runs property initialisers and init blocks in declaration order. Keeping this block
    // last means every flow above exists before any observer starts.
    init {
        startJalvedorObserver()
        startMessagesObserver()
        startUserObserver()
        startSettingsObserver()
        startBonusesObserver()
        startNavigationObserver()
        startResultObserver()
    }
}
