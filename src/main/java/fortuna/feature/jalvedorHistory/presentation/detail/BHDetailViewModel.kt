/*
 * Backs a ticket detail screen. It loads a display config, subscribes to a detail stream and
 * combines both with banner, share, login and avatar state into an ordered list of content
 * sections. Three execution states (the config load, the detail stream and manual refresh) feed
 * one loading flag and one error. The state property layers these over the combined data to pick
 * loading, error or content. Actions wired into the sections (copy, cancel, delete, share, early
 * cashout) run use cases and report back through ticketAction dialogs, eventState messages or
 * navigation. onStart subscribes detail updates and onStop cancels them.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.barcode.data.BarcodeGenerator
import fortuna.core.jalvedor.domain.JalvedorFeatureResettledEnabledUseCase
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.domain.JalvedorImporter as CopyLegUseCase
import fortuna.core.jalvedor.domain.bindExecutionState
import fortuna.core.jalvedor.domain.executeAsFlow
import fortuna.core.jalvedor.domain.executionError
import fortuna.core.jalvedor.domain.isExecutionLoading
import fortuna.core.jalvedor.domain.mutableExecutionState
import fortuna.core.jalvedor.domain.onExecutionError
import fortuna.core.jalvedor.domain.onExecutionSuccess
import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig
import fortuna.core.jalvedor.model.jalvedor.LegImportRequest
import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.jalvedor.model.earlycashout.JalvedorDetail
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.jalvedor.ui.Card as BHDetailInfo
import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.core.jalvedorHistory.data.BHDetailDto
import fortuna.core.jalvedorHistory.data.JalvedorDetailBonusDto
import fortuna.core.jalvedorHistory.data.JalvedorHistoryResultDto
import fortuna.core.jalvedorHistory.data.JalvedorTypeDto
import fortuna.core.jalvedorHistory.data.SalesChannelDto
import fortuna.core.brand.model.Brand
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.config.data.ContactFormSubject
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.convertToCurrencyCode
import fortuna.core.utils.combine7 as combineFlows
import fortuna.core.utils.stateInViewModel
import fortuna.feature.jalvedorHistory.domain.BHDetailActionButtonType
import fortuna.feature.jalvedorHistory.domain.BHDetailDialogOrigin
import fortuna.feature.jalvedorHistory.domain.BHDetailMiniscoreboardInteractor
import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin
import app.avatar.AvatarListItem
import melnotro.barcode.BarcodeRenderer
import app.jalvedor.usecase.CancelJalvedorUseCase
import melnotro.jalvedor4.BHDetailActionButton
import melnotro.jalvedor4.BHDetailBonus
import melnotro.jalvedor4.BHDetailConfigLoader
import melnotro.jalvedor4.BHDetailInfoMessage
import melnotro.jalvedor4.BHDetailLeg
import melnotro.jalvedor4.BHDetailPair
import melnotro.betsliphistory.JalvedorHistoryAnalytics
import melnotro.betsliphistory.JalvedorHistoryDetailAnalytics as BHDetailsScreen
import melnotro.legs.LegAnalytics
import melnotro.jalvedor4.JalvedorHistoryNavigator
import melnotro.jalvedor4.JalvedorInspirationLoader
import melnotro.jalvedor4.ChannelAccessChecker
import melnotro.jalvedor4.FinancialSummaryBuilder
import melnotro.jalvedor4.LegData
import melnotro.jalvedor4.BHDetailWithScoreboard as LegData2
import melnotro.bhdetailevent.BHDetailEvent
import melnotro.jalvedor3.LightTicketPreview as BHDetailShareData
import app.jalvedor.detail.JalvedorDetailMapper as BHDetailActionButtonsMapper
import app.jalvedor.detail.JalvedorHistoryDetailArgs
import melnotro.bottomsheet.ConfirmationBottomSheetState
import melnotro.dialog.DismissAction
import app.logging.BrandProvider as LoadBrandUseCase
import melnotro.earlycashout.EarlyCashOutResult as EarlyCashoutResult
import melnotro.earlycashout.SnackbarStateMapper as EarlyCashoutSnackbarMapper
import app.content.FlowSupplier
import app.content.UserStateResetter
import melnotro.currency.CurrencyFormatter
import melnotro.dateformat.DateFormatter
import melnotro.earlycashout.EarlyCashoutState
import cz.pelvalin.fortuna.cz.R
import app.ui.lazy.LifecycleCallbacks
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import app.profile.HotUserConfig
import app.profile.ProfileBrandSync
import app.profile.ProfileObserver
import app.session.AnalyticsTracker
import melnotro.sharebetslip.ShareJalvedorMapper
import melnotro.state.ViewStateStore
import app.urlresult.JalvedorAction
import app.urlresult.CopyTicketUseCase
import app.urlresult.DeleteTicketUseCase
import app.urlresult.ResettledChecker
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * bhdData supplies the screen arguments: hashedTicketNumber and source key the detail
 * subscription, refreshes, sharing and early cashout. legacyAllowed forces COMBINED in
 * openJalvedor and is negated into the legacy flag for leg and whole-ticket copies.
 * LifecycleCallbacks lets the screen's start and stop drive the detail subscription.
 */
