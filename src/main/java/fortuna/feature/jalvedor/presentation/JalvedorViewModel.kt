/*
 * Drives the jalvedor screen. It merges the current jalvedor from the mini-scoreboard interactor
 * with its messages, the signed-in user, the typed stake and many UI flags into one
 * JalvedorScreenData state flow, and every mapped section carries callbacks that lead back into
 * this class. User actions run as execution flows in viewModelScope, mostly on the IO dispatcher:
 * stake edits, bonuses, payment kind, placing and accepting, overask decisions and clearing. Their
 * results flow back through state flows, and sheets go through bottomSheetState, which
 * navigationEvents exposes. The init block starts the observers for overask, amounts, user,
 * settings, shop bonuses, tab preselection and typed amounts, each deferred until construction has
 * finished. Analytics calls pass through small extension helpers that attach the signed-in user's
 * id.
 */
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
import melnotro.auth.UserState.User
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
import app.logging.BrandProvider as LoadBrandUseCase
import melnotro.jalvedor.ui.CombinedJalvedorFooterState as JalvedorFooter
import melnotro.json.JsonSerializer

import melnotro.live.LiveNavigation
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import melnotro.jalvedor.SettingsRepository
import melnotro.stake.StakeInput
import melnotro.user.ObserveUserUseCase
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.max
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import melnotro.jalvedor.JalvedorNavigator
import melnotro.jalvedor.JalvedorSettingsUseCases
import melnotro.jalvedor.BonusUseCases
import melnotro.jalvedor.CombinedFixedGroupNameProvider
import melnotro.jalvedor.FractionDigitsMapper
import melnotro.betslipmodel.OptionsState
import melnotro.cache.JalvedorCache
import fortuna.core.jalvedor.domain.JalvedorRepository
import melnotro.settings.SettingsSource
import fortuna.core.jalvedor.model.jalvedor.BonusDetailResponse
import fortuna.core.jalvedor.model.jalvedor.BonusManagementResponse
import fortuna.feature.jalvedor.domain.fetchOtpUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.onFailure
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.withLoadingState
import fortuna.core.jalvedor.model.jalvedor.LegData
import fortuna.core.jalvedor.model.jalvedor.Product
import app.content.UserFlowAccessor
import melnotro.betslipstate.JalvedorStakeState
import app.ui.lazy.LifecycleCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import melnotro.stake.StakeUpdate
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.SubmitFailedWithErrorMessages
import fortuna.core.jalvedor.domain.onFinished
import fortuna.core.jalvedor.domain.withLoading
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import melnotro.amount.FormattedAmount
import app.urlresult.JalvedorMessageSender
import melnotro.common.orZero
import melnotro.auth.UserState
import kotlinx.coroutines.flow.map
import fortuna.core.jalvedor.domain.executeAsFlow
import fortuna.core.jalvedor.domain.handleJalvedorTokenExpired
import fortuna.core.jalvedor.domain.onError
import fortuna.core.jalvedor.domain.onSuccessStateUpdate
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.models.ConfirmationEventAction
import fortuna.core.jalvedor.ui.JalvedorAction
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.trackState
import fortuna.core.jalvedor.model.jalvedor.BonusApiError
import fortuna.core.jalvedor.model.jalvedor.BonusErrorDetails
import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.ui.BonusAction
import fortuna.core.jalvedor.ui.BonusButtonType
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.TicketSource
import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.jalvedor.ui.ConfirmationContent
import melnotro.jalvedor.JalvedorAnalytics
import melnotro.jalvedor.RetailModeUseCase
import melnotro.json.JsonParser
import melnotro.strings.StringProvider
import fortuna.core.jalvedor.domain.withState
import fortuna.core.jalvedor.model.jalvedor.OveraskStatus
import melnotro.jalvedor.model.Shop58BonusesData
import melnotro.jalvedor.model.TermsNavigationData
import androidx.lifecycle.Lifecycle
import fortuna.core.jalvedor.model.jalvedor.BalancesData
import fortuna.core.jalvedor.model.jalvedor.isLive
import fortuna.core.jalvedor.model.jalvedor.marketIdToMatchId
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.utils.replaceIf
import melnotro.login.LoginNavigator
import melnotro.navigation.MatchNavigator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import fortuna.core.jalvedor.domain.resultOf
import fortuna.core.jalvedor.model.jalvedor.BonusManagementRequest
import fortuna.core.jalvedor.model.jalvedor.EligibilityType
import fortuna.feature.jalvedor.presentation.JalvedorStateMapper
import melnotro.extensions.allLegs
import melnotro.betting.event.BetsCategoryEvent
import melnotro.betting.event.BetsContestEvent
import melnotro.betting.event.BetsEvent
import melnotro.betting.event.BetsMatchEvent
import melnotro.tracking.BetsMessage
import melnotro.betting.event.ErrorMessage
import kotlinx.coroutines.flow.asStateFlow
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.network.exceptions.errors
import melnotro.betslipmodels.JalvedorGroupItem
import melnotro.jalvedor.model.BreakdownEvent
import melnotro.jalvedor.model.ErrorsEvent
import melnotro.dialog.DialogHandler
import melnotro.placement.OveraskState
import melnotro.selection.SelectionState
import org.joda.time.DateTime
import org.joda.time.Seconds
import fortuna.core.jalvedor.domain.withProgress
import fortuna.core.jalvedor.domain.idleResult
import fortuna.core.settings.models.OddsChanges
import melnotro.jalvedor.DeleteConfirmationState
import melnotro.payment.toPaymentKind
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import java.util.Locale

/**
 * Implements LifecycleCallbacks so that onStart and onDestroy can start and stop the
 * mini-scoreboard updates. The brand is loaded once during construction and is later used to turn
 * a leg's market id into a match id.
 */
@Suppress("LargeClass", "LongParameterList", "TooManyFunctions")
class JalvedorViewModel(
    loadBrand: LoadBrandUseCase,
    private val mapper: JalvedorStateMapper,
    val combinedJalvedorInteractor: CombinedJalvedorInteractor,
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
    internal val stateMapper: JalvedorStateMapper,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val miniScoreboardInteractor: CombinedJalvedorMiniScoreboardInteractor,
    private val settingsInteractor: JalvedorSettingsUseCases,
    private val bonusInteractor: BonusUseCases,
    internal val jalvedorCache: JalvedorCache,
    private val jalvedorRepository: JalvedorRepository,
    private val navigator: JalvedorNavigator,
    private val otpUrlUseCase: OtpGetUrlUseCase,
    private val resultMapper: JalvedorResultMapper,
    private val numberFormatter: NumberFormatter,
    private val kycBannerNavigation: KycBannerNavigationUseCase,
    private val fixedGroupNameProvider: CombinedFixedGroupNameProvider,
    private val analytics: JalvedorAnalytics,
    private val settingsSource: SettingsSource,
    private val bonusRepository: JalvedorNavigator,
    private val localiser: Localiser,
    private val userFlowAccessor: UserFlowAccessor,
    private val stringProvider: StringProvider,
    private val jalvedorNavigator: JalvedorNavigator,
    private val retailModeUseCase: RetailModeUseCase,
    private val jsonParser: JsonParser,
    private val interactor: CombinedJalvedorInteractor,
    private val loginNavigator: LoginNavigator,
    private val matchNavigator: MatchNavigator,
    internal val userState: StateFlow<UserState>,
    private val localizer: StringProvider,
    private val dialogHandler: DialogHandler,
) : ViewModel(), LifecycleCallbacks {
    // These plain vars are not observed. combinationSelection is read while data is mapped, and
    // each change is also published through _combinationSelectionState so the screen is rebuilt.
    private var overaskData: OveraskData? = null
    // Set by applyPendingLeg to the id of a leg that is on the current jalvedor. It is reset to
    // null after every emission of data, so it lasts for only one built screen.
    private var pendingScrollTarget: String? = null
    // Toggled index by index in onCombinationClick and handed to mapCombinations while data is
    // mapped. It starts as null, which counts as no selected indexes.
    private var combinationSelection: CombinationSelection? = null
    private val _combinationSelectionState = MutableStateFlow(null as CombinationSelection?)
    // startMessageAutoClose cancels this job before it launches a new one. At most one timer can
    // therefore collapse the message pager, and each new request restarts the wait.
    private var _messageAutoCloseJob: Job? = null

    // Flipped by toggleLegVisibility and onChangeLegVisibility. updateLegVisibility sets it from
    // the saved settings, where the advanced mode means EXPANDED.
    private val _isLegsVisible = MutableStateFlow(LegVisibilityMode.COLLAPSED)
    // BASIC unless the saved settings turn on combiAdvancedMode or the user picks a tab through
    // setCombinationsTab.
    private val _combinationsTabState = MutableStateFlow(CombinationsTab.BASIC)
    private val _bonusesState = MutableStateFlow(false)
    private val _isRetail = MutableStateFlow(false)
    // Starts as true. Because data reads this flag as the bonuses' expanded state, the bonuses
    // section starts expanded.
    private val _isLoading = MutableStateFlow(true)
    private val _isBonusLoading = MutableStateFlow(true)
    // The bonus tab shown in the bonuses section, changed through onBonusTabSelected.
    private val _selectedBonusTabState = MutableStateFlow(BonusTab.ACTIVE)
    // Holds a leg id until handledJalvedor applies it to the next jalvedor and resets it to null.
    private val _selectedLegId = MutableStateFlow(null as String?)
    // Passed to mapBonuses. The bonuses section appears when the jalvedor has legs and either this
    // list or the jalvedor's own bonuses are non-empty.
    private val _availableBonuses = MutableStateFlow(null as List<JalvedorBonus>?)
    // Loaded synchronously while the view model is built. openMatchDetail uses it to derive a
    // match id from a leg's market id.
    private val brand: Brand = loadBrand.loadBrand()
    private val _jalvedorData = MutableStateFlow(null as CombinedJalvedorData?)
    // These execution results feed combineLoading. The ones listed in loading decide the screen's
    // loading flag, and _isBonusLoadingExec is also exposed as bonusDetailState.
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
    // Holds the stake as typed together with its parsed amount. It starts as empty text with a
    // null amount. onAmountChanged and applyPreparedJalvedor write it, and mapStake and
    // stakeAmount read it.
    private val _jalvedorState = MutableStateFlow(StakeInput("", null))
    // Display settings for the stake and the combinations. When it is null, mapCombinations falls
    // back to FractionDigits.FIVE.
    private val _amountText = MutableStateFlow(null as JalvedorPreferences.Display?)
    // Starts as CREDIT. handledJalvedor overwrites it with each new jalvedor's payment type, so a
    // choice made here lasts only until the next jalvedor arrives.
    private val _paymentKindState = MutableStateFlow(PaymentKind.CREDIT)
    private val _confirmationState = MutableStateFlow(null as ConfirmationParams?)
    // Goes into mapStake as the possible amount. It is the last input of data and starts as null.
    private val _shouldShowOveraskSheet = MutableStateFlow(null as Double?)

    // Combines ten execution results into a single loading flag. onStart emits true first, so the
    // screen counts as loading until combineLoading produces its first value.
    private val loading: Flow<Boolean> =
        combineLoading(
            _isLoadingExec, _bonusesLoadingExec, _errorExec, _errorStateExec, _shareErrorState,
            _legsExec, _stakeExec, _combiExec, _quickStakeExec, _isBonusLoadingExec,
        ).onStart { emit(true) }

    // Exposed read-only through selectedLegError.
    private val _selectedLegError = MutableStateFlow(null as JalvedorLegError?)
    val selectedLegError: StateFlow<JalvedorLegError?> = _selectedLegError

    // Starts with the interactor's current changes-handling type. setChangesHandlingType and
    // applyOddsChangesSettings later write it through the changesHandlingState alias.
    private val _jalvedorListenerState = MutableStateFlow(combinedJalvedorInteractor.changesHandlingType)

    // Whether the stake's odds-changes options are open (toggleOptionsExpanded).
    private val _optionsExpanded = MutableStateFlow(false)

    // The observed user held as a state flow that starts at null. footer and data receive it as
    // the user, and a null value means no user has been emitted yet.
    private val _bonusesListenerState: StateFlow<User?> = observeUserUseCase.observe().stateInViewModel(this, null)

    // Only non-null users, with consecutive equal users collapsed into one.
    private val bonusOptionsFlow: Flow<User> = _bonusesListenerState.filterNotNull().distinctUntilChanged()

    // drop(1) skips the first user, so this flow emits only when the user later changes to a
    // different value.
    private val bonusOptionsChanges: Flow<User> = bonusOptionsFlow.drop(1)

    // Collected eagerly with null as the start value, so every flow derived from it has a jalvedor
    // value (possibly null) at once.
    val miniScoreboardJalvedor: StateFlow<JalvedorData?> = miniScoreboardInteractor.state.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null,
    )

    // Syncs the retail flag and payment kind with every jalvedor and applies a pending leg selection once.
    private val handledJalvedor: StateFlow<JalvedorData?> =
        miniScoreboardJalvedor.onEach { jalvedorData: JalvedorData? ->
            do {
                // The retail flag follows the latest jalvedor and is false when the jalvedor is null
                // or its channel is not RETAIL. The loop retries until e(previous, ...) reports
                // success.
                val previous = _isRetail.value
            } while (!_isRetail.compareAndSet(previous, jalvedorData?.channel == TerminalChannel.RETAIL))
            do {
                // A null jalvedor or a missing payment type falls back to CREDIT, so the payment
                // kind always has a value.
                val previous = _paymentKindState.value
            } while (!_paymentKindState.compareAndSet(previous, jalvedorData?.paymentType?.toPaymentKind() ?: PaymentKind.CREDIT))
            do {
                // A pending leg id is applied to the jalvedor and then reset to null. If another id
                // is stored while it is being applied, e(legId, null) fails, so the loop runs
                // again with the newer id rather than dropping it.
                val legId = _selectedLegId.value
                if (legId != null) {
                    // applyPendingLeg only records the matching leg's id as the scroll target. An
                    // id that matches no leg on this jalvedor sets the target to null.
                    applyPendingLeg(legId, jalvedorData)
                }
            } while (!_selectedLegId.compareAndSet(legId, null))
        }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null,
    )

    // Collected eagerly with false as the start value.
    val jalvedorStatus: StateFlow<Boolean> = combinedJalvedorInteractor.jalvedorStatus().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Index of the message the pager shows. The messagePosition alias and the message callbacks
    // write it.
    private val _topMessageIndex = MutableStateFlow(0)
    // Whether the message pager is expanded. New messages and toggleMessageExpanded set it, and
    // startMessageAutoClose clears it.
    private val _isMessageExpandedState = MutableStateFlow(false)

    // Collected eagerly with an empty list as the start value, so messagesUpdates, footer and
    // onMessageAction always have a list to read.
    private val messagesFlow: StateFlow<List<JalvedorMessage>> = combinedJalvedorMessagesUseCase().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList<JalvedorMessage>(),
    )

    // The message last selected in the pager. It starts as null.
    private val _selectedMessage = MutableStateFlow(null as JalvedorMessage?)

    // scan starts from null and pairs each list with the state built from the list before it. The
    // first state therefore has a null previous, and the initial null emitted by scan is filtered
    // out. newMessageIndex and changedMessageIndex compare these two lists.
    private val messagesUpdates: Flow<MessagesState> =
            messagesFlow.filterNotNull().scan(null) { previous: MessagesState?, current: List<JalvedorMessage> ->
                MessagesState(current, previous)
            }.filterNotNull().onEach { state: MessagesState ->
        val newIndex = state.newMessageIndex()
        // A newly added message expands the pager and jumps to that message.
        if (newIndex >= 0) {
            _isMessageExpandedState.value = true
            _topMessageIndex.value = newIndex
        } else {
            // When no message is new, a changed message is shown at its index, and the expanded
            // flag stays as it is.
            val changedIndex = state.changedMessageIndex()
            if (changedIndex >= 0) {
                do {
                    val previous = _topMessageIndex.value
                } while (!_topMessageIndex.compareAndSet(previous, changedIndex))
            } else {
                // Keeps the shown index inside the current message list.
                do {
                    // Example: with five messages and index 4, a list that shrinks to two messages
                    // gives coerceAtMost(1), which is 1. An empty list gives max(-1, 0), which is
                    // 0.
                    val previous = _topMessageIndex.value
                } while (!_topMessageIndex.compareAndSet(previous, previous.coerceAtMost(max(state.messages.size - 1, 0))))
            }
        }
        // When the new state needs it, a timer collapses the pager after the close delay, 8000 ms
        // by default.
        if (state.needsAutoClose()) {
            startMessageAutoClose()
        }
    }

    // The action lambda captures the jalvedor of the same emission as the message list.
    private val messages: Flow<JalvedorMessagePagerState> = combine(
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
            ::setMessagePosition,
            ::toggleMessageExpanded,
        )
    }

    // The footer depends on messages as well as the jalvedor, because blocking messages change how
    // it is mapped.
    private val footer: Flow<JalvedorFooter?> = combine(
        messagesFlow,
        handledJalvedor,
        _isRetail,
        _bonusesListenerState,
        _paymentKindState,
        _jalvedorListenerState,
    ) { messageList: List<JalvedorMessage>, jalvedorData: JalvedorData?, isChecked: Boolean, user: User?,
        paymentKind: PaymentKind, changesHandlingType: ChangesHandlingType ->
        if (jalvedorData == null) {
            // Without a jalvedor there is no footer.
            null
        } else {
            // A null leg list counts as empty.
            val hasLegs = jalvedorData.legs.orEmpty().isNotEmpty()
            // The amount to pay is captured per emission and passed to onPlaceBetClick, so a click
            // uses the value that was shown.
            val toPay = jalvedorData.toPay.toAmount()
            // The blocking state is computed from this emission's jalvedor and messages and passed
            // to both the mapper and the click handler, so both see the same value.
            val isBlocked = hasBlockingMessages(jalvedorData, messageList)
            // Here isChecked is the retail flag. It also reaches onPlaceBetClick as isRetail.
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
                ::onNotLoggedInAlert,
            )
            // A jalvedor with no legs shows no footer, even though the footer has been mapped.
            if (hasLegs) footerData else null
        }
    }

    // Until the combined flow emits, subscribers see the initial JalvedorScreenData given to
    // stateInViewModel: the translated title, loading set to true and the empty state.
    val data: StateFlow<JalvedorScreenData> =
        combine(
            handledJalvedor.combine(_combinationSelectionState) { jalvedorData, _ -> jalvedorData },
            messages,
            _isLegsVisible,
            _bonusesListenerState,
            _jalvedorState,
            _amountText,
            _paymentKindState,
            _isRetail,
            _combinationsTabState,
            _jalvedorListenerState.combine(_optionsExpanded) { type, expanded -> type to expanded },
            _isLoading,
            _isBonusLoading,
            _selectedBonusTabState,
            _availableBonuses,
            footer,
            _overaskDataExec,
            loading,
            _shouldShowOveraskSheet,
        ) { jalvedorData: JalvedorData?, messagePagerState: JalvedorMessagePagerState,
            legVisibilityMode: LegVisibilityMode, user: User?, stake: StakeInput,
            displaySettings: JalvedorPreferences.Display?, paymentKind: PaymentKind, isChecked: Boolean,
            combinationsTab: CombinationsTab, changesHandling: Pair<ChangesHandlingType, Boolean>, isBonusesExpanded: Boolean,
            isCombinationsExpanded: Boolean, bonusTab: BonusTab, availableBonuses: List<JalvedorBonus>?,
            footerData: JalvedorFooter?, executionResult: ExecutionResult<*>?, isLoading: Boolean,
            possibleAmount: Double? ->
            val hasLegs = jalvedorData?.legs.orEmpty().isNotEmpty()
            // Postpones mapping while the jalvedor is empty or an execution is still loading.
            if (jalvedorData?.legs.isNullOrEmpty() || executionResult is ExecutionResult.Loading) {
                // Null legs count as empty, so a null jalvedor waits 500 ms too. A jalvedor with
                // legs and an execution result that is not Loading is mapped at once.
                delay(500L)
            }
            // The title is translated again on every emission.
            val title = string.translate(StringKey.BETSLIPCONTAINER_HEADER_TITLE)
            // The share callback captures this emission's jalvedor. The other header callbacks are
            // references to methods of this class.
            val header = mapper.mapHeader(
                jalvedorData,
                legVisibilityMode,
                ::toggleLegVisibility,
                ::onClearClick,
                { onShareClick(jalvedorData) },
                ::onSettingsClick,
                ::onCloseClick,
                ::onMiniScoreboardClick,
                JalvedorViewModelDataChangeType(this),
                ::onSelection,
            )
            // listOfNotNull drops each section whose takeIf condition fails. The item order is:
            // legs, bonuses, combinations, combinations summary, FALC summary, stake, retail
            // switch, summary. The last three appear only when there are legs.
            val items = listOfNotNull(
                *mapper.mapLegs(
                    jalvedorData,
                    legVisibilityMode,
                    ::onLegClick,
                    ::onLegRemoveClick,
                    ::onLegLockClick,
                    ::onEventClick,
                    ::onLegDetailClick,
                    fixedGroupNameProvider.invoke(),
                    ::onSelection,
                    LegDropdownClicked(this),
                ).toTypedArray(),
                mapper.mapBonuses(
                    jalvedorData,
                    availableBonuses,
                    isBonusesExpanded,
                    bonusTab,
                    ::onBonusTabClick,
                    { selectBonusById(it.bonusId, jalvedorData) },
                    ::onBonusRemoveClick,
                    ::onBonusInfoClick,
                    ::onBonusesHideShowClicked,
                    shop58BonusesFlow.value,
                ).takeIf {
                    // Example: a jalvedor with legs, no bonuses of its own and two available
                    // bonuses shows the section. A jalvedor with no legs never shows it.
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
                    JalvedorViewModelDataUpdateStake(this),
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
                    changesHandling.first,
                    jalvedorData?.channel != TerminalChannel.RETAIL,
                    ::toggleOptionsExpanded,
                    { onStakeDone(stake) },
                    changesHandling.second,
                    { type ->
                        setChangesHandlingType(type)
                        // Choosing a type stores it on the interactor and in state, then flips
                        // _optionsExpanded, which closes the options the choice was made from.
                        toggleOptionsExpanded()
                    },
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
                items.toImmutableList(),
                footerData,
                mapper.mapEmpty(),
                { onStakeSubmit(stake) },
            )
        }.onEach {
        // The scroll target therefore applies to one built screen only.
        pendingScrollTarget = null
    }.stateInViewModel(
        this,
        JalvedorScreenData(
            string.translate(StringKey.BETSLIPCONTAINER_HEADER_TITLE),
            true,
            empty = mapper.mapEmpty(),
        ),
    )

    private val _eventChannel = MutableSharedFlow<Any>()

    // Starts, in turn, the overask observer, amount formatting, the user-driven bonus refresh, the
    // settings observer, the shop bonuses, tab preselection and the typed-amount observer.
    init {
        startJalvedorObserver()
        startMessagesObserver()
        startUserObserver()
        startSettingsObserver()
        startBonusesObserver()
        startNavigationObserver()
        startResultObserver()
    }


    private var pendingMessageId: String? = null
    private var optionsState: OptionsState? = null
    private var dataJob: Job? = null

    private val messageWidth: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val isStakeExpanded: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val selectedMessage: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val offers: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val payInStakes: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val showProcessingOverlay: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val selectedOfferKey: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val reminderState: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val promoState: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val autoHidePendingLegResults: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val amountEdited: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val autoStakeActivated: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val stakeAdvancedMode: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val jalvedorCollapsedBonusState: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val _jalvedorLoading: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val _bonusLoading: MutableStateFlow<Any?> = MutableStateFlow(null)
    // Starts with no amounts, no odds-changes setting, both advanced modes off and two fraction
    // digits. updateSettingsState replaces the whole value.
    private val settingsState: MutableStateFlow<SettingsRepository.SettingsData> =
        MutableStateFlow(SettingsRepository.SettingsData(null, null, null, null, null, false, false, FractionDigits.TWO))
    private val _bonusErrorState: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val _offer: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val _selectedVoucher: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val _bonusUiState: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val overaskState: StateFlow<Any?> = MutableStateFlow(null)
    private val _jalvedorStatus: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val unsupportedVoucher: StateFlow<Any?> = MutableStateFlow(null)
    private val scrollToLeg: Flow<Any?> = MutableStateFlow(null)
    private val messageUpdatesFlow: Flow<Any?> = MutableStateFlow(null)
    private val qualifiesVoucherState: StateFlow<Any?> = MutableStateFlow(null)
    private val combiState: StateFlow<Any?> = MutableStateFlow(null)
    private val selectedLegId: StateFlow<Any?> = MutableStateFlow(null)
    private val _reminderMessages: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val cashoutAvailable: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val combinationsBetAmountError: StateFlow<Any?> = MutableStateFlow(null)
    private val isCombiFull: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val eventSource: Flow<Any?> = MutableStateFlow(null)
    private val loadingFlow: StateFlow<Any?> = MutableStateFlow(null)
    private val footerFlow: MutableSharedFlow<Any?> = MutableSharedFlow()

    // Reports the outcome of a bonus activation to analytics.
    private fun trackBonusActivationResult(bonus: JalvedorBonus, success: Boolean) {
        // Missing names and types are sent as empty strings. trackBonusActivation leads to
        // trackJalvedorOpen with the user's id.
        analytics.trackBonusActivation(
            bonus.bonusName ?: "",
            if (success) "success" else "failure",
            bonus.bonusFlowType?.analyticsValue ?: "",
            bonus.eligibilityType?.analyticsValue ?: "",
            analyticsIndex()
        )
    }

    // Reports whether an accept action succeeded to analytics.
    private fun trackAcceptResult(first: String, second: String, third: String, success: Boolean) {
        // Sent through trackBetPlacement as "accept" or "accept-error".
        analytics.trackAccept(first, if (success) "accept" else "accept-error", second, third, analyticsIndex())
    }

    fun setCombinationsTabFromSettings(data: CombinedJalvedorDefaultSettingsData?) {
        // Only a combiAdvancedMode that is exactly true selects ADVANCED. Null settings, or a
        // false or missing flag, select BASIC.
        _combinationsTabState.update {
            if (data?.jalvedorUserSettings?.combiAdvancedMode == true) {
                CombinationsTab.ADVANCED
            } else {
                CombinationsTab.BASIC
            }
        }
    }

    fun dismissNavigator() {
        navigator.onDismiss()
    }

    fun updateSettingsState(data: CombinedJalvedorDefaultSettingsData?) {
        // The quick stakes fill min, mid and max by position. getOrNull leaves the missing ones
        // null, so a two-entry list gives a null max. Without extendedPrecisionDigits the
        // precision is TWO.
        settingsState.update {
            SettingsRepository.SettingsData(
                data?.jalvedorUserSettings?.defaultStakeAmount,
                data?.jalvedorUserSettings?.quickStakes?.getOrNull(0),
                data?.jalvedorUserSettings?.quickStakes?.getOrNull(1),
                data?.jalvedorUserSettings?.quickStakes?.getOrNull(2),
                data?.jalvedorUserSettings?.oddsChangesHandling,
                data?.jalvedorUserSettings?.jalvedorAdvancedMode ?: false,
                data?.jalvedorUserSettings?.combiAdvancedMode ?: false,
                data?.webGlobal?.extendedPrecisionDigits?.let { FractionDigitsMapper.toFractionDigits(it) } ?: FractionDigits.TWO
            )
        }
    }


    private val updateFlow: MutableStateFlow<JalvedorContentData> = MutableStateFlow(JalvedorContentData())
    private var jalvedorStakeState: JalvedorStakeState? = null
    private val errorFlow: Flow<JalvedorError> = emptyFlow()
    // The list of leg odds, repeated only when it changes. Because the eager state starts at null,
    // the first emission is null.
    private val legOddsFlow: Flow<*> = miniScoreboardJalvedor.map { data -> data?.legs?.map { it.selection?.selection?.odds } }.distinctUntilChanged()
    private val bonusFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val state: StateFlow<JalvedorUi> = MutableStateFlow(JalvedorUi())

    // Moves the leg into the named bet group on the interactor.
    fun onLegDropdownClicked(group: String, leg: LegData) = viewModelScope.launch {
        jalvedorInteractor.changeBetGroup(group, leg)
    }

    // A leg outside the fixed group moves into it. Example: with groups [A, B, C] and the leg
    // already in the fixed group, index 3 - 2 = 1 picks B. With a single group the index is -1,
    // getOrNull returns null and nothing changes.
    fun onLegFixClicked(jalvedorData: JalvedorData, leg: LegData) = viewModelScope.launch {
        fixedGroupNameProvider
            .invoke()
            .let { fixedGroup ->
                // A leg already in the fixed group goes to the second-to-last available group
                if (leg.groupName != fixedGroup) fixedGroup
                else jalvedorData.availableGroups?.toList()?.getOrNull((jalvedorData.availableGroups?.size ?: 0) - 2)
            }?.also { availableGroup -> jalvedorInteractor.changeBetGroup(availableGroup, leg) }
    }

    fun updateStake(stakeUpdate: StakeUpdate) {
        val stake = stakeUpdate.stake
        val systemIndex = stakeUpdate.systemIndex
        val isSystemType = stakeUpdate.isSystemType
        // The stake state is replaced before any signal or interactor call, so both of them see
        // the new amount, label and enabled flag.
        jalvedorStakeState =
            JalvedorStakeState(
                stakeUpdate.stakeAmount,
                stakeUpdate.stakeLabel,
                stakeUpdate.stakeEnabled
            )
        // Blocks the caller until the pending-change signal is emitted. jalvedorStakeState is
        // assigned first, so anything reacting to the signal sees the new stake state.
        runBlocking { hasPendingChanges.emit(true) }
        // isSystemType is sent as updateAll together with the system index. The call runs in
        // viewModelScope without a loading state.
        executionFlow {
            jalvedorInteractor.updateStake(
                stake = stake,
                index = systemIndex,
                updateAll = isSystemType
            )
        }.launchIn(viewModelScope)
    }

    fun handleLegProduct(leg: LegData) {
        // PREMATCH legs open the match detail and LIVE legs open the live match. Every other
        // product is ignored.
        when (leg.product) {
            Product.PREMATCH -> openLegMatch(leg)
            Product.LIVE -> trackLiveEvent(leg)
            else -> Unit
        }
    }

    fun acceptBonus(bonusId: String, bonusName: String, eligibilityType: String, bonusType: String) {
        // Runs on IO. On success the jalvedor is reloaded and then success is reported. On failure
        // the names passed in are reported as a failure. bonusFlow follows the loading state.
        executionFlow {
            jalvedorFlow()
            bonusUseCases.acceptBonus(bonusId)
        }.flowOn(Dispatchers.IO)
            .onSuccess { reload() }
            .withLoadingState(bonusFlow)
            .onSuccess {
                // Reports through trackJalvedorOpen together with the signed-in user's id.
                notifyBonusResult(
                    bonusName = bonusName,
                    bonusType = bonusType,
                    eligibilityType = eligibilityType,
                    success = true
                )
            }.onFailure {
                notifyBonusResult(
                    bonusName = bonusName,
                    bonusType = bonusType,
                    eligibilityType = eligibilityType,
                    success = false
                )
            }
            .launchIn(viewModelScope)
    }

    // Reloads the jalvedor each time the list of leg odds changes. This includes the first
    // emission at subscription, so subscribing also triggers one reload.
    fun userStatusSubscribe() {
        legOddsFlow
            .onEach { reload() }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }



    private val bonusApi: CombinedFixedGroupNameProvider = fixedGroupNameProvider

    // Separate loading flags for accepting, loading payment kinds and deciding an overask.
    private val acceptLoading = MutableStateFlow(false)
    private val paymentKindLoading = MutableStateFlow(false)
    private val overaskLoading = MutableStateFlow(false)

    // The parsed stake amount. It stays null while the typed text does not parse.
    private val stakeAmount: StateFlow<Double?> = _jalvedorState.map { it.amount }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // The pager's position and expanded flag are the ones the screen data reads.
    private val messagePosition get() = _topMessageIndex
    // toggleMessageExpanded and setMessagePosition write through these aliases, so their changes
    // reach the screen's pager.
    private val isMessageExpanded get() = _isMessageExpandedState

    fun acceptFlow(jalvedorData: JalvedorData?, isOtp: Boolean, transactionId: String?) {
        // A null transaction id is sent as an empty string.
        executionFlow { jalvedorInteractor.accept(isOtp, transactionId.orEmpty()) }
            .flowOn(Dispatchers.IO)
            .withLoading(acceptLoading)
            .onSuccess { result: JalvedorAcceptResult -> acceptSucceeded(jalvedorData, result) }
            .onFailure { error ->
                if (error is SubmitFailedWithErrorMessages) {
                    // The accept flag is cleared on both failure paths, so the onFinished step
                    // that follows drops the overask data.
                    resetAcceptState()
                    // Jump to the first message the failed submit reported, if it is on the jalvedor.
                    messagePosition.update { current ->
                        val messages = jalvedorDataState.value?.messages ?: emptyList()
                        // Example: jalvedor messages [a, b, c] and a first reported message b give
                        // index 1. No reported message, or one not on the list, gives -1 and keeps
                        // the current index.
                        val index = messages.indexOf(error.errorMessages.firstOrNull())
                        if (index != -1) index else current
                    }
                } else {
                    resetAcceptState()
                    // Any other error is turned into jalvedor messages by handleApiError.
                    handleError(error)
                }
            }
            .onFinished {
                // Runs after success and after failure. It stores the jalvedor, keeps the overask
                // data only when the accept succeeded, and re-applies the changes-handling type if
                // it differs from the interactor's.
                updateJalvedorState(
                    jalvedorData,
                    combinedState.value,
                    overaskData,
                    acceptFlag.value,
                )
            }
            .launchIn(viewModelScope)
    }

    // After the restriction is confirmed, the interactor's current overask data is processed as a
    // successful accept of the stored jalvedor. With no overask data, nothing follows.
    fun acceptOverask(overaskStatusId: String) {
        executionFlow { jalvedorInteractor.confirmStakeRestriction(overaskStatusId) }
            .flowOn(Dispatchers.IO)
            .withLoading(overaskLoading)
            .onSuccess { jalvedorInteractor.overaskData.value?.let { processAcceptData(jalvedorDataState.value, JalvedorAcceptResult.JalvedorAcceptSuccess(it)) } }
            .launchIn(viewModelScope)
    }

    fun onMessageAcceptClicked(jalvedor: JalvedorData): Job =
        viewModelScope.launch {
            updateJalvedorAfterPriceChange(jalvedor)
        }

    fun onMessageAction(message: JalvedorMessage, jalvedorData: JalvedorData): Job =
        viewModelScope.launch {
            handleJalvedorMessage(message, jalvedorData)
        }

    // Starts the one-time payment for the stored jalvedor's amount to pay, or for 0 when there is
    // none.
    fun updateAmountToPay() {
        val data = jalvedorDataState.value
        startOtpFlow(data?.toPay.orZero())
    }

    fun setMessagePosition(value: Int) {
        messagePosition.value = value
    }

    // Example: with message 2 shown, tapping 2 flips the expanded flag, and tapping 4 expands the
    // pager and moves it to 4.
    fun toggleMessageExpanded(index: Int) {
        if (messagePosition.value == index) {
            isMessageExpanded.value = !isMessageExpanded.value
        } else {
            isMessageExpanded.value = true
            messagePosition.value = index
        }
    }

    // A signed-in user gets a reload. An anonymous one is sent to login by runIfLoggedIn.
    fun onNotLoggedInAlert() {
        runIfNotAnonymous { reload() }
    }

    fun onOtpResult(success: Boolean) {
        if (success) {
            // A successful payment starts the OTP accept with the transaction id made by
            // generateAndSetIv. The info message is added right after the launch, without waiting
            // for the accept.
            acceptFlow(
                jalvedorData = jalvedorDataState.value,
                isOtp = true,
                transactionId = this.pendingMessage,
            )
            jalvedorInteractor.addSubmitMessages(
                listOf(
                    JalvedorMessage(
                        emptyList(),
                        JalvedorMessage.RelatedEntity.CUSTOMER_WALLET,
                        JalvedorMessage.Severity.INFO,
                        JalvedorMessage.Status.OTP_SUCCESSFUL_DEPOSIT.name,
                    ),
                ),
            )
        } else {
            // A failed payment only adds an error message about the wallet, and nothing is
            // submitted.
            jalvedorInteractor.addSubmitMessages(
                listOf(
                    JalvedorMessage(
                        emptyList(),
                        JalvedorMessage.RelatedEntity.CUSTOMER_WALLET,
                        JalvedorMessage.Severity.ERROR,
                        JalvedorMessage.Status.OTP_DEPOSIT_FAILED.name,
                    ),
                ),
            )
        }
    }

    // Only signed-in users pay. needOtp takes the one-time payment page for the given amount
    // instead of submitting directly.
    fun onPay(jalvedorData: JalvedorData, amount: Double, needOtp: Boolean) {
        runIfNotAnonymous {
            if (needOtp) {
                startOtpFlow(amount)
            } else {
                acceptFlow(
                    jalvedorData = jalvedorData,
                    isOtp = false,
                    transactionId = this.pendingMessage,
                )
            }
        }
    }

    // Every change of the parsed stake, with null counted as 0, is formatted with two fraction
    // digits into amountState on IO.
    fun jalvedorAmountChangeSubscribe() {
        stakeAmount
            .map { it.orZero() }
            .onEach { amount ->
                amountState.update {
                    FormattedAmount(numberFormatter.format(amount.orZero(), true, FractionDigits.TWO), null)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    // Loads the balances on IO. Every emission of the execution flow, loading states included, is
    // passed to onResult.
    fun onPaymentKind(jalvedorData: JalvedorData, user: UserState, onResult: (Any?) -> Unit) {
        executionFlow { jalvedorInteractor.loadBalances() }
            .flowOn(Dispatchers.IO)
            .withLoading(paymentKindLoading)
            .onEach { paymentResult -> onResult(paymentResult) }
            .launchIn(viewModelScope)
    }

    // Adds an error message about the bonus to the local messages the jalvedor shows.
    fun publishBonusError(message: String) {
        addLocalMessageUseCase.add(
            JalvedorMessage(
                emptyList(),
                JalvedorMessage.RelatedEntity.BONUS,
                JalvedorMessage.Severity.ERROR,
                message,
                true,
            ),
        )
    }

    fun setCombinationsTab(tab: CombinationsTab) {
        _combinationsTabState.value = tab
    }

    // The transaction id or token of the next accept. generateAndSetIv and applyPreparedJalvedor
    // set it, and the accept flows read it.
    var pendingMessage: String? = null

    private val overaskFlow: MutableStateFlow<*> = MutableStateFlow<OveraskData?>(null)
    private val dispatcher: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // addToStake keeps the running amount here and the last entered amount in legErrorState.
    private val amountTextState = MutableStateFlow<Double?>(null)
    private val legErrorState = MutableStateFlow<Double?>(null)
    private val ticketSelectorState: StateFlow<*> = _paymentKindState
    private val bonusesFlow: Flow<UserState> = userState

    // Analytics is cleared before the id check, so it is cleared even when nothing is prepared.
    fun onPrepare() {
        analytics.clearJalvedor()

        // Preparation runs only when the current jalvedor has an id. Analytics is cleared either
        // way.
        jalvedorDataState.value?.jalvedorId?.let {
            // A null preparation result throws inside the flow and ends up in onError.
            executeAsFlow { checkNotNull(jalvedorInteractor.prepareJalvedor()) }
                .flowOn(Dispatchers.IO)
                .handleJalvedorTokenExpired(dispatcher)
                .onSuccessStateUpdate { data: JalvedorTemplateData ->
                    delay(1000)
                    // Shows the QR result sheet one second after success. Its buttons open the
                    // branches, recreate the template, or reload the jalvedor (both bonus recreate
                    // and refresh do this), and dismissing it hides the sheet.
                    bottomSheetState.value = JalvedorDialog.Result(
                        resultMapper.mapSuccessQr(
                            data,
                            overaskData,
                            { onShowBranches() },
                            { onRecreateClicked(data) },
                            { onBonusRecreate() },
                            { onRefresh() },
                        ),
                        { onDismiss() },
                    )
                }
                .onError { error ->
                    delay(1000)
                    // The jalvedor is reset before the error is handled, both after a one-second
                    // wait.
                    resetJalvedor()
                    handleError(error)
                }
                .launchIn(viewModelScope)
        }
    }

    // A failed buy first gives the bonus with id responseCode the reset action. Three seconds
    // later it gets the retry action, and any error text is shown.
    private suspend fun bonusErrorResponseBehaviour(responseCode: String?, betError: String?) {
        resolveBuyCallResult(responseCode ?: "", JalvedorAction.ResetAction.instance)

        delay(3000)

        resolveBuyCall(responseCode, betError)
    }

    // Example: entering 10 and then 10 again gives 10 and then 20. Entering 10 and then 5 gives 5,
    // because only a repeat of the previous entry is added on.
    private fun addToStake(input: String) {
        val update = parseAmount(input)

        // Entering the same amount again adds it to the current one
        if (legErrorState.value == update) {
            amountTextState.update { (it ?: 0.0) + update }
        } else {
            amountTextState.update { update }
        }

        legErrorState.update { update }
    }

    // Reloads the shop bonuses each time the user state becomes a signed-in user. Since userState
    // is a state flow, equal consecutive states do not trigger it again.
    private fun bonusesSubscribe() {
        bonusesFlow
            .onEach { state ->
                if (state is UserState.User) {
                    refreshBonuses()
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * The pending job is cancelled and the jalvedor reset before the template opens. The navigation
     * waits 500 ms after the reset, unlike the OveraskData overload, which navigates at once.
     */
    fun onRecreateClicked(jalvedorTemplateData: JalvedorTemplateData) = viewModelScope.launch {
        // The analytics call goes first and sends the signed-in user's id as the count.
        analytics.trackConfirmationEvent(
            ticketSource,
            ConfirmationEventAction.RECREATE,
            betCount,
        )

        pendingJob?.cancel()

        resetJalvedor()

        delay(500)
        navigator.showTemplate(jalvedorTemplateData)
    }

    fun changeType(type: JalvedorType) = viewModelScope.launch {
        jalvedorInteractor.setJalvedorType(type)
    }

    fun onRecreateClicked(overaskData: OveraskData) = viewModelScope.launch {
        analytics.trackConfirmationEvent(
            ticketSource,
            ConfirmationEventAction.RECREATE,
            betCount,
        )

        pendingJob?.cancel()

        resetJalvedor()

        navigator.showOverask(overaskData)
    }


    // The retail switch as last clicked. onRetailSwitchClicked sets it before the mode is saved.
    private val retailSwitchState = MutableStateFlow(false)
    // Hold the progress and outcome of clearing the jalvedor and of declining an overask. Both
    // start idle.
    private val clearState: MutableStateFlow<ExecutionResult<Unit>> = MutableStateFlow(idleResult())
    private val declineOveraskState: MutableStateFlow<ExecutionResult<Unit>> = MutableStateFlow(idleResult())

    val uiState: StateFlow<*> = data

    fun clear(jalvedorData: JalvedorData?) {
        // Example: a jalvedor with three legs is reported as the ticket action "3". No jalvedor is
        // reported as "0".
        analytics.trackRemoveSelections(jalvedorData?.legs?.map { it.legId.toString() } ?: emptyList())
        // The jalvedor closes only when clearing succeeds; progress and errors go to clearState.
        executionResultFlow { jalvedorInteractor.deleteJalvedor() }
            .flowOn(Dispatchers.IO)
            .trackState(clearState)
            .onSuccess { closeJalvedorEvent.emit(Unit) }
            .launchIn(viewModelScope)
    }

    // The selection id is sent as both arguments of removeBet, and a missing id is sent as an
    // empty string.
    fun onRemoveLegClicked(leg: LegData): Job = viewModelScope.launch {
        analytics.trackRemoveSelections(listOfNotNull(leg.selection?.selection?.selectionId))
        jalvedorInteractor.removeBet(
            leg.selection?.selection?.selectionId ?: "",
            leg.selection?.selection?.selectionId ?: ""
        )
        // The jalvedor is closed once its last leg has been removed
        if ((jalvedorData.value?.legs ?: emptyList()).isEmpty()) {
            closeJalvedorEvent.emit(Unit)
        }
    }

    // The button's title doubles as the action's id (see the id extension), and resolveBuyCall
    // uses that id to replace this action later. Clicking the button buys this shop bonus.
    fun createBonusDataActionState(response: Shop58BonusesDataResponse): JalvedorAction.TypedAction =
        JalvedorAction.TypedAction(
            BonusAction.BonusButton(
                stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_BUTTON_BUY),
                BonusButtonType.DIRECT
            ) { buyShopBonus(response) }
        )

    // The switch state changes at once, and the retail mode is saved afterwards on IO.
    fun onRetailSwitchClicked(value: Boolean) {
        retailSwitchState.update { value }
        viewModelScope.launch(Dispatchers.IO) {
            retailModeUseCase.setRetailMode(value)
        }
    }

    // Progress and outcome are tracked in declineOveraskState. No sheet is changed here.
    fun declineOverask(overaskStatusId: String) {
        executionResultFlow { jalvedorInteractor.rejectStakeRestriction(overaskStatusId) }
            .flowOn(Dispatchers.IO)
            .trackState(declineOveraskState)
            .launchIn(viewModelScope)
    }

    // Opens the selection sheet, and closing it hides the sheet.
    fun onSelection(state: SelectionButtonState) {
        bottomSheetState.value = JalvedorDialog.Selection(state) { hideBottomSheet() }
    }

    // Nothing happens without an id, a jalvedor or its bonuses. The first bonus with an equal,
    // non-null id is toggled through onEligibleClicked, and an id that matches no bonus does
    // nothing.
    fun selectBonusById(bonusId: String?, jalvedorData: JalvedorData?) {
        if (bonusId != null && jalvedorData != null) {
            val bonuses = jalvedorData.bonuses ?: return
            val bonus = bonuses.firstOrNull { it.bonusId != null && it.bonusId == bonusId }
            if (bonus != null) {
                selectBonus(bonus)
            }
        }
    }

    // The settings sheet opens only for a signed-in user. Others are sent to login.
    fun onSettings() {
        runIfAllowed {
            bottomSheetState.value = JalvedorDialog.Settings { hideBottomSheet() }
        }
    }

    // The back button is denied while a confirmation is in progress and navigates back once it is
    // completed. Failed confirmations, other content and any other sheet keep the default
    // handling.
    val backButtonHandling: BackButtonHandling get() {
        val value = bottomSheetState.value
        return if (value is JalvedorDialog.Confirmation) {
            when (value.state.content) {
                is ConfirmationContent.InProgress -> BackButtonHandling.DENY
                is ConfirmationContent.Failed -> BackButtonHandling.DEFAULT
                is ConfirmationContent.Completed -> BackButtonHandling.NAVIGATE_BACK
                else -> BackButtonHandling.DEFAULT
            }
        } else {
            BackButtonHandling.DEFAULT
        }
    }

    fun onShareToEvlaFen(jalvedorData: JalvedorData, overaskData: OveraskData): Job =
        viewModelScope.launch {
            shareToEvlaFen(overaskData, jalvedorData)
        }

    // Only an ApiException with an error body is parsed. A body that fails to parse yields null,
    // as does an error with no items, and otherwise the first item is returned.
    fun parseBonusErrorDetails(throwable: Throwable): BonusErrorDetails? {
        val errorBody = (throwable as? ApiException)?.response?.errorBody() ?: return null
        val apiError = try {
            jsonParser.fromJson(errorBody.string(), BonusApiError::class.java) as? BonusApiError
        } catch (e: Exception) {
            null
        }
        return apiError?.items?.firstOrNull()
    }

    // Cancels the confirmation job and hides the sheet. Navigation to the branches follows 500 ms
    // later.
    fun onShowBranches(): Job = viewModelScope.launch {
        confirmationJob?.cancel()
        hideBottomSheet()
        delay(500L)
        jalvedorNavigator.showBranches()
    }

    // Like onShowBranches, with the confirmation's DETAIL action reported before the ticket detail
    // opens.
    fun onShowDetailClicked(jalvedorId: String, hashedNumber: String, ticketSource: TicketSource): Job =
        viewModelScope.launch {
            confirmationJob?.cancel()
            hideBottomSheet()
            delay(500L)
            analytics.trackConfirmationAction(ticketSource, ConfirmationEventAction.DETAIL, confirmationCount)
            jalvedorNavigator.showTicketDetail(jalvedorId, hashedNumber, BHDetailsOrigins.JALVEDOR)
        }

    // Set to true by updateStake. Because this is a MutableStateFlow, emit never suspends, and a
    // repeated true is not emitted again.
    private val hasPendingChanges = MutableStateFlow(false)
    private val messageState = MutableStateFlow<String?>(null)
    private val otpState = MutableStateFlow(false)
    // Tracks the loading of the shop bonuses.
    private val shop58BonusesState = MutableStateFlow(false)
    // Each non-null value opens the bonus detail sheet (startBonusesObserver). onBonusDetailShown
    // sets it back to null.
    internal val bonusStateFlow = MutableStateFlow<JalvedorUiState?>(null)
    private val overaskBonusFlow: StateFlow<OveraskData?> = interactor.overaskData
    private val closeSheetFlow: StateFlow<Any?> = MutableStateFlow(null)
    // Also serves as closeJalvedorEvent. With no replay, an emit while nothing collects is lost.
    val successEvents = MutableSharedFlow<Unit>()

    fun onSuccessDialogDismissed() {
        viewModelScope.launch {
            successEvents.emit(Unit)
        }
    }

    fun getCloseSheetFlow(): StateFlow<Any?> = closeSheetFlow

    // The configured value times 1000. With nothing configured, 8 gives 8000 ms. The success-sheet
    // countdown and the message auto-close both wait this long.
    fun getCloseSuccessSheetDelayMs() = (configuration.ticket?.closeCBSuccessSheetDelay ?: 8) * 1000

    fun subscribeToOveraskState() {
        viewModelScope.launch {
            // The overask value present at subscription is passed to the interactor once, and only
            // if it belongs to the jalvedor currently shown.
            overaskBonusFlow.value?.let {
                if (it.jalvedorId == jalvedorDataState.value?.jalvedorId) {
                    jalvedorInteractor.startResolveStatusLoop(it)
                }
            }
        }
        // A state flow hands its current value to onEach as well. The overask value present at
        // subscription therefore both starts the status loop and goes through the status handling
        // below.
        overaskBonusFlow
            .onEach { overaskData ->
                overaskData?.let {
                    // Overask data for any other jalvedor id is ignored.
                    if (it.jalvedorId == jalvedorDataState.value?.jalvedorId) {
                        // The latest overask data for the shown jalvedor is stored before the
                        // status decides whether a sheet opens or closes.
                        updateOveraskBonusState(it)
                        // RESTRICTED opens the overask tab, TIMED_OUT, CLOSED and a declined or timed-out
                        // restriction reset the threshold, and other statuses only update the bonus state.
                        when (it.overaskStatus) {
                            OveraskStatus.RESTRICTED -> showOveraskTab(it)
                            OveraskStatus.TIMED_OUT,
                            OveraskStatus.CLOSED,
                            OveraskStatus.STAKE_RESTRICTION_REJECTED,
                            OveraskStatus.STAKE_RESTRICTION_TIMED_OUT,
                            -> {
                                onOveraskThresholdReset()
                            }
                            else -> Unit
                        }
                    }
                }
            }.flowOn(Dispatchers.IO)
            .launchIn(scope = viewModelScope)
    }

    // Active-tab terms open in a web view by URL key, and shop terms open the URL directly.
    fun openBonusTab(item: TermsNavigationData) =
        when (item.bonusTab) {
            BonusTab.ACTIVE -> {
                navigator.openWebViewForUrlKey(item.uri)
            }

            BonusTab.SHOP -> {
                navigator.openUrl(item.uri)
            }
        }

    // Makes a new transaction id before fetching the payment URL, and stores the URL in otpUrlFlow
    // on success. Progress goes to otpState.
    fun startOtpFlow(stake: Double) {
        executionResultFlow {
            val siteId = jalvedorInteractor.getSiteId()
            generateAndSetIv(siteId)
            otpGetUrlUseCase.fetchOtpUrl(stake, siteId)
        }.flowOn(Dispatchers.IO)
            .withState(otpState)
            .onSuccess { url: String ->
                otpUrlFlow.value = url
            }.launchIn(viewModelScope)
    }

    // Stores the parsed amount as the running amount, replacing what addToStake had added up.
    fun updateStake(token: String) {
        amountTextState.update { parseAmount(token) }
    }

    // Example: "1 234,5" becomes "1234.5" and parses as 1234.5. "1.234,5" becomes "1.234.5", which
    // does not parse and gives 0.0, and so does blank text.
    fun parseAmount(token: String): Double {
        val cleanAmount =
            token
                .filterNot { it.isWhitespace() }
                .replace(",", ".")
        return cleanAmount.toDoubleOrNull() ?: 0.0
    }

    // The payment URL that startOtpFlow fetched. It starts as null.
    val otpUrlFlow get() = messageState

    // Starts the mini-scoreboard updates each time the lifecycle starts. onDestroy stops them.
    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            miniScoreboardInteractor.subscribeUpdates()
        }
    }

    // Each response is paired with its buy button action, and the list replaces shop58BonusesFlow.
    // onSuccess sits upstream of flowOn, so it also runs on IO.
    fun loadShop58Bonuses() {
        executionResultFlow { shop58BonusesRepository.getShop58Bonuses() }
            .onSuccess { bonuses: List<Shop58BonusesDataResponse> ->
                shop58BonusesFlow.update {
                    bonuses.map { response ->
                        Shop58BonusesData(response, getBonusTitle(response))
                    }
                }
            }.flowOn(Dispatchers.IO)
            .withState(shop58BonusesState)
            .launchIn(viewModelScope)
    }

    /**
     * A retail jalvedor makes the ticket RETAIL, otherwise ONLINE.
     */
    fun getTicketSource(): TicketSource = if (_isRetail.value) TicketSource.RETAIL else TicketSource.ONLINE

    // Returns the signed-in user's id, or null otherwise. bonusCount reads it for analytics.
    fun getBonusCount(): Int? = (userState.value as? UserState.User)?.id


    // Only one success countdown runs. launchSuccessDialogCountdown cancels the previous one.
    private var successDialogJob: Job? = null
    // The buy actions of the bonuses. resolveBuyCall replaces the entries whose id matches, and a
    // null list stays null.
    private val bonusActions = MutableStateFlow<List<JalvedorAction>?>(null)
    private val selectedTab = MutableStateFlow<Int?>(null)
    // The single sheet or dialog shown. Setting a value replaces the current one, and null hides
    // it.
    private val bottomSheetState = MutableStateFlow<JalvedorDialog?>(null)

    fun preselectTabSubscribe() {
        viewModelScope.launch {
            // Both inputs are state flows, so preselectTab runs at once and again whenever the
            // user or the tab changes. collect keeps the coroutine running.
            combine(userState, (selectedTab as Flow<Int?>).distinctUntilChanged()) { user, tab ->
                preselectTab(user, tab)
            }
                .flowOn(Dispatchers.IO)
                .collect()
        }
    }

    // Example: a leg with original odds 1.5 and current odds 1.7 is sent as (selectionId, 1.7),
    // and a leg whose odds are unchanged is skipped. A leg without a selection id or odds is
    // dropped, and an empty list is still sent.
    suspend fun updateChangedOdds(jalvedor: JalvedorData) {
        // Only legs whose current odds differ from the original ones are sent
        val changedOdds = jalvedor.legs.orEmpty()
            .filter { it.oddsOrigin != it.selection?.selection?.odds }
            .mapNotNull { leg ->
                val selectionId = leg.selection?.selection?.selectionId
                val odds = leg.selection?.selection?.odds
                if (selectionId != null && odds != null) selectionId to odds else null
            }
        interactor.updateOdds(changedOdds)
    }

    // A failure, or a missing jalvedor, leaves everything unchanged.
    suspend fun processAcceptData(jalvedor: JalvedorData?, result: JalvedorAcceptResult) {
        if (result is JalvedorAcceptResult.JalvedorAcceptFailure || jalvedor == null) {
            return
        }
        val overask = (result as? JalvedorAcceptResult.JalvedorAcceptSuccess)?.data
        if (overask?.overaskStatus != OveraskStatus.ACCEPTED) {
            // A missing status id, which includes missing overask data, also reloads the jalvedor.
            if (overask?.overaskStatusId == null) {
                reload()
            }
            // RESTRICTED opens the overask sheet. Every other non-accepted status hides the
            // current sheet.
            if (overask?.overaskStatus == OveraskStatus.RESTRICTED) showOverask(overask) else hideBottomSheet()
            // Shows the overask's messages when there are any.
            showMessages(overask?.messages)
        } else {
            // After one second the bet-placed sheet opens with an unknown share result. The
            // countdown then hides it again after the close delay.
            delay(1000L)
            showBetPlaced(jalvedor, overask, ShareJalvedorResult.Unknown)
            launchSuccessDialogCountdown()
        }
    }

    // Returns true when the message was handled here, so handleJalvedorMessage skips the generic
    // handler. Example: parameters [a, b, 3.0, c, d, 7.0] remove the legs "3.0" and "7.0", and a
    // third value that is not a Double is skipped.
    suspend fun handleInactiveLegMessage(message: JalvedorMessage): Boolean {
        val status = message.status
        if (status == "LEG_NOT_ACTIVE" || status == "LEGS_NOT_ACTIVE") {
            // Parameters come in groups of three; the third value of each group is used
            val ids = message.parameters.orEmpty()
                .chunked(3)
                .mapNotNull { (it[2] as? Double)?.toString() }
            interactor.removeLegs(ids)
            return true
        }
        return false
    }

    // Order matters: the amount step also refreshes settingsState before the odds-changes
    // handling, the combinations tab and the leg visibility are applied.
    fun applyDefaultSettings(settings: CombinedJalvedorDefaultSettingsData) {
        applyDefaultAmount(settings)
        applyDefaultChangesHandling(settings)
        applyDefaultPaymentKind(settings)
        applyDefaultAcceptance(settings)
    }

    override fun onDestroy() {
        super.onDestroy()
        miniScoreboardInteractor.stopUpdates()
    }

    // A leg without a fixture event id opens nothing.
    fun openLiveMatch(leg: LegData) {
        val eventId = leg.selection?.fixture?.eventId ?: return
        matchNavigator.openLiveMatch(eventId.toInt(), leg.selection?.sport?.name)
    }

    fun processPaymentKind(
        jalvedor: JalvedorData,
        balances: BalancesData,
        user: UserState,
        kind: PaymentKind,
        onPaymentTypeChanged: (PaymentKind) -> Unit
    ) {
        // Shows the payment kind sheet. Picking a kind hides it and then hands the kind to
        // onPaymentTypeChanged, and dismissing it only hides it.
        bottomSheetState.value = JalvedorDialog.PaymentKind(
            stateMapper.mapPaymentKinds(jalvedor, balances, user, kind, onPaymentTypeChanged) {
                onPaymentKindSelected(jalvedor, balances, user, it, onPaymentTypeChanged)
            },
            { onPaymentKindsDismissed() }
        )
    }

    override fun onCreate() {
        super.onCreate()
    }

    // Live legs open the live match. Other legs open the match whose id the brand derives from the
    // market id, and nothing opens when no id results.
    fun openMatchDetail(leg: LegData) {
        if (leg.isLive()) {
            openLiveMatch(leg)
        } else {
            val matchId = leg.marketIdToMatchId(brand)
            if (matchId != null) {
                matchNavigator.openMatch(matchId, null, null)
            }
        }
    }

    // Refreshes the jalvedor on the interactor and returns the job so callers can wait for it or
    // cancel it.
    fun reload(): Job {
        return viewModelScope.launch {
            interactor.refreshJalvedor()
        }
    }

    fun hideBottomSheet() {
        bottomSheetState.value = null
    }

    // Replaces the action whose id equals id with a new buy button. The button is built from a
    // response that carries only bonusId and id, and a null id is matched as an empty string.
    fun resolveBonusBuyCall(id: String?, bonusId: String?) {
        resolveBuyCall(
            id ?: "",
            mapShop58Bonus(Shop58BonusesDataResponse(bonusId, null, null, null, null, id, null))
        )
    }

    // True only when the betting feature toggle list contains the one-time payment flag. A missing
    // list counts as empty.
    fun isOneTimePaymentEnabled(): Boolean {
        return configuration.cmsBetting?.featureToggle.orEmpty().contains("FEATURE_ONE_TIME_PAYMENT")
    }

    // An action matches when its id, the title of its bonus button, equals id. Actions that are
    // not typed bonus buttons have a null id and never match.
    fun resolveBuyCall(id: String, action: JalvedorAction) {
        bonusActions.update { list ->
            list?.replaceIf({ action }, { it.id == id })
        }
    }

    // Example: with the default delay, the sheet closes 8000 ms after the bet is placed, unless a
    // later countdown cancels this one first.
    fun launchSuccessDialogCountdown() {
        successDialogJob?.cancel()
        successDialogJob = viewModelScope.launch {
            delay(successDialogDelay.toLong())
            dismissSuccessDialog()
        }
    }

    // The interactor is updated first and the screen's state second.
    fun setChangesHandlingType(type: ChangesHandlingType) {
        interactor.setChangesHandlingType(type)
        changesHandlingState.update { type }
    }

    override fun onLifecycleEvent(event: Lifecycle.Event) {
        super.onLifecycleEvent(event)
    }

    // Only the NotLoggedIn state opens login. Every other user state, a signed-in user included,
    // runs the action at once.
    fun runIfLoggedIn(action: () -> Unit) {
        if (userState.value == UserState.NotLoggedIn.INSTANCE) {
            loginNavigator.openLogin()
        } else {
            action()
        }
    }

    
    // The jalvedor the accept, OTP, prepare, summary and overask checks work with. It is separate
    // from handledJalvedor, and updateJalvedorState, showBranchMode and showSummary write it.
    private val jalvedorDataState = MutableStateFlow<JalvedorData?>(null)
    // State for bonus tab
    internal val bonusTabState = MutableStateFlow(BonusTab.ACTIVE)
    
    // Loading state for bonuses
    private val bonusesLoading = MutableStateFlow(false)
    // bonusErrorState is exposed read-only as bonusError and starts as null.
    private val bonusState = MutableStateFlow<List<JalvedorBonus>?>(null)
    private val bonusErrorState: MutableStateFlow<BonusErrorDetails?> = MutableStateFlow(null)
    val isBonusesLoading: StateFlow<Boolean> = bonusesLoading.asStateFlow()
    val bonusError: StateFlow<BonusErrorDetails?> = bonusErrorState.asStateFlow()
    
    // On success the ACTIVE tab is selected, the sheet hidden and the new id stored as the pending
    // leg, which handledJalvedor applies to the next jalvedor. After that the jalvedor reloads and
    // the loading flag is cleared. A failure shows the parsed error message, or INTERNAL_ERROR.
    fun setShop58Bonuses(bonusId: String, bonusName: String, outcome: Double?, price: Double) {
        resultOf {
            showBonusesLoading()
            bonusUseCases.setShop58Bonuses(BonusManagementRequest(bonusId))
        }
            .flowOn(Dispatchers.IO)
            .onSuccess { response ->
                bonusTabState.update { BonusTab.ACTIVE }
                onBonusTabSelected(BonusTab.ACTIVE)
                hideBottomSheet()
                selectedLegIdState.update { response.newId }
            }
            .onSuccess { reload() }
            .onSuccess { hideBonusesLoading() }
            .onFailure { showBonusError(getBonusErrorDetails(it)?.message) }
            .withLoading(bonusesLoading)
            .onSuccess {
                
                // Reported only after a successful purchase, with the bonus name, the signed-in
                // user's id, the outcome and the price.
                analytics.trackOddsChange(
                    bonusName,
                    activeBonusCount(),
                    outcome,
                    price,
                )
                
            }
            .launchIn(viewModelScope)
    }
    
    // Settings handling sits upstream of flowOn, so applyDefaultSettings runs on IO for each saved
    // settings value.
    fun subscribeToSettings() {
        settingsRepository.combinedDefaultSettings()
            .onEach { applyDefaultSettings(it) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }
    
    /**
     * Publishes the jalvedor state to analytics
     *
     * @param jalvedorResponse a Jalvedor response
     */
    fun publishJalvedorState(
        jalvedorResponse: JalvedorData?,
        settingsData: SettingsRepository.SettingsData?,
        overaskData: OveraskData?,
        hasEscaletron: Boolean,
    ) {
        
        // Without a jalvedor there are no legs, so the product type below is "P".
        val jalvedorData = jalvedorResponse ?.legs ?: listOf()
        // The flow types of the chosen bonuses. It is null without a jalvedor or without bonuses.
        val bonusStatus = jalvedorResponse
            ?.bonuses
            ?.filter { it.eligibilityType == EligibilityType.ELIGIBLE_CHOSEN }
            ?.mapNotNull { it.bonusFlowType?.name }
        val defaultStake = settingsData ?.defaultStake
        // Always three entries in min, mid, max order, each null when not set.
        val predefinedStakes = listOf(
            settingsData ?.predefinedMin,
            settingsData ?.predefinedMid,
            settingsData ?.predefinedMax,
        )
        val oddsChanges = settingsData ?.oddChanges
        val isAdvancedLegsAvailable = settingsData ?.isAdvancedLegsEnabled ?: false
        val isAdvancedCalculatorAvailable = settingsData ?.isAdvancedCalcEnabled ?: false
        // Escaletron takes precedence over leg products. all() is true on an empty list, so a
        // jalvedor with no legs reports "P".
        val productTypeValues = when {
            hasEscaletron -> "E"
            jalvedorData.all { it.product == Product.PREMATCH } -> "P"
            // A jalvedor that mixes PREMATCH and LIVE legs, or that has a leg of another product,
            // reports "C".
            jalvedorData.all { it.product == Product.LIVE } -> "R"
            else -> "C"
        }
        val jalvedorType = jalvedorResponse
            ?.jalvedorType
        val toPay = jalvedorResponse
            ?.toPay
        val overaskStatus = overaskData
            ?.overaskStatus
            ?.name
        // One event per leg, built from its fixture, sport and tournament. Missing parts are sent
        // as nulls.
        val events = (jalvedorResponse?.allLegs() ?: listOf())
            .map {
                BetsEvent(
                    BetsMatchEvent(
                        it.selection ?.fixture ?.fixtureId,
                        it.selection ?.fixture ?.name,
                    ),
                    BetsCategoryEvent(it.selection ?.sport ?.name),
                    BetsContestEvent(
                        it.selection ?.tournament ?.tournamentId,
                        it.selection ?.tournament ?.name,
                    ),
                )
            }
        val tipId = jalvedorResponse
            ?.jalvedorId
        // Only the last jalvedor number is reported.
        val jalvedorNumber = overaskData
            ?.jalvedorNumbers
            ?.last()
        val paymentType = jalvedorResponse
            ?.paymentType
        val originalOdds = jalvedorResponse
            ?.totalOdds
        // Each overask message is reported with its status, severity, entity and comma-joined
        // parameters. Missing values are sent as empty strings.
        val messages = overaskData
            ?.messages
            ?.map {
                BetsMessage(
                    onlineCode = it.status.orEmpty(),
                    error = ErrorMessage(
                        it.severity?.name.orEmpty(),
                        it.relatedEntity?.name.orEmpty(),
                        it.parameters?.joinToString(separator = ",").orEmpty(),
                    ),
                )
            }
        
        // Analytics writes these lists out as they come (joined, or as JSON), whatever they hold.
        @Suppress("UNCHECKED_CAST")
        analytics.trackJalvedorPlaced(
            defaultStake,
            predefinedStakes as List<String?>,
            oddsChanges,
            isAdvancedLegsAvailable,
            isAdvancedCalculatorAvailable,
            bonusStatus,
            productTypeValues,
            jalvedorType,
            toPay,
            overaskStatus,
            events as List<String>,
            tipId,
            jalvedorNumber,
            paymentType,
            originalOdds,
            messages as List<String?>?,
            bonusCount,
        )
    }
    

    // The legs' visibility is the one the screen data reads.
    private val legVisibilityMode get() = _isLegsVisible
    // Set through setLoadingFlag.
    private val loadingFlag = MutableStateFlow(false)
    private val optionsExpanded get() = _optionsExpanded
    private val bonusTab = MutableStateFlow<BonusTab?>(null)
    private val bonusDetailLoading = MutableStateFlow(false)
    // The latest selection state. Each change is also reported to analytics.
    private val selectionState = MutableStateFlow<SelectionState?>(null)

    fun onSelectionChanged(state: SelectionState) {
        analytics.logSelectionChanged()
        selectionState.update { state }
    }

    // The buttons share the bet, open the ticket detail (storing its hash and closing the sheet),
    // recreate from the overask data, or cancel. Cancel logs the close, cancels the share job and
    // hides the sheet. The info card leads to the KYC banner only when registration is not
    // finished.
    fun showBottomSheetSuccess(jalvedorData: JalvedorData, overask: OveraskData?, result: ShareJalvedorResult) {
        bottomSheetState.value =
            JalvedorDialog.Result(
                resultMapper.map(
                    jalvedorData,
                    overask,
                    jalvedorCount(),
                    result,
                    { showTicketBottomSheet(jalvedorData, overask) },
                    { jalvedorId, hashedNumber ->
                        setTicketHashedNumber(jalvedorId, hashedNumber, ticketSource)
                        close()
                    },
                    { loadCombinations(overask) },
                    {
                        analytics.logConfirmationEvent(ticketSource, ConfirmationEventAction.CLOSE, stepCount)
                        activeJob?.cancel()
                        close()
                    },
                    if (result is ShareJalvedorResult.RegistrationNotFinished) {
                        { kycBannerNavigationUseCase() }
                    } else {
                        {}
                    },
                ),
            ) { lastJalvedorHashState.value == null }
    }

    // Example: with group 1 filled and group 2 empty, tapping 1 does nothing and tapping 2 selects
    // it. When both are filled, tapping 1 deselects it. An index with no matching group counts as
    // unfilled and is selected.
    fun onJalvedorGroupSelected(groupIndex: Int, selections: List<JalvedorGroupItem>) {
        val selected = selections.find { it.groupIndex == groupIndex }
        val filled = selected?.filled ?: false

        if (filled) {
            // The last selected group cannot be deselected.
            val noOtherFilled =
                selections
                    .filter { it.groupIndex != groupIndex }
                    .none { it.filled }

            if (noOtherFilled) return
        }

        executionFlow {
            jalvedorInteractor.setGroupSelected(!filled, groupIndex)
        }.launchIn(viewModelScope)
    }

    // An error that is not an ApiException, or one without parsed errors, reaches publishMessages
    // as null and is shown as INTERNAL_ERROR.
    fun handleApiError(throwable: Throwable) {
        val errors = (throwable as? ApiException)?.errors(jsonParser)
            ?.map {
                // Names that match no RelatedEntity constant fall back to JALVEDOR instead of
                // failing the whole mapping.
                val relatedEntity =
                    try {
                        JalvedorMessage.RelatedEntity.valueOf(it.relatedEntity)
                    } catch (e: IllegalArgumentException) {
                        JalvedorMessage.RelatedEntity.JALVEDOR
                    }
                val severity =
                    try {
                        JalvedorMessage.Severity.valueOf(it.severity)
                    } catch (e: IllegalArgumentException) {
                        JalvedorMessage.Severity.ERROR
                    }
                JalvedorMessage(
                    it.parameters,
                    relatedEntity,
                    severity,
                    it.status,
                )
            }
        publishMessages(errors)
    }

    // Arguments reach onBonusDetailLoaded by position, so title arrives as eligibilityType,
    // description as bonusType, isSelected as isDetailOnly and amount as price. Every execution
    // result, loading included, is handed on.
    fun onBonusClicked(
        bonusDefinitionId: String,
        bonusId: String,
        amount: Double,
        title: String,
        description: String,
        isSelected: Boolean,
        tab: BonusTab,
        detailActionType: BonusDetailActionType,
    ) {
        executionFlow {
            bonusDetailUseCase.getBonusDetail(
                bonusDefinitionId,
                // The bonus id is not sent when buying a bonus.
                if (detailActionType == BonusDetailActionType.BUY) null else bonusId,
            )
        }.flowOn(Dispatchers.IO)
            .onEach { bonusDetail ->
                onBonusDetailLoaded(
                    bonusDetail,
                    detailActionType,
                    bonusId,
                    bonusDefinitionId,
                    tab,
                    title,
                    description,
                    isSelected,
                    amount,
                )
            }
            .withLoading(bonusDetailLoading)
            .launchIn(viewModelScope)
    }

    // A null or empty list becomes a single INTERNAL_ERROR message about the jalvedor.
    fun publishMessages(messages: List<JalvedorMessage>?) {
        jalvedorInteractor.showMessages(
            messages?.takeIf { it.isNotEmpty() }
                ?: listOf(
                    JalvedorMessage(
                        emptyList(),
                        JalvedorMessage.RelatedEntity.JALVEDOR,
                        JalvedorMessage.Severity.ERROR,
                        "INTERNAL_ERROR",
                    ),
                ),
        )
    }

    fun setBonusTab(bonusTab: BonusTab) {
        this.bonusTab.update { bonusTab }
    }

    fun showListOfCombinations(model: BreakdownEvent) {
        bottomSheetState.value = JalvedorDialog.CombinationsBreakdown(model) { hideBottomSheet() }
    }

    fun setLoadingFlag(value: Boolean) {
        loadingFlag.update { value }
    }

    fun showListOfErrors(model: ErrorsEvent) {
        bottomSheetState.value = JalvedorDialog.CombinationErrors(model) { hideBottomSheet() }
    }

    // The reported action names the change being made: "collapse" when the legs were expanded and
    // "expand" when they were collapsed. The signed-in user's id goes with it.
    fun toggleLegVisibility() {
        legVisibilityMode.update { mode ->
            analytics.logLegVisibility(
                when (mode) {
                    LegVisibilityMode.EXPANDED -> "collapse"
                    LegVisibilityMode.COLLAPSED -> "expand"
                },
                selectionCount(),
            )
            when (mode) {
                LegVisibilityMode.EXPANDED -> LegVisibilityMode.COLLAPSED
                LegVisibilityMode.COLLAPSED -> LegVisibilityMode.EXPANDED
            }
        }
    }

    // Nothing opens without a status id or an expiry. Example: an expiry 90 seconds ahead gives
    // 90, and an expiry already passed gives a negative count. The counteroffer is the stake total
    // with two fraction digits.
    fun showOverask(overaskData: OveraskData) {
        val overaskStatusId = overaskData.overaskStatusId ?: return
        val expires = overaskData.expires ?: return
        val invalidationTime = Seconds.secondsBetween(DateTime.now(), expires).seconds
        val counteroffer =
            numberFormatter.format(
                overaskData.stakeRestriction?.stakeTotal.orZero(),
                FractionDigits.TWO,
                true,
            )

        bottomSheetState.value =
            JalvedorDialog.Overask(
                OveraskState(
                    invalidationTime,
                    localizer.getString(StringKey.BETSLIPCONTAINER_MODAL_COUNTEROFFER_HEADLINE),
                    localizer.getString(StringKey.BETSLIPCONTAINER_MODAL_COUNTEROFFER_TEXT),
                    localizer.getString(StringKey.BETSLIPCONTAINER_MODAL_COUNTEROFFER_COUNTEROFFER, counteroffer),
                    localizer.getString(StringKey.BETSLIPCONTAINER_MODAL_COUNTEROFFER_TIME),
                    ButtonState(
                        localizer.getString(StringKey.BETSLIPCONTAINER_COUNTEROFFERDIALOG_BUTTON_ACCEPT).uppercase(),
                    ) { acceptOverask(overaskStatusId) },
                    ButtonState(
                        localizer.getString(StringKey.BETSLIPCONTAINER_COUNTEROFFERDIALOG_BUTTON_REJECT).uppercase(),
                    ) { rejectOverask(overaskStatusId) },
                ),
            ) { hideBottomSheet() }
    }

    // Flipped by the stake's options toggle, and again after a changes-handling type is picked.
    fun toggleOptionsExpanded() {
        optionsExpanded.update { !it }
    }

    private val legVisibilityState get() = _isLegsVisible
    // The odds-changes handling is the one the screen data and the accept read.
    private val changesHandlingState get() = _jalvedorListenerState
    // The payment kind last confirmed by onCurrencyChanged. It is exposed as
    // paymentKindChangeState and is separate from _jalvedorState.
    private val jalvedorState = MutableStateFlow<PaymentKind?>(null)

    private val paymentKindChangeState: StateFlow<PaymentKind?> = this.jalvedorState.asStateFlow()

    private val currencyChangeProgressState = MutableStateFlow(false)
    private val eligibleBonusProgressState = MutableStateFlow(false)

    // The stake text as typed. textAmountChangeSubscribe turns its changes into stake updates.
    val amountTextInput = MutableStateFlow("")


    // Example: with the feature on, a credit jalvedor that has a WALLET_BALANCE_TOO_LOW_OTP
    // message needs the one-time payment. A points jalvedor never does.
    fun isWalletOtpRequired(data: JalvedorData, jalvedorMessages: List<JalvedorMessage>): Boolean {
        val paymentKind = data.paymentType?.let(::toPaymentKind)
        val isPoints = paymentKind == PaymentKind.POINTS

        return isOneTimePaymentEnabled() && !isPoints &&
            jalvedorMessages.any { it.status == "WALLET_BALANCE_TOO_LOW_OTP" }
    }

    // The kind is stored only after the interactor accepts it. Progress goes to
    // currencyChangeProgressState.
    fun onCurrencyChanged(paymentKind: PaymentKind) {
        executionFlow {
            jalvedorInteractor.setPaymentKind(paymentKind)
        }
            .onSuccess {
                jalvedorState.update { paymentKind }
            }
            .flowOn(Dispatchers.Default)
            .withProgress(currencyChangeProgressState)
            .launchIn(viewModelScope)
    }

    // Skips the current value and keeps only the work for the latest parsed amount.
    fun textAmountChangeSubscribe() {
        // Example: "12" sends 12.0. "12,5" does not parse here and is dropped, because the comma
        // is not replaced. Typing "12" again after "12.0" is skipped as the same amount.
        amountTextInput
            .drop(1)
            .mapNotNull { text -> text.toDoubleOrNull() }
            .distinctUntilChanged()
            .flatMapLatest { amount ->
                executionFlow { jalvedorInteractor.updateStake(amount) }
            }.flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    // Confirming closes the dialog and then clears the jalvedor. Cancelling and dismissing only
    // close it. Button titles are uppercased with the root locale.
    fun onDeleteClicked(jalvedor: JalvedorData) {
        bottomSheetState.value = BottomSheetState.Dialog(
            DeleteConfirmationState(
                title = localiser.translate(StringKey.BETSLIPCONTAINER_MODAL_DELETE_TITLE),
                message = localiser.translate(StringKey.BETSLIPCONTAINER_MODAL_DELETE_TEXT),
                confirmButton = ButtonState(
                    title = localiser.translate(StringKey.BETSLIPCONTAINER_MODAL_DELETE_BUTTON_CONFIRM)
                        .uppercase(Locale.ROOT),
                    onClick = {
                        closeDialog()
                        onDeleteJalvedor(jalvedor)
                    }
                ),
                cancelButton = ButtonState(
                    title = localiser.translate(StringKey.TICKET_DETAIL_CANCEL)
                        .uppercase(Locale.ROOT),
                    onClick = {
                        closeDialog()
                    }
                )
            ),
            dismissAction = {
                closeDialog()
            }
        )
    }

    // Only an IGNORE type takes the saved setting. Example: ACCEPT_UP becomes UPWARD, and no saved
    // setting becomes TOLERATE. Any other current type is replaced with the interactor's own.
    fun applyOddsChangesSettings(settings: CombinedJalvedorDefaultSettingsData?) {
        val changesHandlingType = changesHandlingState.value
        if (changesHandlingType == ChangesHandlingType.IGNORE) {
            val settingsChangesHandling =
                settings?.jalvedorUserSettings?.oddsChangesHandling?.let {
                    when (it) {
                        OddsChanges.ACCEPT_ALL -> ChangesHandlingType.TOLERATE
                        OddsChanges.ACCEPT_UP -> ChangesHandlingType.UPWARD
                        OddsChanges.REJECT -> ChangesHandlingType.NONE
                    }
                } ?: ChangesHandlingType.TOLERATE
            jalvedorInteractor.updateChangesHandlingType(settingsChangesHandling)
            changesHandlingState.update { settingsChangesHandling }
        } else {
            changesHandlingState.update { jalvedorInteractor.changesHandlingType }
        }
    }

    // Runs on the Default dispatcher. Success reports the result and reloads. An error only
    // reports it.
    fun onEligibleClicked(bonus: JalvedorBonus) {
        executionFlow {
            bonusUseCases.toggleBonus(
                promotionDefinitionId = bonus.bonusDefinitionId.orEmpty(),
                bonusId = bonus.bonusId
            )
        }
            .flowOn(Dispatchers.Default)
            .withProgress(eligibleBonusProgressState)
            .onSuccess {
                onBonusEligibilityChecked(bonus, true)
            }
            .onError {
                onBonusEligibilityChecked(bonus, false)
            }
            .launchIn(viewModelScope)
    }

    // Only a jalvedorAdvancedMode that is exactly true expands the legs.
    fun updateLegVisibility(settings: CombinedJalvedorDefaultSettingsData?) {
        legVisibilityState.update {
            if (settings?.jalvedorUserSettings?.jalvedorAdvancedMode == true) {
                LegVisibilityMode.EXPANDED
            } else {
                LegVisibilityMode.COLLAPSED
            }
        }
    }

    // Callbacks the presentation handler classes forward to.

    /** The typed text is kept as is; its amount is null until the text parses. */
    fun onAmountChanged(value: String) {
        // Example: "1 234,5" is kept as typed, with the amount 1234.5. "abc" keeps a null amount.
        _jalvedorState.value = StakeInput(value, value.replace(",", ".").filterNot { it.isWhitespace() }.toDoubleOrNull())
        amountTextInput.value = value
    }

    fun onAmountChanged(input: StakeInput) {
        _jalvedorState.value = input
    }

    /** Sends the typed stake to the jalvedor; unparseable text counts as 0. */
    fun updateAmount(value: String): Job = viewModelScope.launch {
        // Example: "abc" sends 0.0 and "12,5" sends 12.5.
        combinedJalvedorInteractor.setBestslipStake(parseAmount(value))
    }

    /** A quick bet value is shown in the stake input and sent at once. */
    fun onQuickBetClicked(value: String) {
        // Example: a quick stake of 5 arrives as "5.0", is shown as that text and is sent as 5.0.
        onAmountChanged(value)
        updateAmount(value)
    }

    fun onBonusTabSelected(tab: BonusTab) {
        _selectedBonusTabState.value = tab
    }

    // The screen data reads _isLoading as the bonuses' expanded flag and _isBonusLoading as the
    // combinations' one (see the order in data).
    fun onBonusesHideShowClicked(isExpanded: Boolean) {
        // Sets the flag to the value given instead of toggling it.
        _isLoading.value = isExpanded
    }

    fun onCombinationsHideShowClicked() {
        // Flips the flag the screen reads as the combinations' expanded state.
        _isBonusLoading.update { !it }
    }

    fun onChangeLegVisibility() {
        _isLegsVisible.update {
            if (it == LegVisibilityMode.COLLAPSED) LegVisibilityMode.EXPANDED else LegVisibilityMode.COLLAPSED
        }
    }

    fun onMaxicombiTabSelected(tab: CombinationsTab) = setCombinationsTab(tab)

    fun onMatchClicked(leg: LegData) = openMatchDetail(leg)

    fun onMessagePageChanged(page: Int) {
        _topMessageIndex.value = page
    }

    fun onMessagePageRequested(page: Int) {
        _topMessageIndex.value = page
    }

    fun onMessageReceived(message: JalvedorMessage, jalvedorData: JalvedorData): Job = onMessageAction(message, jalvedorData)

    fun onTermsClicked(data: TermsNavigationData) = openBonusTab(data)

    fun reloadJalvedor(): Job = reload()

    /** Declining or retrying a bonus drops its detail sheet. */
    fun resetBonus() = hideBottomSheet()


    // Members the code above and the presentation handler classes call.

    /** The analytics calls of the handler classes, sent on to [analytics] with the signed-in user's id. */
    val jalvedorActions = JalvedorActionsTracker()

    // trackJalvedorOpen passes on the caller's user id. trackBetPlacement and
    // trackConfirmationEvent send analyticsIndex() in its place.
    inner class JalvedorActionsTracker {
        fun trackJalvedorOpen(bonusName: String, result: String, bonusType: String, eligibilityType: String, userId: Int?) =
            analytics.trackJalvedorOpen(bonusName, result, bonusType, eligibilityType, userId)

        fun trackBetPlacement(eventId: String, bonusState: String, bonusType: String?, conditionType: String?, legsCount: Int) =
            analytics.trackBetPlacement(eventId, bonusState, bonusType, conditionType, analyticsIndex())

        fun trackJalvedorSummary(
            jalvedorType: String,
            paymentType: String?,
            stake: Double,
            eventId: List<String>,
            eventName: List<String>,
            eventOdds: List<String>,
        ) = analytics.trackJalvedorSummary(jalvedorType, paymentType, stake, eventId, eventName, eventOdds)

        fun trackConfirmationEvent(jalvedorAmount: Double, action: ConfirmationEventAction, placedJalvedorData: Int) =
            analytics.trackConfirmationEvent(ticketSource, action, analyticsIndex())
    }

    // The user id analytics is sent with; null unless a user is signed in.
    private fun analyticsIndex(): Int? = (userState.value as? UserState.User)?.id
    // These counts all resolve to the signed-in user's id, or null when no user is signed in.
    private val betCount: Int? get() = analyticsIndex()
    private val confirmationCount: Int? get() = analyticsIndex()
    private val stepCount: Int? get() = analyticsIndex()
    @get:JvmName("analyticsBonusCount")
    private val bonusCount: Int? get() = getBonusCount()
    fun currentBetCount(): Int? = analyticsIndex()
    @get:JvmName("currentTicketSource")
    private val ticketSource: TicketSource get() = getTicketSource()

    // Each of these extensions maps a name used in this class onto a JalvedorAnalytics call.
    private fun JalvedorAnalytics.trackBonusActivation(name: String, result: String, flowType: String, eligibility: String, userId: Int?) =
        trackJalvedorOpen(name, result, flowType, eligibility, userId)

    private fun JalvedorAnalytics.trackAccept(name: String, result: String, type: String, eligibility: String, userId: Int?) =
        trackBetPlacement(name, result, type, eligibility, userId)

    private fun JalvedorAnalytics.trackConfirmationAction(source: TicketSource, action: ConfirmationEventAction, userId: Int?) =
        trackConfirmationEvent(source, action, userId)

    private fun JalvedorAnalytics.logConfirmationEvent(source: TicketSource, action: ConfirmationEventAction, userId: Int?) =
        trackConfirmationEvent(source, action, userId)

    // Removing selections is reported as a ticket action with the number of selections removed.
    private fun JalvedorAnalytics.trackRemoveSelections(selectionIds: List<String>) =
        onTicketAction(selectionIds.size.toString(), analyticsIndex())

    private fun JalvedorAnalytics.logLegVisibility(action: String, userId: Int?) = onTicketAction(action, userId)

    private fun JalvedorAnalytics.logSelectionChanged() = setBetCount(analyticsIndex())

    private fun selectionCount(): Int? = analyticsIndex()

    private fun activeBonusCount(): Int? = analyticsIndex()

    // The number of legs on the stored jalvedor, or 0 without one.
    private fun jalvedorCount(): Int = jalvedorDataState.value?.legs.orEmpty().size

    // Bonus calls go to the jalvedor repository, whose bonus calls suspend.
    private val bonusUseCases = object {
        // Thin suspend wrappers over the jalvedor repository.
        suspend fun acceptBonus(bonusId: String) = jalvedorRepository.acceptBonus(bonusId)

        // A null response throws IllegalStateException with this message, so the flow reports it
        // as a failure.
        suspend fun setShop58Bonuses(request: BonusManagementRequest): BonusManagementResponse =
            checkNotNull(jalvedorRepository.setShop58Bonuses(request)) { "No bonus management response" }

        suspend fun toggleBonus(promotionDefinitionId: String, bonusId: String?) =
            jalvedorRepository.toggleBonus(promotionDefinitionId, bonusId.orEmpty())
    }

    private val bonusDetailUseCase = object {
        // A null bonus id is sent as an empty string, and a null detail throws like the bonus
        // management response.
        suspend fun getBonusDetail(bonusDefinitionId: String, bonusId: String?): BonusDetailResponse =
            checkNotNull(jalvedorRepository.getBonusDetail(bonusDefinitionId, bonusId.orEmpty())) { "No bonus detail" }
    }

    private val shop58BonusesRepository = object {
        // A null list gives an empty list, and null entries are dropped.
        suspend fun getShop58Bonuses(): List<Shop58BonusesDataResponse> =
            jalvedorRepository.getShop58Bonuses().orEmpty().filterNotNull()
    }

    // Read by mapBonuses through .value inside data without being one of its inputs, so a change
    // appears only once data next emits.
    private val shop58BonusesFlow = MutableStateFlow<List<Shop58BonusesData>>(emptyList())

    // Both helpers build the same buy button action for the response.
    private fun getBonusTitle(response: Shop58BonusesDataResponse): JalvedorAction = createBonusDataActionState(response)

    private fun mapShop58Bonus(response: Shop58BonusesDataResponse): JalvedorAction = createBonusDataActionState(response)

    // Runs the buy action for this shop bonus.
    private fun buyShopBonus(response: Shop58BonusesDataResponse) =
        JalvedorViewModelCreateBonusDataAction(response, this).invoke()

    // Alias of the pending leg id that handledJalvedor consumes.
    private val selectedLegIdState get() = _selectedLegId

    // A deleted jalvedor closes its screen, as the dismissed success sheet does.
    private val closeJalvedorEvent get() = successEvents
    private var pendingJob: Job? = null
    private var confirmationJob: Job? = null
    // Holds the share job started from the success sheet. Its cancel button cancels it.
    private var activeJob: Job? = null
    // The hash of the ticket whose detail was last opened from the success sheet.
    private val lastJalvedorHashState = MutableStateFlow<String?>(null)
    private val combinedState get() = _jalvedorListenerState
    // True after an accept succeeds and false after it fails. It decides whether onFinished keeps
    // the overask data.
    private val acceptFlag = MutableStateFlow(false)
    private val amountState = MutableStateFlow<FormattedAmount?>(null)

    // The success sheet closes by itself after the configured delay.
    private val successDialogDelay: Int get() = getCloseSuccessSheetDelayMs()

    // The stored jalvedor, read without waiting.
    private fun jalvedorFlow(): JalvedorData? = jalvedorDataState.value

    // Without overask data, the share button does nothing until new overask data arrives.
    private fun resetJalvedor() {
        hideBottomSheet()
        overaskData = null
    }

    private fun closeDialog() = hideBottomSheet()

    private fun close() = hideBottomSheet()

    // Returns true after hiding the sheet.
    private fun onDismiss(): Boolean {
        hideBottomSheet()
        return true
    }

    private fun onRefresh() {
        reload()
    }

    // Also emits on successEvents, which is the same flow as closeJalvedorEvent.
    private fun dismissSuccessDialog() {
        hideBottomSheet()
        onSuccessDialogDismissed()
    }

    private fun runIfNotAnonymous(action: () -> Unit) = runIfLoggedIn(action)

    // Settings open only for a signed-in user, like every other account action.
    private fun runIfAllowed(action: () -> Unit) = runIfLoggedIn(action)

    private fun resetAcceptState() {
        acceptFlag.value = false
    }

    private fun handleError(error: Throwable) = handleApiError(error)

    // Null or empty lists are ignored.
    private fun showMessages(messages: List<JalvedorMessage>?) {
        messages?.takeIf { it.isNotEmpty() }?.let { jalvedorInteractor.showMessages(it) }
    }

    // The flag is set before processing, so the onFinished step that follows keeps the overask
    // data.
    private suspend fun acceptSucceeded(jalvedorData: JalvedorData?, result: JalvedorAcceptResult) {
        acceptFlag.value = true
        processAcceptData(jalvedorData, result)
    }

    // The changes-handling type is set again only when it differs from the interactor's, which
    // avoids a redundant update.
    private fun updateJalvedorState(jalvedorData: JalvedorData?, changesHandlingType: ChangesHandlingType, overask: OveraskData?, accepted: Boolean) {
        jalvedorDataState.value = jalvedorData
        if (accepted) overaskData = overask
        if (changesHandlingType != jalvedorInteractor.changesHandlingType) setChangesHandlingType(changesHandlingType)
    }

    // Stores the overask data first, so the share button can use it.
    private fun showBetPlaced(jalvedorData: JalvedorData, overask: OveraskData?, result: ShareJalvedorResult) {
        overaskData = overask
        showBottomSheetSuccess(jalvedorData, overask, result)
    }

    // Without overask data nothing is shared. The share job is kept in activeJob so the cancel
    // button can stop it.
    private fun showTicketBottomSheet(jalvedorData: JalvedorData, overask: OveraskData?) {
        val overaskValue = overask ?: return
        activeJob = onShareToEvlaFen(jalvedorData, overaskValue)
    }

    // Stores the hash before opening the ticket detail.
    private fun setTicketHashedNumber(jalvedorId: String, hashedNumber: String, ticketSource: TicketSource) {
        lastJalvedorHashState.value = hashedNumber
        onShowDetailClicked(jalvedorId, hashedNumber, ticketSource)
    }

    // With overask data it recreates through the overask sheet. Null does nothing.
    private fun loadCombinations(overask: OveraskData?) {
        overask?.let { onRecreateClicked(it) }
    }

    private fun onDeleteJalvedor(jalvedor: JalvedorData) = clear(jalvedor)

    private fun onBonusRecreate() {
        reload()
    }

    // The sheet is hidden before the chosen kind is reported.
    private fun onPaymentKindSelected(
        jalvedor: JalvedorData,
        balances: BalancesData,
        user: UserState,
        kind: PaymentKind,
        onPaymentTypeChanged: (PaymentKind) -> Unit,
    ) {
        hideBottomSheet()
        onPaymentTypeChanged(kind)
    }

    private fun onPaymentKindsDismissed() = hideBottomSheet()

    private fun selectBonus(bonus: JalvedorBonus) = onEligibleClicked(bonus)

    // Both outcomes are reported, and only success reloads the jalvedor.
    private fun onBonusEligibilityChecked(bonus: JalvedorBonus, success: Boolean) {
        trackBonusActivationResult(bonus, success)
        if (success) reload()
    }

    private fun notifyBonusResult(bonusName: String, bonusType: String, eligibilityType: String, success: Boolean) {
        analytics.trackJalvedorOpen(bonusName, if (success) "success" else "failure", bonusType, eligibilityType, analyticsIndex())
    }

    private fun showBonusesLoading() {
        bonusesLoading.value = true
    }

    private fun hideBonusesLoading() {
        bonusesLoading.value = false
    }

    // A null message is shown as INTERNAL_ERROR.
    private fun showBonusError(message: String?) {
        publishBonusError(message ?: "INTERNAL_ERROR")
    }

    private fun getBonusErrorDetails(throwable: Throwable): BonusErrorDetails? = parseBonusErrorDetails(throwable)

    private fun refreshBonuses() = loadShop58Bonuses()

    private fun resolveBuyCallResult(id: String, action: JalvedorAction) = resolveBuyCall(id, action)

    // A failed bonus buy: the action of that bonus is reset and the error shown.
    private fun resolveBuyCall(responseCode: String?, betError: String?) {
        // A null code matches actions titled with an empty string. The matching action is set to
        // retry, and the error text, if any, is shown.
        resolveBuyCall(responseCode.orEmpty(), JalvedorAction.RetryAction.instance)
        betError?.let { showBonusError(it) }
    }

    // Only a typed action that holds a bonus button has an id, which is the button's title. Every
    // other action has a null id.
    private val JalvedorAction.id: String?
        get() = ((this as? JalvedorAction.TypedAction)?.actionType as? BonusAction.BonusButton)?.title

    // Stores the overask data so the share and accept paths can use it.
    private fun updateOveraskBonusState(data: OveraskData) {
        overaskData = data
    }

    private fun showOveraskTab(data: OveraskData) = showOverask(data)

    // Drops the overask data and closes the sheet the overask opened.
    private fun onOveraskThresholdReset() {
        overaskData = null
        hideBottomSheet()
    }

    private fun rejectOverask(overaskStatusId: String) = declineOverask(overaskStatusId)

    private fun openLegMatch(leg: LegData) = openMatchDetail(leg)

    private fun trackLiveEvent(leg: LegData) = openLiveMatch(leg)

    // Example: a pending id "42" with a leg whose id prints as 42 gives "42". No such leg gives
    // null.
    private fun applyPendingLeg(legId: String, jalvedorData: JalvedorData?) {
        pendingScrollTarget = jalvedorData?.legs?.firstOrNull { it.legId.toString() == legId }?.legId?.toString()
    }

    // Any ERROR message, whether in the message list or on the jalvedor, blocks placing. Example:
    // one INFO and one ERROR message block it, while only INFO messages do not.
    private fun hasBlockingMessages(jalvedorData: JalvedorData, messages: List<JalvedorMessage>): Boolean =
        (messages + jalvedorData.messages.orEmpty()).any { it.severity == JalvedorMessage.Severity.ERROR }

    // Inactive-leg messages remove their legs, and every other message goes to
    // MessageActionHandler.
    private suspend fun handleJalvedorMessage(message: JalvedorMessage, jalvedorData: JalvedorData) {
        if (!handleInactiveLegMessage(message)) {
            MessageActionHandler(message, this, jalvedorData).invoke()
        }
    }

    private suspend fun updateJalvedorAfterPriceChange(jalvedor: JalvedorData) = updateChangedOdds(jalvedor)

    // Example: with the default delay, the pager collapses 8000 ms after the last new message that
    // needed it.
    private fun startMessageAutoClose() {
        _messageAutoCloseJob?.cancel()
        _messageAutoCloseJob = viewModelScope.launch {
            delay(getCloseSuccessSheetDelayMs().toLong())
            _isMessageExpandedState.value = false
        }
    }

    // The OTP accept is sent with a fresh transaction id, made before the payment page opens.
    private fun generateAndSetIv(siteId: String?) {
        pendingMessage = jalvedorInteractor.generateTransactionId()
    }

    // Settings state is updated first, and then a default stake such as 10.0 is shown as "10.0"
    // and parsed.
    private fun applyDefaultAmount(settings: CombinedJalvedorDefaultSettingsData) {
        updateSettingsState(settings)
        settings.jalvedorUserSettings?.defaultStakeAmount?.let { onAmountChanged(it.toString()) }
    }

    // Applies the odds-changes setting when the current handling is IGNORE.
    private fun applyDefaultChangesHandling(settings: CombinedJalvedorDefaultSettingsData) = applyOddsChangesSettings(settings)

    // The saved settings carry no payment kind or acceptance of their own: their two advanced-mode
    // flags pick the combinations tab and whether the legs start expanded.
    private fun applyDefaultPaymentKind(settings: CombinedJalvedorDefaultSettingsData) = setCombinationsTabFromSettings(settings)

    // Sets the leg visibility from the saved advanced mode.
    private fun applyDefaultAcceptance(settings: CombinedJalvedorDefaultSettingsData) = updateLegVisibility(settings)

    // The init block starts these while the properties declared after it are not yet set, so each
    // observer starts on the main dispatcher's next turn, once the view model is fully built.
    private fun afterInit(start: () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) { start() }
    }

    private fun startJalvedorObserver() = afterInit { subscribeToOveraskState() }

    private fun startMessagesObserver() = afterInit { jalvedorAmountChangeSubscribe() }

    private fun startUserObserver() = afterInit { bonusesSubscribe() }

    private fun startSettingsObserver() = afterInit { subscribeToSettings() }

    // Loads the shop bonuses, then shows each non-null bonus detail state as a sheet.
    private fun startBonusesObserver() = afterInit {
        loadShop58Bonuses()
        bonusStateFlow.filterNotNull().onEach { showBonusDetail(it as JalvedorUiState.Content) }.launchIn(viewModelScope)
    }

    private fun startNavigationObserver() = afterInit { preselectTabSubscribe() }

    private fun startResultObserver() = afterInit { textAmountChangeSubscribe() }


    // Callbacks of the screen sections (see data) and members the handler classes call.

    fun onMessageAction(jalvedorData: JalvedorData?): Job = viewModelScope.launch {
        // Reads the message at the pager's index from messagesFlow at the moment of the tap. An
        // index past the end does nothing.
        val message = messagesFlow.value.getOrNull(_topMessageIndex.value) ?: return@launch
        MessageActionHandler(message, this@JalvedorViewModel, jalvedorData).invoke()
    }

    // Collapses the pager and keeps it at the given index.
    private fun onMessageClose(index: Int) {
        _isMessageExpandedState.value = false
        _topMessageIndex.value = index
    }

    // Example: tapping the shown message flips the expanded flag, and tapping another message
    // expands the pager and moves it there.
    private fun onMessageExpandToggle(index: Int) {
        if (_topMessageIndex.value == index) {
            _isMessageExpandedState.update { !it }
        } else {
            _isMessageExpandedState.value = true
            _topMessageIndex.value = index
        }
    }

    // A retail jalvedor goes to the branch; otherwise it is paid, through the one-time payment when
    // the wallet is too low.
    private fun onPlaceBetClick(isRetail: Boolean, jalvedorData: JalvedorData, toPay: Double, isBlocked: Boolean) {
        if (isBlocked) return
        // The one-time payment is decided from the current messages at the time of the click.
        FooterConfirmAction(this, isRetail, jalvedorData, toPay, isWalletOtpRequired(jalvedorData, messagesFlow.value)).invoke()
    }

    // Shows the summary sheet for this jalvedor.
    private fun onFooterInfoClick(jalvedorData: JalvedorData) = showSummary(jalvedorData)

    private fun onLegsVisibilityToggle() = onChangeLegVisibility()

    // Opens the delete confirmation for the current jalvedor. Without one it does nothing.
    private fun onClearClick() {
        handledJalvedor.value?.let { onDeleteClicked(it) }
    }

    // Shares only when overask data is stored and a jalvedor is given.
    private fun onShareClick(jalvedorData: JalvedorData?) {
        val overask = overaskData ?: return
        jalvedorData?.let { onShareToEvlaFen(it, overask) }
    }

    private fun onSettingsClick() = onSettings()

    private fun onCloseClick() = dismissNavigator()

    // Starts the mini-scoreboard updates again.
    private fun onMiniScoreboardClick() {
        viewModelScope.launch { miniScoreboardInteractor.subscribeUpdates() }
    }

    private fun onLegClick(leg: LegData) = handleLegProduct(leg)

    private fun onLegRemoveClick(leg: LegData) {
        onRemoveLegClicked(leg)
    }

    // Moves the leg into or out of the fixed group of the current jalvedor.
    private fun onLegLockClick(leg: LegData) {
        handledJalvedor.value?.let { onLegFixClicked(it, leg) }
    }

    private fun onEventClick(leg: LegData) = openMatchDetail(leg)

    private fun onLegDetailClick(leg: LegData) = openMatchDetail(leg)

    private fun onBonusTabClick(tab: BonusTab) = onBonusTabSelected(tab)

    private fun onBonusClick(bonus: JalvedorBonus) = onEligibleClicked(bonus)

    private fun onBonusRemoveClick(bonus: JalvedorBonus) = onEligibleClicked(bonus)

    // Opens the detail of an active bonus with ACTIVATE, price 0 and no date or description.
    private fun onBonusInfoClick(bonus: JalvedorBonus) =
        bonusAction(bonus.bonusDefinitionId.orEmpty(), bonus.bonusId.orEmpty(), 0.0, null, null, true, BonusTab.ACTIVE, BonusDetailActionType.ACTIVATE)

    // Example: with 1 and 3 selected, clicking 3 leaves 1 and clicking 2 adds 2. The new selection
    // is also published so the screen rebuilds.
    private fun onCombinationClick(index: Int) {
        val selected = combinationSelection?.selectedIndexes.orEmpty()
        combinationSelection = CombinationSelection(if (index in selected) selected - index else selected + index)
        _combinationSelectionState.value = combinationSelection
    }

    private fun onCombinationsTabClick(tab: CombinationsTab) = setCombinationsTab(tab)

    // Each system's index and enabled flag become a group item, so the last-group rule of
    // onJalvedorGroupSelected applies.
    private fun onCombinationGroupClick(index: Int) {
        handledJalvedor.value?.let { data ->
            onJalvedorGroupSelected(index, data.stake?.combi?.systems.orEmpty().map { JalvedorGroupItem(it.index, it.enabled) })
        }
    }

    private fun onCombinationsInfoClick() = onCombinationsHideShowClicked()

    private fun onCombinationsSummaryClick(event: BreakdownEvent) = showListOfCombinations(event)

    // Shows the summary of the stored jalvedor. Without one it does nothing.
    private fun onFalcSummaryClick() {
        jalvedorDataState.value?.let { showSummary(it) }
    }

    private fun onStakeChange(value: String) = onAmountChanged(value)

    private fun onQuickStakeClick(value: Double) = onQuickBetClicked(value.toString())

    // A null user reaches openPaymentKinds as null and is treated as not logged in.
    private fun onPaymentKindClick(jalvedorData: JalvedorData?, user: User?) =
        openPaymentKinds(jalvedorData, user) { handlePaymentKind(it) }

    private fun onChangesHandlingClick() = onSettings()

    // Nothing typed (the field's first report of its focus) leaves the jalvedor's stake as it is.
    private fun onStakeDone(stake: StakeInput) {
        if (stake.value.isNotBlank()) updateAmount(stake.value)
    }

    private fun onSwitchToggle(value: Boolean) = onRetailSwitchClicked(value)

    // Unlike onStakeDone, blank text is sent too, and it arrives as 0.0.
    private fun onStakeSubmit(stake: StakeInput) {
        updateAmount(stake.value)
    }

    /** The stake last typed, used as the jalvedor amount of analytics. */
    val quickStakeAmountState: Double get() = _jalvedorState.value.amount.orZero()

    /** The ids of the legs on the jalvedor, as analytics counts them. */
    val legsFlow: Int get() = jalvedorDataState.value?.legs.orEmpty().size

    val isRetailChannel: MutableStateFlow<Boolean> get() = _isRetail

    val balanceState: MutableStateFlow<BonusTab> get() = bonusTabState

    // Stores the jalvedor first so that onPrepare finds its id.
    fun showBranchMode(jalvedor: JalvedorData) {
        jalvedorDataState.value = jalvedor
        onPrepare()
    }

    fun placeBet(jalvedor: JalvedorData, stake: Double, isOtp: Boolean) {
        onPay(jalvedor, stake, isOtp)
    }

    // Stores the jalvedor and opens the settings sheet, whose close hides it.
    fun showSummary(jalvedor: JalvedorData) {
        jalvedorDataState.value = jalvedor
        bottomSheetState.value = JalvedorDialog.Settings { hideBottomSheet() }
    }

    fun onInfoClicked() = onSettings()

    // The stored pending message is the transaction id, and null is sent as empty.
    fun confirmJalvedor(jalvedor: JalvedorData) {
        acceptFlow(jalvedor, false, pendingMessage)
    }

    // Example: a quick stake of 12.5 is shown as "12.5" with the amount 12.5. The token becomes
    // the next accept's transaction id.
    fun applyPreparedJalvedor(jalvedorId: String, jalvedorToken: String, quickStakeAmountState: Double) {
        pendingMessage = jalvedorToken
        _jalvedorState.value = StakeInput(quickStakeAmountState.toString(), quickStakeAmountState)
        pendingMessageId = jalvedorId
    }

    fun onBonusBought(bonusId: String?, bonusDefinitionId: String?) {
        resolveBonusBuyCall(bonusId, bonusDefinitionId)
    }

    fun activateBonus(bonusId: String, bonusName: String?, eligibilityType: String, bonusType: String) =
        acceptBonus(bonusId, bonusName.orEmpty(), eligibilityType, bonusType)

    fun buyBonus(bonusId: String, bonusName: String?, outcome: Double?, price: Double) =
        setShop58Bonuses(bonusId, bonusName.orEmpty(), outcome, price)

    /** Opens the detail of a bonus. */
    fun bonusAction(
        bonusDefinitionId: String,
        bonusId: String,
        price: Double,
        expirationDate: String?,
        description: String?,
        isActive: Boolean,
        tab: BonusTab,
        actionType: BonusDetailActionType?,
    ) = onBonusClicked(
        bonusDefinitionId,
        bonusId,
        price,
        expirationDate.orEmpty(),
        description.orEmpty(),
        isActive,
        tab,
        actionType ?: BonusDetailActionType.ACTIVATE,
    )

    // Without a jalvedor nothing happens, and a null user counts as not logged in. Each balances
    // result is handled by PaymentKindHandler in its own coroutine.
    fun openPaymentKinds(jalvedorData: JalvedorData?, user: UserState?, onPaymentTypeChanged: (PaymentKind) -> Unit) {
        val data = jalvedorData ?: return
        val userState = user ?: UserState.NotLoggedIn.INSTANCE
        onPaymentKind(data, userState) { result ->
            viewModelScope.launch {
                PaymentKindHandler(data, this@JalvedorViewModel, userState, onPaymentTypeChanged).invoke(result as ExecutionResult<*>)
            }
        }
    }

    fun handlePaymentKind(paymentKind: PaymentKind) = onCurrencyChanged(paymentKind)

    // When there are no balances, the requested kind is reported at once without a sheet.
    fun applyPaymentKinds(
        data: JalvedorData?,
        balances: BalancesData?,
        user: UserState,
        requestedPaymentKind: PaymentKind,
        onPaymentKindEvent: (PaymentKind) -> Unit,
    ) {
        val jalvedor = data ?: return
        if (balances == null) {
            onPaymentKindEvent(requestedPaymentKind)
            return
        }
        processPaymentKind(jalvedor, balances, user, requestedPaymentKind, onPaymentKindEvent)
    }

    suspend fun updateOdds(data: JalvedorData) = updateChangedOdds(data)

    suspend fun handleLegsNotActive(message: JalvedorMessage) = handleInactiveLegMessage(message)

    fun showOtpPrompt() = updateAmountToPay()

    /** Where messages send the user: an IMS error is shown as a message of the jalvedor. */
    val messageNavigator = MessageNavigator()

    inner class MessageNavigator {
        fun onImsError() = publishMessages(null)
    }

    fun onPaySuccess(stake: Double) = startOtpFlow(stake)

    // Given a jalvedor, its changed odds are sent. Without one the jalvedor reloads, unless the
    // call comes from login.
    fun updateJalvedor(updateOdds: JalvedorData?, isFromLogin: Boolean) {
        if (updateOdds != null) {
            viewModelScope.launch { updateChangedOdds(updateOdds) }
        } else if (!isFromLogin) {
            reload()
        }
    }

    val paymentKindSelection = PaymentKindSelection()

    /** The payment kind picked on the jalvedor; reset goes back to credit. */
    inner class PaymentKindSelection {
        // handledJalvedor sets the kind from the next jalvedor, which replaces this reset.
        fun reset() {
            _paymentKindState.value = PaymentKind.CREDIT
        }
    }

    // Hides the sheet and reloads so the new settings apply.
    fun onSettingsChanged() {
        hideBottomSheet()
        reload()
    }

    suspend fun shareBetUseCase(code: String): ShareJalvedorResult = shareToEvlaFenUseCase(code)

    fun handleShareResult(jalvedorData: JalvedorData, overaskData: OveraskData, result: ShareJalvedorResult) =
        showBottomSheetSuccess(jalvedorData, overaskData, result)

    val bonusDetailState: MutableStateFlow<ExecutionResult<*>> get() = _isBonusLoadingExec

    // Both overloads take an Int and a List, which look the same on the JVM. The JvmName keeps
    // their JVM signatures apart. Null keys are dropped.
    @JvmName("onJalvedorGroupKeysSelected")
    fun onJalvedorGroupSelected(groupIndex: Int, keys: List<MessageDetailKey?>) =
        onJalvedorGroupSelected(groupIndex, keys.filterNotNull())


    // The bonus detail sheet (see BonusClickedHandler).

    private fun onBonusDetailLoaded(
        result: ExecutionResult<BonusDetailResponse>,
        detailActionType: BonusDetailActionType,
        bonusId: String,
        bonusDefinitionId: String,
        tab: BonusTab,
        eligibilityType: String,
        bonusType: String,
        isDetailOnly: Boolean,
        price: Double,
    ) {
        // Each detail result is handled by BonusClickedHandler in its own coroutine.
        viewModelScope.launch {
            BonusClickedHandler(
                detailActionType, this@JalvedorViewModel, bonusId, bonusDefinitionId, tab, eligibilityType, bonusType, isDetailOnly, price,
            ).invoke(result)
        }
    }

    // Each new bonus detail is shown as a sheet; closing it clears the detail.
    private fun showBonusDetail(content: JalvedorUiState.Content) {
        // Closing the sheet calls onBonusDetailShown without ids, which clears the detail and
        // reloads nothing.
        bottomSheetState.value = JalvedorDialog.BonusDetail(content.state) { onBonusDetailShown(null, null) }
    }

    /** Closes the bonus detail; with ids, the detail of that bonus is loaded again instead. */
    fun onBonusDetailShown(bonusId: String?, bonusDefinitionId: String?) {
        // The detail is cleared and the sheet hidden before any reload starts.
        bonusStateFlow.value = null
        hideBottomSheet()
        if (bonusId != null || bonusDefinitionId != null) reloadBonusDetail(bonusId, bonusDefinitionId)
    }

    fun onJalvedorEvent() = onBonusDetailShown(null, null)

    // Reloads with the current bonus tab, marked as not active, using ACTIVATE.
    fun reloadBonusDetail(bonusId: String?, bonusDefinitionId: String?) {
        bonusAction(bonusDefinitionId.orEmpty(), bonusId.orEmpty(), 0.0, null, null, false, bonusTabState.value, BonusDetailActionType.ACTIVATE)
    }

    /** Replaces the action of the bonus [bonusId] (e.g. closes it once its detail is loading). */
    fun sendJalvedorAction(bonusId: String, action: JalvedorAction) = resolveBuyCall(bonusId, action)


    // Amounts are formatted with a fixed number of fraction digits, in either argument order.
    private fun NumberFormatter.format(value: Double, useDecimalAsDot: Boolean, digits: FractionDigits): String =
        formatFixed(value, digits, useDecimalAsDot)

    // Both argument orders call formatFixed with the same values.
    private fun NumberFormatter.format(value: Double, digits: FractionDigits, useDecimalAsDot: Boolean): String =
        formatFixed(value, digits, useDecimalAsDot)


    // The branches (shop locator) page and the ticket detail, through the jalvedor navigator.
    // The navigator's onSubmit starts the branches (Navigation.branchesUri).
    private fun JalvedorNavigator.showBranches() = onSubmit()

    private fun JalvedorNavigator.showTicketDetail(jalvedorId: String, hashedNumber: String, origin: BHDetailsOrigins) =
        openBetDetails(jalvedorId, hashedNumber, origin)


    // The result sheets: a prepared (QR) jalvedor and a placed one.
    @Suppress("LongParameterList")
    private fun JalvedorResultMapper.mapSuccessQr(
        data: JalvedorTemplateData,
        overask: OveraskData?,
        onShowBranches: () -> Unit,
        onRecreate: () -> Unit,
        onBonusRecreate: () -> Unit,
        onRefresh: () -> Unit,
    ) = successQr(data, overask, onShowBranches, { _, _ ->
        // The prepared ticket's detail, by the number and token that the store answered.
        onShowDetailClicked(data.jalvedorNumber.orEmpty(), data.jalvedorToken.orEmpty(), TicketSource.RETAIL)
    }, { onRecreate() }, onRefresh)

    // Missing overask data is replaced with a default OveraskData before the success sheet is
    // mapped.
    @Suppress("LongParameterList")
    private fun JalvedorResultMapper.map(
        data: JalvedorData,
        overask: OveraskData?,
        index: Int,
        result: ShareJalvedorResult,
        onShareToEvlaFen: () -> Unit,
        onShowDetail: (String, String) -> Unit,
        onRecreate: () -> Unit,
        onCancelClick: () -> Unit,
        onInfoCardClick: () -> Unit,
    ) = success(data, overask ?: OveraskData(), index, result, { onShareToEvlaFen() }, onShowDetail, { onRecreate() }, onCancelClick, onInfoCardClick)


    // Alias of handledJalvedor, which is separate from jalvedorDataState.
    private val jalvedorData: StateFlow<JalvedorData?> get() = handledJalvedor

    // The tab that openBonusTab uses for these terms.
    private val TermsNavigationData.bonusTab: BonusTab get() = bonusTabSelected

    // The default settings the user saved, as the settings repository stores them.
    private fun SettingsRepository.combinedDefaultSettings(): Flow<CombinedJalvedorDefaultSettingsData> =
        observe().filterIsInstance<CombinedJalvedorDefaultSettingsData>()

    // The shop tab is preselected when the jalvedor has no bonuses of its own but the shop offers some.
    @Suppress("UNUSED_PARAMETER")
    private fun preselectTab(user: UserState, tab: Int?) = preselectTab(jalvedorDataState.value, shop58BonusesFlow.value, this)

    // Passes this view model to the shared share routine.
    private suspend fun shareToEvlaFen(overaskData: OveraskData, jalvedorData: JalvedorData) =
        shareToEvlaFen(overaskData, this, jalvedorData)


    /** The sheet or dialog the screen shows (null: none); the screen renders it as a bottom sheet. */
    val navigationEvents: StateFlow<JalvedorDialog?> get() = bottomSheetState
}