class BHDetailViewModel(
    loadBrand: LoadBrandUseCase,
    private val string: Localiser,
    private val bhDetailInteractor: JalvedorInspirationLoader,
    private val miniscoreboardInteractor: BHDetailMiniscoreboardInteractor,
    internal val jalvedorNavigation: JalvedorHistoryNavigator,
    private val dateFormat: DateFormatter,
    private val barcode: BarcodeRenderer,
    private val createFinancialData: FinancialSummaryBuilder,
    private val dualCurrencyConfig: DualCurrencyConfig,
    private val mapper: BHDetailLegMapper,
    private val actionButtonsMapper: BHDetailActionButtonsMapper,
    private val ticketBreakdownMapper: JalvedorDetailMapper,
    private val cashoutMapper: EarlyCashoutMapper,
    private val copyLegUseCase: CopyLegUseCase,
    private val copyTicketUseCase: CopyTicketUseCase,
    private val cancelJalvedorUseCase: CancelJalvedorUseCase,
    private val liveNavigation: AnalyticsTracker,
    private val currencyParser: CurrencyParser,
    private val earlyCashoutSnackbarMapper: EarlyCashoutSnackbarMapper,
    private val deleteRetailTicketUseCase: DeleteTicketUseCase,
    private val persistentDataProvider: ViewStateStore,
    private val evlaFenShare: JalvedorAction,
    private val shareJalvedorResultInfoCardMapper: ShareJalvedorMapper,
    private val resettledTagUseCase: ResettledChecker,
    private val resettledEnabledUseCase: JalvedorFeatureResettledEnabledUseCase,
    private val observeIsUserLoggedIn: FlowSupplier,
    private val notFinishedRegistrationMessage: ChannelAccessChecker,
    private val refreshUser: UserStateResetter,
    private val numberFormat: NumberFormatter,
    private val currencyFormat: CurrencyFormatter,
    private val legacyAllowed: Boolean,
    private val analyticsController: BHDetailsScreen,
    private val bhDetailConfigUseCase: BHDetailConfigLoader,
    private val bhdData: JalvedorHistoryDetailArgs,
    private val loadAvatarList: ProfileBrandSync,
    private val observeAvatarList: ProfileObserver,
    private val isHotUserEnabled: HotUserConfig,
    private val copyConfirmationUseCase: CopyConfirmationUseCase,
    private val legAnalytics: LegAnalytics,
    private val historyAnalytics: JalvedorHistoryAnalytics,
) : ViewModel(), LifecycleCallbacks {
    // Token of the loaded ticket, rewritten in createLegData on every rebuild. The leg copy
    // request reads it, and the delete action does nothing while it is null.
    private var jalvedorToken: String? = null
    // Set when a RegistrationNotFinished result arrives while that state is already held;
    // shareToEvlaFen clears it before each request. When true, createEvlaFenInfoMessage passes the
    // state's timestamp on to the card mapper.
    private var isRegistrationNotFinishedRepeated = false

    // Loaded once at construction and handed to most sections and to profile navigation.
    val brand: Brand = loadBrand.loadBrand()

    // These three execution states track the config load in init, the detail stream in
    // getBHDetailData and refreshBHDetailData; _dialogState and _ticketShareState merge all three.
    private val _jalvedorTicket = mutableExecutionState()
    private val _miniscoreboards = mutableExecutionState()
    private val _ticketConfig = mutableExecutionState()
    // Holds the loaded display config, not a leg; null until the load succeeds, and every section
    // builder accepts a null config.
    private val _leg = MutableStateFlow<BHDetailConfig?>(null)
    // Latest detail from the stream; while it is null, data stays in LoadingState.
    private val _originData = MutableStateFlow<LegData2?>(null)
    // Holds the inspiration count text from getTicketInspirationCount; it starts empty, which
    // createHeaderData treats as not loaded yet.
    private val _jalvedorCode = MutableStateFlow("")
    // Holds the stored banner dismissal timestamp, not a login flag. shareToClubBannerDismissed
    // pushes a fresh value so data recombines and the banner check runs again.
    private val _isUserLoggedIn = MutableStateFlow(persistentDataProvider.getTimestamp())
    // Last share-to-arena result, or the RegistrationNotFinished set by checkRegistrationFinished;
    // Unknown means no card.
    private val _evlaFenShareState = MutableStateFlow<ShareJalvedorResult>(ShareJalvedorResult.Unknown)
    // True while any of the three executions is loading.
    private val _dialogState = isExecutionLoading(_jalvedorTicket, _miniscoreboards, _ticketConfig)
    // Shared flow with no replay, so a payload emitted while nothing collects is dropped.
    private val finished = MutableSharedFlow<BHDetailShareData>()
    val shareFinishedSuccess: Flow<BHDetailShareData> = finished
    // Error from any of the three executions, or null. state only shows it while no DataState
    // exists.
    private val _ticketShareState = executionError(_jalvedorTicket, _miniscoreboards, _ticketConfig)
    // Current dialog: a confirmation sheet, an EarlyCashout state or whatever
    // copyConfirmationUseCase posts; null means none is open.
    private val _ticketActionResult = MutableStateFlow<DismissAction?>(null)
    val ticketAction: StateFlow<DismissAction?> = _ticketActionResult
    // One-shot message or early cashout snackbar; the screen calls clearEvent once it has handled
    // it.
    private val events = MutableStateFlow<BHDetailEvent?>(null)
    val eventState: StateFlow<BHDetailEvent?> = events
    // Toolbar title, set by updateBHDetailData only when bhdData.isShowToolbar is true.
    val eventData = MutableStateFlow<String?>(null)

    // Kotlin runs initialisers in declaration order, so this block runs before data and state
    // below exist; it only touches flows declared above it.
    init {
        // The config loads on IO and a success stores it in _leg. Binding to _jalvedorTicket makes
        // its loading and failure count toward the screen state.
        executeAsFlow { bhDetailConfigUseCase.invoke() as BHDetailConfig? }
            .flowOn(Dispatchers.IO)
            .onExecutionSuccess { config -> _leg.update { config } }
            .bindExecutionState(_jalvedorTicket)
            .launchIn(viewModelScope)
        startLoadAvatarList()
        // Starts collecting the detail stream; the interactor is asked to subscribe to updates in
        // onStart.
        getBHDetailData()
        // Can set RegistrationNotFinished before any detail arrives, so the first build already
        // carries that state.
        checkRegistrationFinished()
    }

    // Rebuilds the whole section list whenever any of the seven inputs changes: each detail
    // emission, count fetch, banner dismissal, share result, login change or avatar update.
    private val data: StateFlow<JalvedorDetailState> =
        combineFlows(
            _leg,
            _originData,
            _jalvedorCode,
            _isUserLoggedIn,
            _evlaFenShareState,
            observeIsUserLoggedIn.invoke() as Flow<Boolean>,
            observeAvatarList.observeProfile() as Flow<Map<String, AvatarListItem>>,
        ) { config, ticket, inspirationCount, bannerDismissedAt, shareState, isUserLoggedIn, avatars ->
            if (ticket == null) {
                // Without a detail the screen loads, whatever the other inputs hold.
                JalvedorDetailState.LoadingState.INSTANCE
            } else {
                // Avatars are keyed by the raw username; a missing username or one absent from the
                // map gives null, so the header's hot-user flag is false.
                val avatar = ticket.detail.customerUsername?.let { avatars[it] }
                // The loading flag here is always false; state replaces it with the merged
                // execution flag.
                JalvedorDetailState.DataState(
                    false,
                    createBHDetailItems(config, ticket, inspirationCount, bannerDismissedAt, shareState, isUserLoggedIn, avatar),
                )
            }
        }.stateInViewModel(this, JalvedorDetailState.LoadingState.INSTANCE)

    // Order matters. Once data exists, errors and loading only set the flag inside DataState, so a
    // failed refresh keeps the content on screen. Before data arrives, an error wins over loading.
    // Example: detail still null and the config load failed gives ErrorState with a reload button;
    // detail loaded and a refresh running gives DataState(true, items).
    val state: StateFlow<JalvedorDetailState> =
        combine(_dialogState, _ticketShareState, data) { isLoading, error, detailState ->
            when {
                detailState is JalvedorDetailState.DataState -> JalvedorDetailState.DataState(isLoading, detailState.items)
                detailState is JalvedorDetailState.EmptyState ->
                    JalvedorDetailState.EmptyState(
                        string.translate(StringKey.JALVEDOR_HISTORY_NOT_FOUND_TITLE),
                        string.translate(StringKey.JALVEDOR_HISTORY_NOT_FOUND_DELETED_DESCRIPTION),
                    )
                // The reload button calls refreshBHDetailData, whose execution state feeds this
                // same error check.
                error != null ->
                    JalvedorDetailState.ErrorState(
                        R.drawable.ic_error,
                        string.translate(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED),
                        string.translate(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED_DESCRIPTION),
                        ButtonState(string.translate(StringKey.JALVEDOR_HISTORY_RELOAD), null, false, ::refreshBHDetailData),
                    )
                isLoading -> JalvedorDetailState.LoadingState.INSTANCE
                else -> detailState
            }
        }.stateInViewModel(this, JalvedorDetailState.LoadingState.INSTANCE)

    private fun dismissEarlyCashoutDialog() {
        dismissDialog(BHDetailDialogOrigin.EC)
    }

    // Does nothing until a detail has loaded. The payload is built and emitted on IO, and it is
    // marked anonymous when the username is "ANONYMOUS".
    internal fun share() {
        analyticsController.retry()
        _originData.value?.let {
            viewModelScope.launch(Dispatchers.IO) {
                finished.emit(
                    createShareData(
                        it,
                        currencyParser,
                        currencyFormat,
                        numberFormat,
                        "JALVEDOR_DETAIL",
                        it.detail.customerUsername == "ANONYMOUS",
                    ),
                )
            }
        }
    }

    // Hides the banner, stores the current time as its dismissal and re-emits the stored value so
    // data recombines. With isVisible false, shouldShowShareBanner then stays false until the 14
    // days pass.
    internal fun shareToClubBannerDismissed() {
        persistentDataProvider.setVisible(false)
        persistentDataProvider.setTimestamp(System.currentTimeMillis())
        viewModelScope.launch {
            _isUserLoggedIn.emit(persistentDataProvider.getTimestamp())
        }
    }

    // A null ticket number sends nothing. Only a successful call is handled;
    // onShareToEvlaFenResult turns its result into a card, a message or navigation.
    private fun shareToEvlaFen(jalvedorNumber: String?) {
        isRegistrationNotFinishedRepeated = false
        jalvedorNumber?.let {
            executeAsFlow { evlaFenShare.invoke(it) as ShareJalvedorResult }
                .flowOn(Dispatchers.IO)
                .onExecutionSuccess { result -> onShareToEvlaFenResult(result, it) }
                .launchIn(viewModelScope)
        }
    }

    // The ticket-arena banner comes back 14 days after it was dismissed
    private fun shouldShowShareBanner(cashOutTimestamp: Long): Boolean {
        // 86400000L * 14 = 1,209,600,000 ms. The banner shows if the visible flag is set or more
        // time than that has passed since the timestamp, but never while registration is
        // unfinished. Example: isVisible false and a dismissal 1,000,000,000 ms ago gives false.
        return _evlaFenShareState.value !is ShareJalvedorResult.RegistrationNotFinished &&
            (persistentDataProvider.isVisible() || (System.currentTimeMillis() - cashOutTimestamp > 86400000L * 14))
    }

    // Config value 1 always shows the payout row, 0 shows it only when the ticket has a payout
    // time, and any other value or a missing config hides it. Example: 0 with payoutDetailsTime
    // null gives false.
    private fun isPayoutTimeVisible(ticketConfig: BHDetailConfig?, bhTicketData: BHDetailDto?): Boolean {
        if (ticketConfig?.jalvedorInfo?.online?.payoutDetailsTime == 1) return true
        if (ticketConfig?.jalvedorInfo?.online?.payoutDetailsTime == 0) return bhTicketData?.payoutDetailsTime != null
        return false
    }

    // Same three-way rule as isPayoutTimeVisible, applied to timeSettled.
    private fun isSettledTimeVisible(config: BHDetailConfig?, ticket: BHDetailDto?): Boolean {
        if (config?.jalvedorInfo?.online?.timeSettled == 1) return true
        if (config?.jalvedorInfo?.online?.timeSettled == 0) return ticket?.timeSettled != null
        return false
    }

    // True for retail tickets with a winning, voided or early-cashed-out result and no payout time
    // yet. Example: retail and WINNING with payoutDetailsTime null gives true; the same ticket
    // once paid gives false.
    private fun isVisitShopVisible(jalvedorHistory: BHDetailDto?): Boolean {
        val result = jalvedorHistory?.result
        val channelType = jalvedorHistory?.salesChannel == SalesChannelDto.RETAIL
        return (
            result == JalvedorHistoryResultDto.WINNING ||
                result == JalvedorHistoryResultDto.VOIDED ||
                result == JalvedorHistoryResultDto.EARLY_CASHED_OUT
            ) &&
            channelType &&
            jalvedorHistory?.payoutDetailsTime == null
    }

    // Runs on every successful detail emission, so each update logs another render. A missing
    // viewedByOwner is sent as false.
    private fun trackDetailViewed(ticket: LegData2) {
        historyAnalytics.logJalvedorHistoryRendered(
            ticket.detail.product.toString(),
            bhdData.originName,
            ticket.detail.result.toString(),
            ticket.detail.viewedByOwner ?: false,
            null,
        )
    }

    private fun showBHDetailBottomSheetDialog(
        title: StringKey,
        description: StringKey,
        primaryCta: StringKey,
        secondaryCta: StringKey,
        origin: BHDetailDialogOrigin,
        primaryPressed: () -> Unit,
    ) {
        // The callback after the secondary text forwards a tracked flag to dismissDialog; the last
        // callback always dismisses untracked.
        val bottomSheet =
            ConfirmationBottomSheetState(
                string.translate(title),
                string.translate(description),
                string.translate(primaryCta),
                primaryPressed,
                string.translate(secondaryCta),
                { tracked: Boolean -> dismissDialog(origin, tracked) },
                { dismissDialog(origin) },
            )
        // Replaces any dialog already open.
        _ticketActionResult.value = bottomSheet
    }

    // The sheet is closed first, so it is gone whatever the outcome. A null ticket number cancels
    // nothing. A result other than SUCCESS and a thrown failure both end in onCancelFailed;
    // success shows a message and reloads the detail.
    private fun cancelCurrentJalvedor(data: BHDetailDto?) {
        dismissDialog(BHDetailDialogOrigin.CANCEL)
        data?.number?.let {
            executeAsFlow {
                cancelJalvedorUseCase.cancel(it, getTicketKind(data.product), isLegacyJalvedor(data)) as JalvedorRepository.JalvedorCancellationResult
            }
                .flowOn(Dispatchers.IO)
                .onExecutionSuccess { result ->
                    if (result == JalvedorRepository.JalvedorCancellationResult.SUCCESS) {
                        showSuccessMessage(StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_SUCCESS)
                        refreshBHDetailData()
                        analyticsController.setProgressVisible(true)
                    } else {
                        onCancelFailed()
                    }
                }
                .onExecutionError { onCancelFailed() }
                .launchIn(viewModelScope)
        }
    }

    // The cancel itself runs only when the user confirms the sheet.
    private fun showCancelDialog(data: BHDetailDto?) {
        analyticsController.showError()
        showBHDetailBottomSheetDialog(
            title = StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_TITLE,
            description = StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_DESCRIPTION,
            primaryCta = StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_CONFIRM,
            secondaryCta = StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_DECLINE,
            origin = BHDetailDialogOrigin.CANCEL,
            primaryPressed = { cancelCurrentJalvedor(data) },
        )
    }

    // Success stores the result so the arena card reflects it. TermsConsentMissing opens consent
    // with the ticket number. PlayerBanned also dismisses the banner, and any other result only
    // shows an error. Every branch ends with a detail reload.
    private fun onShareToEvlaFenResult(shareState: ShareJalvedorResult, code: String) {
        when (shareState) {
            is ShareJalvedorResult.Success -> {
                _evlaFenShareState.value = shareState
                showSuccessMessage(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_SUCCESS)
            }
            is ShareJalvedorResult.TermsConsentMissing -> openTermsConsent(code)
            is ShareJalvedorResult.RegistrationNotFinished -> {
                // A second RegistrationNotFinished in a row is flagged, so the card gets the
                // timestamp.
                if (_evlaFenShareState.value is ShareJalvedorResult.RegistrationNotFinished) {
                    isRegistrationNotFinishedRepeated = true
                }
                _evlaFenShareState.value = shareState
            }
            is ShareJalvedorResult.PlayerBanned -> {
                shareToClubBannerDismissed()
                _evlaFenShareState.value = shareState
            }
            else -> showErrorMessage(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_GENERAL_ERROR)
        }
        refreshBHDetailData()
    }

    // The confirmation is posted through the shared dialog flow; recreateTicket runs only if the
    // user confirms.
    private fun showCopyWholeJalvedor(data: BHDetailDto?) {
        copyConfirmationUseCase.invoke(_ticketActionResult as MutableStateFlow<ConfirmationBottomSheetState?>) { recreateTicket(data) }
    }

    // Opens the contact form with the JALVEDOR subject name and the ticket number, which may be
    // null.
    private fun contactSupport(jalvedorNumber: String?) {
        analyticsController.goBack()
        jalvedorNavigation.openJalvedor(ContactFormSubject.JALVEDOR.name, jalvedorNumber)
    }

    // Takes the token as non-null; the button handler only calls this once jalvedorToken is set.
    private fun showDeleteRetailTicketDialog(data: BHDetailDto?, jalvedorToken: String) {
        analyticsController.showEmptyState()
        showBHDetailBottomSheetDialog(
            title = StringKey.BETSLIPCONTAINER_CONTENT_DELETE_TITLE,
            description = StringKey.BETSLIPCONTAINER_CONTENT_DELETE_DESCRIPTION,
            primaryCta = StringKey.BETSLIPCONTAINER_CONTENT_DELETE_CONFIRM,
            secondaryCta = StringKey.BETSLIPCONTAINER_CONTENT_DELETE_DECLINE,
            origin = BHDetailDialogOrigin.DELETE,
            primaryPressed = { deleteRetailTicket(jalvedorToken, data) },
        )
    }

    // The handlers capture data from the build that made them, so a click acts on the detail of
    // the last rebuild.
    private fun createActionButtons(
        config: BHDetailConfig?,
        data: BHDetailDto?,
        finished: Long,
        shareState: ShareJalvedorResult,
    ): JalvedorDetailContent.ButtonsContent {
        // The mapper decides which buttons appear; this method only supplies the handlers in the
        // order the mapper takes them.
        val buttonsList: List<BHDetailActionButton> =
            actionButtonsMapper.buildActions(
                data,
                config,
                string,
                { showCopyWholeJalvedor(data) },
                { shareToEvlaFen(data?.number) },
                ::share,
                { showCancelDialog(data) },
                { contactSupport(data?.number) },
                { jalvedorToken?.let { showDeleteRetailTicketDialog(data, it) } },
            ) as List<BHDetailActionButton>
        // The share-to-arena info card is built only when the mapper returned a SHARE_ARENA
        // button.
        val evlaFenShare = buttonsList.any { it.type == BHDetailActionButtonType.SHARE_ARENA }
        return JalvedorDetailContent.ButtonsContent(
            buttonsList.toImmutableList(),
            brand,
            createBannerInfoMessage(buttonsList, finished),
            if (evlaFenShare) createEvlaFenInfoMessage(shareState) else null,
        )
    }

    // A missing currency falls back to the translated CURRENCY string before parsing, and a
    // missing id to empty. With an EarlyCashout state posted, a later dismissDialog reloads the
    // detail.
    internal fun showEarlyCashoutDialog(data: BHDetailDto?) {
        analyticsController.showCopiedConfirmation("JALVEDOR_DETAIL", bhdData.hashedTicketNumber)
        val betLeg =
            JalvedorDetail(
                id = data?.id.orEmpty(),
                number = data?.number,
                currency = currencyParser.parse(data?.currency ?: string.translate(StringKey.CURRENCY)),
                earlyCashOutSellingPrice = data?.earlyCashOutSellingPrice,
                earlyCashOutSellingStatus = data?.earlyCashOutSellingStatus,
                tags = data?.tags,
                productType = data?.product?.name,
            )
        _ticketActionResult.value =
            EarlyCashoutState.EarlyCashout(
                bhdData.hashedTicketNumber,
                betLeg,
                bhdData.source,
                { dismissEarlyCashoutDialog() },
                ::onEarlyCashOutResult,
            )
    }

    // Sections follow a fixed order: header, legs and financials; then optional cashout, bonuses,
    // breakdown and potential winnings; then ticket info and buttons. createLegData runs before
    // createActionButtons, so the delete handler sees this detail's token.
    private suspend fun createBHDetailItems(
        config: BHDetailConfig?,
        ticket: LegData2,
        inspirationCount: String,
        bannerDismissedAt: Long,
        shareState: ShareJalvedorResult,
        isUserLoggedIn: Boolean,
        avatar: AvatarListItem?,
    ): ImmutableList<JalvedorDetailContent> {
        val items = ArrayList<JalvedorDetailContent>()
        val data = ticket.detail
        items.add(createHeaderData(data, inspirationCount, avatar))
        items.add(createLegData(ticket, config))
        items.add(createFinancials(data, config))
        if (isUserLoggedIn) {
            // Only logged-in users get the cashout section, and only when the mapper returns one.
            cashoutMapper.map(config, data) { showEarlyCashoutDialog(data) }?.let { items.add(it) }
        }
        if (!data.bonuses.isNullOrEmpty()) {
            items.add(createBonuses(data, ::onTicketBreakdownToggled))
        }
        // The breakdown needs a combination type and stakes; potential winnings need a combination
        // type and a config. Example: GROUP_COMBI with no stakes but a config gets winnings and no
        // breakdown.
        if (COMBINATION_JALVEDOR_TYPES.contains(data.type) && !data.stakes.isNullOrEmpty()) {
            items.add(createTicketBreakdown(data))
        }
        if (COMBINATION_JALVEDOR_TYPES.contains(data.type) && config != null) {
            items.add(createPotentialWinnings(data, config))
        }
        items.add(createTicketInfo(config, data, ::onTicketBreakdownToggled))
        items.add(createActionButtons(config, data, bannerDismissedAt, shareState))
        return items.toImmutableList()
    }

    // The true flag marks the message as an error; showSuccessMessage sends false.
    internal fun showErrorMessage(errorMessage: StringKey) {
        events.value = BHDetailEvent.Message(string.translate(errorMessage), true)
    }

    // The second parameter is the banner dismissal time. The banner appears only on the first
    // display, only with a SHARE_ARENA button and only when shouldShowShareBanner allows it.
    // Closing it calls shareToClubBannerDismissed.
    private fun createBannerInfoMessage(
        buttonsModel: List<BHDetailActionButton>,
        bhUserContentLatestRequestTime: Long,
    ): BHDetailInfoMessage? {
        val isArenaVisible = shouldShowShareBanner(bhUserContentLatestRequestTime)
        if (isArenaVisible && buttonsModel.any { it.type == BHDetailActionButtonType.SHARE_ARENA } &&
            bhdData.isFirstDisplayed
        ) {
            return BHDetailInfoMessage(
                true,
                string.translate(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_TITLE),
                string.translate(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_DESCRIPTION),
                ::shareToClubBannerDismissed,
            )
        } else {
            return null
        }
    }

    internal fun showSuccessMessage(message: StringKey) {
        events.value = BHDetailEvent.Message(string.translate(message), false)
    }

    // Renders the given number as a CODE_128 barcode with fixed settings; a null code is passed to
    // the renderer as is.
    private fun createBarcode(code: String?): Bitmap? {
        return barcode.render(
            code,
            BarcodeGenerator.BarcodeFormat.CODE_128,
            240,
            50,
            true,
        )
    }

    private fun openTermsConsent(code: String) {
        jalvedorNavigation.showError(code)
    }

    // Each label is the bonus name, a space and the formatted percentage. An empty or missing list
    // gives a null count; createBHDetailItems calls this only with bonuses present.
    private fun createBonuses(
        jalvedorHistory: BHDetailDto?,
        onReport: (Boolean, BHDetailTicketBreakdownOrigin) -> Unit,
    ): JalvedorDetailContent.BonusesContent {
        val bonuses =
            jalvedorHistory?.bonuses?.map {
                BHDetailBonus(
                    "${it.name.orEmpty()} ${formatBonusPercentage(it)}",
                    it.type.orEmpty(),
                    it.bonusFlowType,
                )
            }
        val bonusCount = if (bonuses != null && bonuses.isNotEmpty()) bonuses.size else null

        return JalvedorDetailContent.BonusesContent(
            string.translate(StringKey.JALVEDOR_DETAIL_BONUSES),
            bonusCount,
            brand,
            bonuses?.toImmutableList(),
            onReport,
        )
    }

    // Runs only with the hot-user feature on. Each distinct non-null username triggers one profile
    // load, so repeated emissions for the same ticket do not reload.
    private fun startLoadAvatarList() {
        if (isHotUserEnabled.isHotUserEnabled()) {
            _originData
                .map { it?.detail?.customerUsername }
                .filterNotNull()
                .distinctUntilChanged()
                .onEach { loadAvatarList.updateProfileBrands(listOf(it)) }
                .launchIn(viewModelScope)
        }
    }

    // The handling fee rate goes in twice: once as given and once as a Double defaulting to 0.0.
    // The currency string is looked up with valueOf, so it must be an exact CurrencyCode name; a
    // null currency passes null.
    private fun createFinancials(
        jalvedorData: BHDetailDto?,
        data: BHDetailConfig?,
    ): JalvedorDetailContent.FinancialsContent {
        // No detail gives an empty financial section.
        jalvedorData ?: return JalvedorDetailContent.FinancialsContent(null)
        return JalvedorDetailContent.FinancialsContent(
                createFinancialData.buildSummary(
                    jalvedorData.currency?.let { CurrencyCode.valueOf(it) }?.convertToCurrency(),
                    jalvedorData.oddsTotal,
                    jalvedorData.placementDetailsPaid,
                    jalvedorData.placementDetailsLoyaltyPoints,
                    jalvedorData.placementDetailsPointsPaid,
                    jalvedorData.placementDetailsHandlingFeeAmount,
                    jalvedorData.placementDetailsHandlingFeeFeeRate,
                    jalvedorData.payingTaxCoefficient,
                    jalvedorData.stakeStakeTotal,
                    jalvedorData.bonusesSummary?.bonusAmount,
                    jalvedorData.bonusesSummary?.bonusPercentage,
                    jalvedorData.payoutDetailsGrossWinning,
                    jalvedorData.taxAmount,
                    jalvedorData.potentialWinning,
                    getWinningsLabelKey(jalvedorData.result),
                    jalvedorData.potentialWinningAlt,
                    jalvedorData.placementDetailsHandlingFeeFeeRate?.toDouble() ?: 0.0,
                    jalvedorData.salesChannel,
                    data,
                ),
        )
    }

    // Called when the terms screen returns; only a true result reloads the detail.
    fun onTermsAndConditionsResult(showBanner: Boolean) {
        if (showBanner) {
            refreshBHDetailData()
        }
    }

    // The third parameter is the avatar entry; only its hotUser flag is read.
    private suspend fun createHeaderData(
        bhTicketData: BHDetailDto?,
        bhUserContentInspirationCounter: String,
        inspirationsCountText: AvatarListItem?,
    ): JalvedorDetailContent.HeaderContent {
        val inspirationsText =
            when {
                // While the counter is still empty, a load is started and no text is shown. Its
                // result lands in _jalvedorCode, which triggers a rebuild. Until a count arrives,
                // every rebuild starts another load. A counter of "0" gets its own zero string.
                bhTicketData?.tags?.contains("TA_SHARED") == true && bhTicketData.customerUsername != "ANONYMOUS" -> {
                    if (bhUserContentInspirationCounter.isEmpty()) {
                        getTicketInspirationCount(bhTicketData.number.orEmpty())
                        null
                    } else if (bhUserContentInspirationCounter == "0") {
                        string.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS_ZERO)
                    } else {
                        string.translate(
                            StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS,
                            bhUserContentInspirationCounter,
                            bhUserContentInspirationCounter,
                        )
                    }
                }

                else -> null
            }
        // "ANONYMOUS" shows a translated label; any other username shows as is.
        val user = if (bhTicketData?.customerUsername == "ANONYMOUS") string.translate(StringKey.BETSLIPCONTAINER_CONTENT_USER_ANONYMOUS) else bhTicketData?.customerUsername
        // The profile link works only for a raw, non-null username without "**"; for example
        // "ab**cd" gets no link.
        val shouldShowViewProfileAction = user == bhTicketData?.customerUsername && user != null && !user.contains("**")
        // Only prepared tickets get the ticket-code label.
        val storeClick = if (bhTicketData?.result == JalvedorHistoryResultDto.PREPARED) string.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_CODE) else null

        return JalvedorDetailContent.HeaderContent(
            user.orEmpty(),
            bhTicketData?.result,
            string.translateWithValue(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_STATUS, "${bhTicketData?.result ?: ""}"),
                string.translate(
                    StringKey.BETSLIPHISTORYDETAIL_STATE_RESETTLED_LABEL,
                ).takeIf {
                    // The resettled label shows only when the feature is enabled and the tags mark
                    // the ticket as resettled; otherwise it is null.
                    resettledEnabledUseCase.invoke() &&
                        resettledTagUseCase.isResettled(bhTicketData?.tags.orEmpty())
                },
            inspirationsText,
            storeClick,
            bhTicketData?.shortCode,
            brand,
            inspirationsCountText?.hotUser ?: false,
            { if (shouldShowViewProfileAction && user != null) jalvedorNavigation.openBrandDetails(user, brand) },
        )
    }

    // A missing stake or potential winning becomes 0.0, and a missing currency becomes
    // Currency.DEFAULT. Any result not listed, null included, gives a null status.
    private fun createShareData(
        leg: LegData2,
        currencyParser: CurrencyParser,
        currencyFormatter: CurrencyFormatter,
        numberFormatter: NumberFormatter,
        shouldShowSettleFilter: String,
        isClosedForViewersExceptBoosters: Boolean,
    ): BHDetailShareData {
        val stake = leg.detail.placementDetailsPaid ?: 0.0
        val potentialReturn = leg.detail.potentialWinning ?: 0.0
        val currency = leg.detail.currency?.let { currencyParser.parse(it) } ?: Currency.DEFAULT
        return BHDetailShareData(
            currencyFormatter.formatCurrencyAmount(stake, currency, FractionDigits.TWO, true),
            numberFormatter.formatFixed(potentialReturn, FractionDigits.TWO, true),
            bhdData.hashedTicketNumber,
            when (leg.detail.result) {
                JalvedorHistoryResultDto.WAITING -> TicketStatus.ACCEPTED
                JalvedorHistoryResultDto.PREPARED -> TicketStatus.PREPARED
                JalvedorHistoryResultDto.CANCELLED -> TicketStatus.CANCELED
                // CANCELLED and VOIDED both map to CANCELED.
                JalvedorHistoryResultDto.VOIDED -> TicketStatus.CANCELED
                JalvedorHistoryResultDto.LOSING -> TicketStatus.NON_WINNING
                JalvedorHistoryResultDto.EARLY_CASHED_OUT -> TicketStatus.EARLY_CASHED
                JalvedorHistoryResultDto.PAID_OUT -> TicketStatus.CASHED
                JalvedorHistoryResultDto.EXPIRED -> TicketStatus.EXPIRED
                JalvedorHistoryResultDto.WINNING -> TicketStatus.WINNING
                else -> null
            },
            TicketKind.COMBINED,
            shouldShowSettleFilter,
            leg.detail.shortCode,
            null,
            currency.convertToCurrencyCode(),
            bhdData.source,
            if (isClosedForViewersExceptBoosters) ProfileVisibility.ANONYMOUS else ProfileVisibility.PUBLIC,
        )
    }

    // Writes jalvedorToken as a side effect of each rebuild, so the token tracks the latest
    // detail.
    private fun createLegData(leg: LegData2, config: BHDetailConfig?): JalvedorDetailContent.LegContent {
        jalvedorToken = leg.detail.token
        return mapper.mapJalvedor(
            data = leg,
            string = string,
            onCopyLegClicked = ::onCopyLegClicked,
            onMatchClicked = ::onLegClicked,
            brand = brand,
            config = config,
        )
    }

    // The stored detail recombines data. The title wraps the translated mode of the detail type in
    // the ticket-type text.
    private suspend fun updateBHDetailData(leg: LegData2) {
        _originData.update { leg }
        if (bhdData.isShowToolbar) {
            eventData.emit(
                string.translate(
                    StringKey.BETSLIPCONTAINER_CONTENT_TICKET_TYPE,
                    string.translateWithValue(StringKey.JALVEDOR_HISTORY_MODE, leg.detail.type.toString()),
                ),
            )
        }
    }

    private fun createPotentialWinnings(data: BHDetailDto, config: BHDetailConfig?): JalvedorDetailContent {
        return ticketBreakdownMapper.buildContent(config, data, ::onTicketBreakdownToggled)
    }

    // On RegistrationNotFinished the action opens registration and closing resets the state to
    // Unknown. Other results get a no-op action and no close.
    private fun createEvlaFenInfoMessage(shareState: ShareJalvedorResult): BHDetailInfo? {
        val registrationNotFinished = shareState is ShareJalvedorResult.RegistrationNotFinished
        val onAction: () -> Unit = if (registrationNotFinished) { { openFinishRegistration() } } else { {} }
        val onClose: (() -> Unit)? =
            if (registrationNotFinished) {
                { _evlaFenShareState.value = ShareJalvedorResult.Unknown }
            } else {
                null
            }
        val registrationNotFinishedTimestamp =
            (shareState as? ShareJalvedorResult.RegistrationNotFinished)
                ?.takeIf { isRegistrationNotFinishedRepeated }
                ?.timestamp
        return shareJalvedorResultInfoCardMapper.toDialogModel(shareState, onAction, onClose, registrationNotFinishedTimestamp)?.also {
            // A PlayerBanned card clears itself: 6000 ms later the state returns to Unknown and
            // the next rebuild drops the card. Each rebuild while banned starts another timer.
            if (shareState is ShareJalvedorResult.PlayerBanned) {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(6000L)
                    _evlaFenShareState.value = ShareJalvedorResult.Unknown
                }
            }
        }
    }

    private fun createTicketBreakdown(data: BHDetailDto): JalvedorDetailContent.SystemTicketBreakdownContent {
        return ticketBreakdownMapper.buildStakesContent(data, ::onTicketBreakdownToggled)
    }

    // Rows in order: placement date; evaluated and paid-out times when their config rules allow;
    // the visit-shop row; the exchange rate when dual currency is on; the ticket id last. A
    // missing date shows as empty text.
    private fun createTicketInfo(
        ticketConfig: BHDetailConfig?,
        bhTicketData: BHDetailDto?,
        onTicketIdClicked: (Boolean, BHDetailTicketBreakdownOrigin) -> Unit,
    ): JalvedorDetailContent.TicketInfoContent {
        val info =
            buildList {
                add(BHDetailPair("${string.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_DATE)}:", "${bhTicketData?.placementDetailsTime?.let { dateFormat.formatDateTime(it, false) } ?: ""}"))
                if (isSettledTimeVisible(ticketConfig, bhTicketData)) {
                    add(BHDetailPair("${string.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_EVALUATED)}:", "${bhTicketData?.timeSettled?.let { dateFormat.formatDateTime(it, false) } ?: ""}"))
                }
                if (isPayoutTimeVisible(ticketConfig, bhTicketData)) {
                    add(BHDetailPair("${string.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_PAYED_OUT)}:", "${bhTicketData?.payoutDetailsTime?.let { dateFormat.formatDateTime(it, false) } ?: ""}"))
                }
                if (isVisitShopVisible(bhTicketData)) {
                    add(
                        BHDetailPair(
                            "${string.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_PAYED_OUT)}:",
                            string.translate(StringKey.BETSLIPCONTAINER_CONTENT_VISIT_SHOP),
                        ),
                    )
                }
                // Prepared tickets show their short code as the id and others their number. The
                // barcode below still encodes the number.
                val ticketId = if (bhTicketData?.result == JalvedorHistoryResultDto.PREPARED) bhTicketData.shortCode else bhTicketData?.number

                if (dualCurrencyConfig.enabled) {
                    add(BHDetailPair(string.translate(StringKey.DUAL_CURRENCY_EXCHANGE_RATE_LABEL), string.translate(StringKey.DUAL_CURRENCY_EXCHANGE_RATE)))
                }
                add(BHDetailPair("${string.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_ID)}:", ticketId.orEmpty()))
            }
        // Only prepared tickets get a barcode.
        val barcode =
            if (bhTicketData?.result == JalvedorHistoryResultDto.PREPARED) {
                createBarcode(bhTicketData.number)
            } else {
                null
            }

        return JalvedorDetailContent.TicketInfoContent(
            string.translate(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INFO),
            info.toImmutableList(),
            bhTicketData?.number.orEmpty(),
            barcode,
            onTicketIdClicked,
        )
    }

    // Closes the sheet first. On success it shows a message, waits 100 ms and leaves the screen;
    // on failure it stays and shows an error.
    private fun deleteRetailTicket(jalvedorToken: String, data: BHDetailDto?) {
        dismissDialog(BHDetailDialogOrigin.DELETE)
        executeAsFlow { deleteRetailTicketUseCase.deleteTicket(jalvedorToken, data?.number, data?.tags) }
            .flowOn(Dispatchers.IO)
            .onExecutionSuccess {
                showSuccessMessage(StringKey.BETSLIPCONTAINER_CONTENT_DELETE_SUCCESS)
                analyticsController.setActionsEnabled(true)
                delay(100L)
                jalvedorNavigation.onBack()
            }
            .onExecutionError {
                showErrorMessage(StringKey.BETSLIPCONTAINER_CONTENT_DELETE_ERROR)
                analyticsController.setActionsEnabled(false)
            }
            .launchIn(viewModelScope)
    }

    private fun checkRegistrationFinished() {
        // Called once from init: when the channel is not allowed and this is the first display,
        // the share state starts as RegistrationNotFinished.
        if (!notFinishedRegistrationMessage.isChannelAllowed() && bhdData.isFirstDisplayed) {
            _evlaFenShareState.value = ShareJalvedorResult.RegistrationNotFinished()
        }
    }

    // A null percentage gives null; otherwise the value is formatted with two fraction digits and
    // followed by a space and a percent sign.
    private fun formatBonusPercentage(bonus: JalvedorDetailBonusDto): String? {
        return bonus.bonusPercentage?.let {
            val percentage = numberFormat.formatFixed(it.toDouble(), FractionDigits.TWO, false)
            "$percentage %"
        }
    }

    // Only WAITING and PREPARED read as possible winnings; every other result, null included, uses
    // the returned label.
    private fun getWinningsLabelKey(result: JalvedorHistoryResultDto?): StringKey {
        return when (result) {
            JalvedorHistoryResultDto.WAITING, JalvedorHistoryResultDto.PREPARED -> StringKey.JALVEDOR_HISTORY_POSSIBLE_WINNINGS
            JalvedorHistoryResultDto.CANCELLED, JalvedorHistoryResultDto.VOIDED -> StringKey.JALVEDOR_HISTORY_RETURNED
            JalvedorHistoryResultDto.WINNING, JalvedorHistoryResultDto.LOSING -> StringKey.JALVEDOR_HISTORY_RETURNED
            JalvedorHistoryResultDto.PAID_OUT, JalvedorHistoryResultDto.EXPIRED -> StringKey.JALVEDOR_HISTORY_RETURNED
            JalvedorHistoryResultDto.EARLY_CASHED_OUT -> StringKey.JALVEDOR_HISTORY_RETURNED
            null -> StringKey.JALVEDOR_HISTORY_RETURNED
        }
    }

    // Each success stores the detail, sets the toolbar title and logs a render. The stream's
    // loading and errors go to _miniscoreboards.
    private fun getBHDetailData() {
        miniscoreboardInteractor.state
            .onExecutionSuccess { ticket ->
                updateBHDetailData(ticket)
                trackDetailViewed(ticket)
            }
            .bindExecutionState(_miniscoreboards)
            .launchIn(viewModelScope)
    }

    // Prepared tickets copy as a template, all others as a view.
    private fun getCopyJalvedorType(data: BHDetailDto?): CopyJalvedorType {
        return if (data?.result == JalvedorHistoryResultDto.PREPARED) {
            CopyJalvedorType.JALVEDOR_TEMPLATE
        } else {
            CopyJalvedorType.JALVEDOR_VIEW
        }
    }

    override fun onStart() {
        super.onStart()
        // Updates for this ticket are subscribed on each start and cancelled in onStop.
        viewModelScope.launch {
            miniscoreboardInteractor.subscribeUpdates(bhdData.hashedTicketNumber, bhdData.source)
        }
    }

    // A success stores the count in _jalvedorCode, which reruns data. Failures are not handled, so
    // the counter stays empty and the next rebuild asks again.
    private fun getTicketInspirationCount(jalvedorNumber: String) {
        executeAsFlow { bhDetailInteractor.invoke(jalvedorNumber) as String }
            .flowOn(Dispatchers.IO)
            .onExecutionSuccess { count -> _jalvedorCode.value = count }
            .launchIn(viewModelScope)
    }

    override fun onStop() {
        super.onStop()
        miniscoreboardInteractor.cancel()
    }

    // A null or unlisted product falls back to COMBINED.
    private fun getTicketKind(product: BHDetailDto.JalvedorProductDto?): TicketKind {
        return when (product) {
            BHDetailDto.JalvedorProductDto.SPORTSBOOK_COMBINED -> TicketKind.COMBINED
            BHDetailDto.JalvedorProductDto.SPORTSBOOK_PREMATCH -> TicketKind.MAIN
            BHDetailDto.JalvedorProductDto.SPORTSBOOK_LIVE -> TicketKind.LIVE
            else -> TicketKind.COMBINED
        }
    }

    private fun openLiveDetail(leg: BHDetailLeg) {
        // A missing or non-numeric event id does nothing.
        leg.eventId?.toIntOrNull()?.let {
            liveNavigation.logError(it, leg.sportName)
        }
    }

    private fun openPrematchDetail(leg: BHDetailLeg) {
        // Nothing happens without a matchId.
        leg.matchId?.let {
            liveNavigation.updateOdds(it, null, null)
        }
    }

    private fun openFinishRegistration() {
        jalvedorNavigation.showFilters()
    }

    // Closing while an early cashout dialog is open also reloads the detail. Only a tracked
    // dismissal is logged with its origin.
    fun dismissDialog(origin: BHDetailDialogOrigin, tracked: Boolean = false) {
        if (ticketAction.value is EarlyCashoutState.EarlyCashout) {
            refreshBHDetailData()
        }
        if (tracked) {
            analyticsController.showDialog(origin)
        }
        _ticketActionResult.value = null
    }

    private fun isLegacyJalvedor(data: BHDetailDto?): Boolean {
        // Legacy means the tags contain the exact string "legacy".
        return data?.tags?.contains("legacy") == true
    }

    internal fun openJalvedor() {
        // With legacyAllowed set the kind is always COMBINED; otherwise it follows the loaded
        // product, or COMBINED before any detail.
        val kind =
            if (legacyAllowed) {
                TicketKind.COMBINED
            } else {
                getTicketKind(_originData.value?.detail?.product)
            }
        jalvedorNavigation.showTicket(kind)
    }

    // Logs analytics first, then imports on IO. The request carries the current token, the kind
    // from the loaded product, the negated legacyAllowed flag and the ticket number (empty if
    // none). The result goes to BHDetailViewModelOnCopyLegResult.
    internal fun onCopyLegClicked(leg: BHDetailLeg) {
        legAnalytics.logLegAddedToJalvedor(
            LegData(leg.fixtureId, leg.fixtureName, leg.sportName, leg.tournamentId, leg.tournamentName),
        )
        viewModelScope.launch(Dispatchers.IO) {
            copyLegUseCase.importLeg(
                LegImportRequest(
                    leg.selectionId,
                    leg.productType?.name,
                    leg.oddsPlaced,
                    leg.legId?.toString(),
                    jalvedorToken,
                ),
                getTicketKind(_originData.value?.detail?.product),
                !legacyAllowed,
                _originData.value?.detail?.number.orEmpty(),
                BHDetailViewModelOnCopyLegResult(this@BHDetailViewModel) as Function1<Any?, Any?>,
            )
        }
    }

    internal fun onEarlyCashOutResult(viewEvent: EarlyCashoutResult) {
        // Clears the dialog directly, so the early cashout reload in dismissDialog does not also
        // run. Success reloads the detail and resets user state; a result the mapper turns into
        // null shows no snackbar.
        _ticketActionResult.value = null
        if (viewEvent is EarlyCashoutResult.Success) {
            viewModelScope.launch {
                refreshBHDetailData()
                refreshUser.reset()
            }
        }

        earlyCashoutSnackbarMapper.map(viewEvent)?.let {
            events.value = BHDetailEvent.EarlyCashout(it)
        }
    }

    internal fun onLegClicked(leg: BHDetailLeg) {
        // Other navigation kinds are ignored.
        when (leg.legNavigation) {
            BHDetailLegMapper.BHDetailsLegNavigation.LIVE_DETAILS -> openLiveDetail(leg)
            BHDetailLegMapper.BHDetailsLegNavigation.PREMATCH_DETAILS -> openPrematchDetail(leg)
            else -> Unit
        }
    }

    fun clearEvent() {
        events.value = null
    }

    internal fun onTicketBreakdownToggled(expanded: Boolean, origin: BHDetailTicketBreakdownOrigin) {
        // Only expanding is tracked; collapsing does nothing.
        if (expanded) {
            analyticsController.showTicketBreakdown(true, origin)
        }
    }

    private fun onCancelFailed() {
        showErrorMessage(StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_ERROR)
        // Passes false here, where a successful cancel passes true.
        analyticsController.setProgressVisible(false)
    }

    private fun recreateTicket(data: BHDetailDto?) {
        // The legacy flag is the negation of legacyAllowed. The analytics call lists every leg, or
        // none when legs are missing.
        val isLegacy = !legacyAllowed
        legAnalytics.logLegsAddedToJalvedor(
            data?.legs?.map {
                LegData(it.fixtureId, it.fixtureName, it.sportName, it.tournamentId, it.tournamentName)
            }.orEmpty(),
        )
        viewModelScope.launch {
            // Legacy copies are keyed by the ticket number; others by the jalvedorId from the
            // screen arguments.
            val jalvedorId = if (isLegacy) data?.number else bhdData.hashedTicketNumber
            val ticketType = getCopyJalvedorType(data)
            val ticketKind = getTicketKind(data?.product)
            copyTicketUseCase.copyTicket(jalvedorId, ticketType, isLegacy, ticketKind)
            // The jalvedor opens only after copy returns.
            openJalvedor()
        }
    }

    fun refreshBHDetailData() {
        // Bound to _ticketConfig, so a reload's loading and failure drive state. Its result is not
        // read here; new detail reaches the screen only through the stream collected in
        // getBHDetailData.
        executeAsFlow { miniscoreboardInteractor.refreshDetailData(bhdData.hashedTicketNumber, bhdData.source) }
            .bindExecutionState(_ticketConfig)
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * Detail types that get the potential-winnings section and, when stakes exist, the
         * breakdown.
         */
        private val COMBINATION_JALVEDOR_TYPES =
            listOf(JalvedorTypeDto.LEG_COMBI, JalvedorTypeDto.GROUP_COMBI, JalvedorTypeDto.FALC)
    }
}
