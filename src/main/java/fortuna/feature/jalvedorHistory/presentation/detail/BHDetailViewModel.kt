package fortuna.feature.jalvedorHistory.presentation.detail

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.barcode.data.BarcodeGenerator
import fortuna.core.jalvedor.domain.JalvedorFeatureResettledEnabledUseCase
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.domain.CopyLegUseCase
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
import fortuna.core.jalvedor.ui.BHDetailInfo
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
import fortuna.core.utils.combineFlows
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
import melnotro.jalvedor4.BHDetailsScreen
import melnotro.jalvedor4.JalvedorHistoryNavigator
import melnotro.jalvedor4.JalvedorInspirationLoader
import melnotro.jalvedor4.ChannelAccessChecker
import melnotro.bhdetail.FinancialSummaryBuilder
import melnotro.bhdetail.LegData
import melnotro.jalvedor4.LegData2
import melnotro.bhdetailevent.BHDetailEvent
import melnotro.bhdetailshare.BHDetailShareData
import melnotro.bhdetailui.BHDetailActionButtonsMapper
import app.jalvedor.detail.JalvedorHistoryDetailArgs
import melnotro.bottomsheet.ConfirmationBottomSheetState
import melnotro.brand.LoadBrandUseCase
import melnotro.earlycashout.EarlyCashOutResult as EarlyCashoutResult
import melnotro.earlycashout.SnackbarStateMapper as EarlyCashoutSnackbarMapper
import app.content.FlowSupplier
import app.content.UserStateResetter
import melnotro.currency.CurrencyFormatter
import melnotro.dateformat.DateFormatter
import melnotro.earlycashout.EarlyCashoutState
import melnotro.illustration.ErrorIllustration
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

class BHDetailViewModel(
    loadBrand: LoadBrandUseCase,
    private val string: Localiser,
    private val bhDetailInteractor: JalvedorInspirationLoader,
    private val miniscoreboardInteractor: BHDetailMiniscoreboardInteractor,
    private val jalvedorNavigation: JalvedorHistoryNavigator,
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
) : ViewModel(), LifecycleCallbacks {
    private var jalvedorToken: String? = null
    private var isRegistrationNotFinishedRepeated = false

    val brand: Brand = loadBrand.load()

    // These three execution states track separate requests: the config load, the observed ticket
    // stream and manual refreshes. Their loading and error flags are merged in _dialogState and
    // _ticketShareState.
    private val _jalvedorTicket = mutableExecutionState()
    private val _miniscoreboards = mutableExecutionState()
    private val _ticketConfig = mutableExecutionState()
    private val _leg = MutableStateFlow<BHDetailConfig?>(null)
    private val _originData = MutableStateFlow<LegData2?>(null)
    private val _jalvedorCode = MutableStateFlow("")
    // Holds the share-banner dismissed time as epoch millis, not a login flag. It is re-emitted on
    // dismissal so the item list is rebuilt.
    private val _isUserLoggedIn = MutableStateFlow(persistentDataProvider.getShareBannerDismissedTime())
    private val _evlaFenShareState = MutableStateFlow<ShareJalvedorResult>(ShareJalvedorResult.Unknown)
    private val _dialogState = isExecutionLoading(_jalvedorTicket, _miniscoreboards, _ticketConfig)
    private val finished = MutableSharedFlow<BHDetailShareData>()
    val shareFinishedSuccess: Flow<BHDetailShareData> = finished
    private val _ticketShareState = executionError(_jalvedorTicket, _miniscoreboards, _ticketConfig)
    private val _ticketActionResult = MutableStateFlow<Any?>(null)
    val ticketAction: StateFlow<Any?> = _ticketActionResult
    private val events = MutableStateFlow<BHDetailEvent?>(null)
    val eventState: StateFlow<BHDetailEvent?> = events

    // Kotlin runs this block in declaration order, before data and state below are initialised.
    // The calls here must only touch the fields declared above.
    init {
        executeAsFlow { bhDetailConfigUseCase.load() }
            .flowOn(Dispatchers.IO)
            .onExecutionSuccess { config -> _leg.update { config } }
            .bindExecutionState(_jalvedorTicket)
            .launchIn(viewModelScope)
        startLoadAvatarList()
        getBHDetailData()
        checkRegistrationFinished()
    }

    // Rebuilds every item whenever any input changes. Until the first ticket arrives it stays
    // Loading, whatever the config or avatars hold.
    private val data: StateFlow<BHDetailState> =
        combineFlows(
            _leg,
            _originData,
            _jalvedorCode,
            _isUserLoggedIn,
            _evlaFenShareState,
            observeIsUserLoggedIn.invoke(),
            observeAvatarList.observe(),
        ) { config, ticket, inspirationCount, bannerDismissedAt, shareState, isUserLoggedIn, avatars ->
            if (ticket == null) {
                BHDetailState.Loading
            } else {
                // The avatar is null when the username is null or that user's avatar list has not
                // been loaded yet.
                val avatar = ticket.detail.customerUsername?.let { avatars[it] }
                BHDetailState.Content(
                    false,
                    createBHDetailItems(config, ticket, inspirationCount, bannerDismissedAt, shareState, isUserLoggedIn, avatar),
                )
            }
        }.stateInViewModel(this, BHDetailState.Loading)

    // Order matters here. Content always wins, so a failed refresh or a reload never replaces a
    // ticket that is already shown; it only sets the isLoading flag. The error screen appears only
    // while no content exists yet.
    val state: StateFlow<BHDetailState> =
        combine(_dialogState, _ticketShareState, data) { isLoading, error, detailState ->
            when {
                detailState is BHDetailState.Content -> detailState.copy(isLoading = isLoading)
                detailState is BHDetailState.NotFound ->
                    BHDetailState.NotFound(
                        string.getString(StringKey.JALVEDOR_HISTORY_NOT_FOUND_TITLE),
                        string.getString(StringKey.JALVEDOR_HISTORY_NOT_FOUND_DELETED_DESCRIPTION),
                    )
                // Reached only when data has no Content and is not NotFound, i.e. the first load
                // failed. The reload button re-runs refreshBHDetailData.
                error != null ->
                    BHDetailState.Error(
                        ErrorIllustration.LOAD_FAILED,
                        string.getString(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED),
                        string.getString(StringKey.JALVEDOR_HISTORY_ERROR_LOAD_FAILED_DESCRIPTION),
                        ButtonState(string.getString(StringKey.JALVEDOR_HISTORY_RELOAD), null, false, ::refreshBHDetailData),
                    )
                // The spinner state covers loading from any of the three execution states before
                // any ticket has arrived.
                isLoading -> BHDetailState.Loading
                else -> detailState
            }
        }.stateInViewModel(this, BHDetailState.Loading)

    val eventData = MutableStateFlow<String?>(null)

    private fun dismissEarlyCashoutDialog() {
        dismissDialog(BHDetailDialogOrigin.EC)
    }

    private fun share() {
        analyticsController.trackShareClicked()
        // Nothing is shared until a ticket has loaded.
        _originData.value?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // finished is a SharedFlow with no replay, so this event is lost if nothing
                // collects shareFinishedSuccess when it is emitted.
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

    // Both the hidden flag and the time are stored, so the banner comes back only once the 14-day
    // window in shouldShowShareBanner has passed.
    private fun shareToClubBannerDismissed() {
        persistentDataProvider.setShareBannerVisible(false)
        persistentDataProvider.setShareBannerDismissedTime(System.currentTimeMillis())
        viewModelScope.launch {
            _isUserLoggedIn.emit(persistentDataProvider.getShareBannerDismissedTime())
        }
    }

    private fun shareToEvlaFen(jalvedorNumber: String?) {
        // Reset before each attempt, so the timestamp shows only when two
        // registration-not-finished results arrive back to back.
        isRegistrationNotFinishedRepeated = false
        jalvedorNumber?.let {
            executeAsFlow { evlaFenShare.invoke(it) }
                .flowOn(Dispatchers.IO)
                .onExecutionSuccess { result -> onShareToEvlaFenResult(result, it) }
                .launchIn(viewModelScope)
        }
    }

    // The ticket-arena banner comes back 14 days after it was dismissed
    private fun shouldShowShareBanner(cashOutTimestamp: Long): Boolean {
        // Shown unless a registration-not-finished result is pending, and only while the stored
        // visible flag is set or more than 86,400,000 ms × 14 = 1,209,600,000 ms have passed since
        // the timestamp. The caller passes the banner-dismissed time here.
        return _evlaFenShareState.value !is ShareJalvedorResult.RegistrationNotFinished &&
            (persistentDataProvider.isShareBannerVisible() || (System.currentTimeMillis() - cashOutTimestamp > 86400000L * 14))
    }

    private fun isPayoutTimeVisible(ticketConfig: BHDetailConfig?, bhTicketData: BHDetailDto?): Boolean {
        // A config value of 1 always shows the row, even with an empty value. A value of 0 shows
        // it only when the ticket has a payout time. Any other value or a missing config hides it.
        if (ticketConfig?.jalvedorInfo?.online?.payoutDetailsTime == 1) return true
        if (ticketConfig?.jalvedorInfo?.online?.payoutDetailsTime == 0) return bhTicketData?.payoutDetailsTime != null
        return false
    }

    private fun isSettledTimeVisible(config: BHDetailConfig?, ticket: BHDetailDto?): Boolean {
        // Same rule as the payout time: 1 always shows the row, 0 shows it only when a settle time
        // exists, anything else hides it.
        if (config?.jalvedorInfo?.online?.timeSettled == 1) return true
        if (config?.jalvedorInfo?.online?.timeSettled == 0) return ticket?.timeSettled != null
        return false
    }

    // Retail tickets that are winning, voided or early-cashed-out and not yet paid out get a
    // "visit shop" row under the payout label.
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

    private fun trackDetailViewed(ticket: LegData2) {
        analyticsController.trackDetailViewed(
            ticket.detail.product.toString(),
            bhdData.origin,
            ticket.detail.result.toString(),
            ticket.detail.viewedByOwner ?: false,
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
        val bottomSheet =
            ConfirmationBottomSheetState(
                string.getString(title),
                string.getString(description),
                string.getString(primaryCta),
                primaryPressed,
                string.getString(secondaryCta),
                { tracked: Boolean -> dismissDialog(origin, tracked) },
                { dismissDialog(origin) },
            )
        // The secondary button dismisses with its tracked flag. The third callback dismisses
        // untracked.
        _ticketActionResult.value = bottomSheet
    }

    private fun cancelCurrentJalvedor(data: BHDetailDto?) {
        // The sheet is closed before the request starts. A ticket without a number sends nothing.
        dismissDialog(BHDetailDialogOrigin.CANCEL)
        data?.number?.let {
            executeAsFlow {
                cancelJalvedorUseCase.cancel(it, getTicketKind(data.product), isLegacyJalvedor(data))
            }
                .flowOn(Dispatchers.IO)
                .onExecutionSuccess { result ->
                    if (result == JalvedorRepository.JalvedorCancellationResult.SUCCESS) {
                        showSuccessMessage(StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_SUCCESS)
                        refreshBHDetailData()
                        analyticsController.trackCancelResult(true)
                    } else {
                        // A non-success cancellation result and a thrown error both end here.
                        onCancelFailed()
                    }
                }
                .onExecutionError { onCancelFailed() }
                .launchIn(viewModelScope)
        }
    }

    private fun showCancelDialog(data: BHDetailDto?) {
        analyticsController.trackCancelClicked()
        showBHDetailBottomSheetDialog(
            title = StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_TITLE,
            description = StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_DESCRIPTION,
            primaryCta = StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_CONFIRM,
            secondaryCta = StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_DECLINE,
            origin = BHDetailDialogOrigin.CANCEL,
            primaryPressed = { cancelCurrentJalvedor(data) },
        )
    }

    private fun onShareToEvlaFenResult(shareState: ShareJalvedorResult, code: String) {
        when (shareState) {
            is ShareJalvedorResult.Success -> {
                _evlaFenShareState.value = shareState
                showSuccessMessage(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_SUCCESS)
            }
            is ShareJalvedorResult.TermsConsentMissing -> openTermsConsent(code)
            is ShareJalvedorResult.RegistrationNotFinished -> {
                // A second registration-not-finished in a row, including one set by
                // checkRegistrationFinished, marks the result as repeated.
                if (_evlaFenShareState.value is ShareJalvedorResult.RegistrationNotFinished) {
                    isRegistrationNotFinishedRepeated = true
                }
                _evlaFenShareState.value = shareState
            }
            is ShareJalvedorResult.PlayerBanned -> {
                // A ban also dismisses the banner (hiding it for 14 days) before the banned card
                // is shown.
                shareToClubBannerDismissed()
                _evlaFenShareState.value = shareState
            }
            else -> showErrorMessage(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_GENERAL_ERROR)
        }
        // Runs after every share result, including errors and the terms-consent redirect.
        refreshBHDetailData()
    }

    private fun showCopyWholeJalvedor(data: BHDetailDto?) {
        copyConfirmationUseCase.show(_ticketActionResult) { recreateTicket(data) }
    }

    private fun contactSupport(jalvedorNumber: String?) {
        analyticsController.trackContactClicked()
        jalvedorNavigation.openContactForm(ContactFormSubject.JALVEDOR.name, jalvedorNumber)
    }

    private fun showDeleteRetailTicketDialog(data: BHDetailDto?, jalvedorToken: String) {
        analyticsController.trackDeleteClicked()
        showBHDetailBottomSheetDialog(
            title = StringKey.BETSLIPCONTAINER_CONTENT_DELETE_TITLE,
            description = StringKey.BETSLIPCONTAINER_CONTENT_DELETE_DESCRIPTION,
            primaryCta = StringKey.BETSLIPCONTAINER_CONTENT_DELETE_CONFIRM,
            secondaryCta = StringKey.BETSLIPCONTAINER_CONTENT_DELETE_DECLINE,
            origin = BHDetailDialogOrigin.DELETE,
            primaryPressed = { deleteRetailTicket(jalvedorToken, data) },
        )
    }

    private fun createActionButtons(
        config: BHDetailConfig?,
        data: BHDetailDto?,
        finished: Long,
        shareState: ShareJalvedorResult,
    ): BHDetailItem.ActionButtons {
        val buttonsList =
            actionButtonsMapper.map(
                data,
                config,
                string,
                { showCopyWholeJalvedor(data) },
                { shareToEvlaFen(data?.number) },
                ::share,
                { showCancelDialog(data) },
                { contactSupport(data?.number) },
                { jalvedorToken?.let { showDeleteRetailTicketDialog(data, it) } },
            )
        // The arena result card is built only when the mapper produced a share-to-arena button.
        val evlaFenShare = buttonsList.any { it.type == BHDetailActionButtonType.SHARE_ARENA }
        return BHDetailItem.ActionButtons(
            buttons = buttonsList.toImmutableList(),
            brand = brand,
            info = createBannerInfoMessage(buttonsList, finished),
            evlaFenShareCardInfo = if (evlaFenShare) createEvlaFenInfoMessage(shareState) else null,
        )
    }

    private fun showEarlyCashoutDialog(data: BHDetailDto?) {
        analyticsController.trackEarlyCashoutClicked("JALVEDOR_DETAIL", bhdData.jalvedorId)
        val betLeg =
            JalvedorDetail(
                orderId = data?.id.orEmpty(),
                jalvedorCode = data?.number,
                jalvedorCurrency = currencyParser.parse(data?.currency ?: string.getString(StringKey.CURRENCY)),
                cashoutPrice = data?.earlyCashOutSellingPrice,
                cashoutStatus = data?.earlyCashOutSellingStatus,
                tags = data?.tags,
                product = data?.product?.name,
            )
        _ticketActionResult.value =
            EarlyCashoutState.EarlyCashout(
                bhdData.jalvedorId,
                betLeg,
                bhdData.source,
                { dismissEarlyCashoutDialog() },
                ::onEarlyCashOutResult,
            )
    }

    private suspend fun createBHDetailItems(
        config: BHDetailConfig?,
        ticket: LegData2,
        inspirationCount: String,
        bannerDismissedAt: Long,
        shareState: ShareJalvedorResult,
        isUserLoggedIn: Boolean,
        avatar: AvatarListItem?,
    ): ImmutableList<BHDetailItem> {
        val items = ArrayList<BHDetailItem>()
        val data = ticket.detail
        items.add(createHeaderData(data, inspirationCount, avatar))
        items.add(createLegData(ticket, config))
        items.add(createFinancials(data, config))
        // The early-cashout card is offered only to a logged-in user, and only when the mapper
        // returns one.
        if (isUserLoggedIn) {
            cashoutMapper.map(config, data) { showEarlyCashoutDialog(data) }?.let { items.add(it) }
        }
        if (!data.bonuses.isNullOrEmpty()) {
            items.add(createBonuses(data, ::onTicketBreakdownToggled))
        }
        // The breakdown needs a combination type and at least one stake. Potential winnings need a
        // combination type and a loaded config.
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

    private fun showErrorMessage(errorMessage: StringKey) {
        events.value = BHDetailEvent.Message(string.getString(errorMessage), true)
    }

    private fun createBannerInfoMessage(
        buttonsModel: List<BHDetailActionButton>,
        bhUserContentLatestRequestTime: Long,
    ): BHDetailInfoMessage? {
        val isArenaVisible = shouldShowShareBanner(bhUserContentLatestRequestTime)
        if (isArenaVisible && buttonsModel.any { it.type == BHDetailActionButtonType.SHARE_ARENA } &&
            bhdData.isEvlaFenEnabled
        ) {
            return BHDetailInfoMessage(
                show = true,
                title = string.getString(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_TITLE),
                description = string.getString(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_DESCRIPTION),
                onDismiss = ::shareToClubBannerDismissed,
            )
        } else {
            return null
        }
    }

    private fun showSuccessMessage(message: StringKey) {
        events.value = BHDetailEvent.Message(string.getString(message), false)
    }

    private fun createBarcode(code: String?): Bitmap? {
        return barcode.generate(
            code,
            BarcodeGenerator.BarcodeFormat.CODE_128,
            widthPx = 240,
            heightPx = 50,
            removePadding = true,
        )
    }

    private fun openTermsConsent(code: String) {
        jalvedorNavigation.openTermsConsent(code)
    }

    private fun createBonuses(
        jalvedorHistory: BHDetailDto?,
        onReport: (Boolean, BHDetailTicketBreakdownOrigin) -> Unit,
    ): BHDetailItem.Bonuses {
        val bonuses =
            jalvedorHistory?.bonuses?.map {
                BHDetailBonus(
                    title = "${it.name.orEmpty()} ${formatBonusPercentage(it)}",
                    description = it.type.orEmpty(),
                    flowType = it.bonusFlowType,
                )
            }
        // The count is null rather than 0 when there are no bonuses.
        val bonusCount = if (bonuses != null && bonuses.isNotEmpty()) bonuses.size else null

        return BHDetailItem.Bonuses(
            title = string.getString(StringKey.JALVEDOR_DETAIL_BONUSES),
            count = bonusCount,
            brand = brand,
            bonuses = bonuses?.toImmutableList(),
            onReport = onReport,
        )
    }

    private fun startLoadAvatarList() {
        // Avatars are requested once per distinct non-null username, and only when the hot-user
        // feature is on.
        if (isHotUserEnabled.isEnabled()) {
            _originData
                .map { it?.detail?.customerUsername }
                .filterNotNull()
                .distinctUntilChanged()
                .onEach { loadAvatarList.load(listOf(it)) }
                .launchIn(viewModelScope)
        }
    }

    private fun createFinancials(
        jalvedorData: BHDetailDto?,
        data: BHDetailConfig?,
    ): BHDetailItem.Financials {
        // Without ticket data the financials item is still added, with no summary.
        jalvedorData ?: return BHDetailItem.Financials(financialSummaryDetails = null)
        return BHDetailItem.Financials(
            financialSummaryDetails =
                createFinancialData.create(
                    currency = jalvedorData.currency?.let { CurrencyCode.valueOf(it) }?.convertToCurrency(),
                    oddsTotal = jalvedorData.oddsTotal,
                    placementDetailsPaid = jalvedorData.placementDetailsPaid,
                    placementDetailsLoyaltyPoints = jalvedorData.placementDetailsLoyaltyPoints,
                    placementDetailsPointsPaid = jalvedorData.placementDetailsPointsPaid,
                    placementDetailsHandlingFeeAmount = jalvedorData.placementDetailsHandlingFeeAmount,
                    placementDetailsHandlingFeeFeeRate = jalvedorData.placementDetailsHandlingFeeFeeRate,
                    payingTaxCoefficient = jalvedorData.payingTaxCoefficient,
                    stakeStakeTotal = jalvedorData.stakeStakeTotal,
                    bonusesSummaryBonusAmount = jalvedorData.bonusesSummary?.bonusAmount,
                    bonusesSummaryBonusPercentage = jalvedorData.bonusesSummary?.bonusPercentage,
                    payoutDetailsGrossWinning = jalvedorData.payoutDetailsGrossWinning,
                    taxAmount = jalvedorData.taxAmount,
                    potentialWinning = jalvedorData.potentialWinning,
                    winningsKey = getWinningsLabelKey(jalvedorData.result),
                    potentialWinningAlt = jalvedorData.potentialWinningAlt,
                    feeRate = jalvedorData.placementDetailsHandlingFeeFeeRate?.toDouble() ?: 0.0,
                    channel = jalvedorData.salesChannel,
                    config = data,
                ),
        )
    }

    fun refreshIfNeeded(showBanner: Boolean) {
        if (showBanner) {
            refreshBHDetailData()
        }
    }

    private suspend fun createHeaderData(
        bhTicketData: BHDetailDto?,
        bhUserContentInspirationCounter: String,
        inspirationsCountText: AvatarListItem?,
    ): BHDetailItem.Header {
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
                        string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS_ZERO)
                    } else {
                        string.getString(
                            StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS,
                            bhUserContentInspirationCounter,
                            bhUserContentInspirationCounter,
                        )
                    }
                }

                else -> null
            }
        // An "ANONYMOUS" username is displayed as the localised anonymous label.
        val user = if (bhTicketData?.customerUsername == "ANONYMOUS") string.getString(StringKey.BETSLIPCONTAINER_CONTENT_USER_ANONYMOUS) else bhTicketData?.customerUsername
        // Profile navigation is offered only when the real username is shown and it contains no
        // "**".
        val shouldShowViewProfileAction = user == bhTicketData?.customerUsername && user != null && !user.contains("**")
        // Only prepared tickets get the ticket-code label.
        val storeClick = if (bhTicketData?.result == JalvedorHistoryResultDto.PREPARED) string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_CODE) else null

        return BHDetailItem.Header(
            username = user.orEmpty(),
            state = bhTicketData?.result,
            stateTitle = string.getStringWithSuffix(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_STATUS, "${bhTicketData?.result ?: ""}"),
            resettledLabel =
                string.getString(
                    StringKey.BETSLIPHISTORYDETAIL_STATE_RESETTLED_LABEL,
                ).takeIf {
                    // The resettled label needs both the feature flag and a resettled tag on the
                    // ticket; otherwise it is null.
                    resettledEnabledUseCase.isEnabled() &&
                        resettledTagUseCase.hasResettledTag(bhTicketData?.tags.orEmpty())
                },
            numberOfInspirations = inspirationsText,
            ticketCode = storeClick,
            ticketId = bhTicketData?.shortCode,
            brand = brand,
            isCurrentlyLoggedInUser = inspirationsCountText?.isCurrentlyLoggedInUser ?: false,
            onProfileViewClicked = { if (shouldShowViewProfileAction && user != null) jalvedorNavigation.openUserProfile(user) },
        )
    }

    private fun createShareData(
        leg: LegData2,
        currencyParser: CurrencyParser,
        currencyFormatter: CurrencyFormatter,
        numberFormatter: NumberFormatter,
        shouldShowSettleFilter: String,
        isClosedForViewersExceptBoosters: Boolean,
    ): BHDetailShareData {
        // A missing stake or potential return is shared as 0.0. A missing currency falls back to
        // Currency.DEFAULT.
        val stake = leg.detail.placementDetailsPaid ?: 0.0
        val potentialReturn = leg.detail.potentialWinning ?: 0.0
        val currency = leg.detail.currency?.let { currencyParser.parse(it) } ?: Currency.DEFAULT
        return BHDetailShareData(
            currencyFormatter.format(stake, currency, FractionDigits.TWO, true),
            numberFormatter.format(potentialReturn, FractionDigits.TWO, true),
            bhdData.jalvedorId,
            when (leg.detail.result) {
                JalvedorHistoryResultDto.WAITING -> TicketStatus.ACCEPTED
                JalvedorHistoryResultDto.PREPARED -> TicketStatus.PREPARED
                JalvedorHistoryResultDto.CANCELLED -> TicketStatus.CANCELED
                // Voided and cancelled tickets share the CANCELED status. Results not listed here
                // map to null.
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

    private fun createLegData(leg: LegData2, config: BHDetailConfig?): BHDetailItem.Legs {
        // Side effect of building the items: the token of the latest ticket is kept for the delete
        // and copy-leg actions. It stays null until the first ticket is mapped.
        jalvedorToken = leg.detail.token
        return mapper.map(
            leg = leg,
            strings = string,
            onCopyLeg = ::onCopyLegClicked,
            onMatchClicked = ::onLegClicked,
            brand = brand,
            config = config,
        )
    }

    private suspend fun updateBHDetailData(leg: LegData2) {
        _originData.update { leg }
        // Ticket-type text is published only when the screen arguments request it.
        if (bhdData.isTicketTypeVisible) {
            eventData.emit(
                string.getString(
                    StringKey.BETSLIPCONTAINER_CONTENT_TICKET_TYPE,
                    string.getStringWithSuffix(StringKey.JALVEDOR_HISTORY_MODE, leg.detail.type.toString()),
                ),
            )
        }
    }

    private fun createPotentialWinnings(data: BHDetailDto?, config: BHDetailConfig?): BHDetailItem {
        return ticketBreakdownMapper.mapPotentialWinnings(config, data, ::onTicketBreakdownToggled)
    }

    private fun createEvlaFenInfoMessage(shareState: ShareJalvedorResult): BHDetailInfo? {
        val registrationNotFinished = shareState is ShareJalvedorResult.RegistrationNotFinished
        // The card's action and close callbacks only work for registration-not-finished. Close
        // resets the state to Unknown, which removes the card.
        val onAction: () -> Unit = if (registrationNotFinished) { { openFinishRegistration() } } else { {} }
        val onClose: (() -> Unit)? =
            if (registrationNotFinished) {
                { _evlaFenShareState.value = ShareJalvedorResult.Unknown }
            } else {
                null
            }
        // The timestamp is passed only for a repeated registration-not-finished result; otherwise
        // it is null.
        val registrationNotFinishedTimestamp =
            (shareState as? ShareJalvedorResult.RegistrationNotFinished)
                ?.takeIf { isRegistrationNotFinishedRepeated }
                ?.timestamp
        return shareJalvedorResultInfoCardMapper.map(shareState, onAction, onClose, registrationNotFinishedTimestamp)?.also {
            // The banned card clears itself 6000 ms later. Each rebuild that still sees
            // PlayerBanned starts another such timer.
            if (shareState is ShareJalvedorResult.PlayerBanned) {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(6000L)
                    _evlaFenShareState.value = ShareJalvedorResult.Unknown
                }
            }
        }
    }

    private fun createTicketBreakdown(data: BHDetailDto?): BHDetailItem.TicketBreakdown {
        return ticketBreakdownMapper.mapTicketBreakdown(data, ::onTicketBreakdownToggled)
    }

    private fun createTicketInfo(
        ticketConfig: BHDetailConfig?,
        bhTicketData: BHDetailDto?,
        onTicketIdClicked: (Boolean, BHDetailTicketBreakdownOrigin) -> Unit,
    ): BHDetailItem.TicketInfo {
        val info =
            buildList {
                // A missing time renders as an empty value, not as a dropped row.
                add(BHDetailPair(title = "${string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_DATE)}:", value = "${bhTicketData?.placementDetailsTime?.let { dateFormat.formatDateTime(it) } ?: ""}"))
                if (isSettledTimeVisible(ticketConfig, bhTicketData)) {
                    add(BHDetailPair(title = "${string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_EVALUATED)}:", value = "${bhTicketData?.timeSettled?.let { dateFormat.formatDateTime(it) } ?: ""}"))
                }
                if (isPayoutTimeVisible(ticketConfig, bhTicketData)) {
                    add(BHDetailPair(title = "${string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_PAYED_OUT)}:", value = "${bhTicketData?.payoutDetailsTime?.let { dateFormat.formatDateTime(it) } ?: ""}"))
                }
                if (isVisitShopVisible(bhTicketData)) {
                    add(
                        BHDetailPair(
                            title = "${string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_PAYED_OUT)}:",
                            value = string.getString(StringKey.BETSLIPCONTAINER_CONTENT_VISIT_SHOP),
                        ),
                    )
                }
                // Prepared tickets show their short code as the ID. All others show the full
                // number. The barcode below always encodes the number.
                val ticketId = if (bhTicketData?.result == JalvedorHistoryResultDto.PREPARED) bhTicketData.shortCode else bhTicketData?.number

                if (dualCurrencyConfig.enabled) {
                    add(BHDetailPair(string.getString(StringKey.DUAL_CURRENCY_EXCHANGE_RATE_LABEL), string.getString(StringKey.DUAL_CURRENCY_EXCHANGE_RATE)))
                }
                add(BHDetailPair(title = "${string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_ID)}:", value = ticketId.orEmpty()))
            }
        val barcode =
            if (bhTicketData?.result == JalvedorHistoryResultDto.PREPARED) {
                // A CODE_128 barcode of 240×50 px with padding removed, made only for prepared
                // tickets.
                createBarcode(bhTicketData.number)
            } else {
                null
            }

        return BHDetailItem.TicketInfo(
            title = string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INFO),
            info = info.toImmutableList(),
            jalvedorCode = bhTicketData?.number.orEmpty(),
            barcode = barcode,
            onTicketIdClicked = onTicketIdClicked,
        )
    }

    private fun deleteRetailTicket(jalvedorToken: String, data: BHDetailDto?) {
        dismissDialog(BHDetailDialogOrigin.DELETE)
        executeAsFlow { deleteRetailTicketUseCase.delete(jalvedorToken, data?.number, data?.tags) }
            .flowOn(Dispatchers.IO)
            .onExecutionSuccess {
                showSuccessMessage(StringKey.BETSLIPCONTAINER_CONTENT_DELETE_SUCCESS)
                analyticsController.trackDeleteResult(true)
                // The success message is posted first; navigation back follows 100 ms later.
                delay(100L)
                jalvedorNavigation.navigateBack()
            }
            .onExecutionError {
                showErrorMessage(StringKey.BETSLIPCONTAINER_CONTENT_DELETE_ERROR)
                analyticsController.trackDeleteResult(false)
            }
            .launchIn(viewModelScope)
    }

    private fun checkRegistrationFinished() {
        // Marked only when ticket arena is enabled, so the card can show before any share attempt.
        if (!notFinishedRegistrationMessage.isRegistrationFinished() && bhdData.isEvlaFenEnabled) {
            _evlaFenShareState.value = ShareJalvedorResult.RegistrationNotFinished()
        }
    }

    private fun formatBonusPercentage(bonus: JalvedorDetailBonusDto): String? {
        return bonus.bonusPercentage?.let {
            val percentage = numberFormat.format(it.toDouble(), FractionDigits.TWO, false)
            "$percentage %"
        }
    }

    private fun getWinningsLabelKey(result: JalvedorHistoryResultDto?): StringKey {
        // This when has no else, so a new result value will not compile here until it is mapped.
        // Only waiting and prepared tickets show possible winnings.
        return when (result) {
            JalvedorHistoryResultDto.WAITING, JalvedorHistoryResultDto.PREPARED -> StringKey.JALVEDOR_HISTORY_POSSIBLE_WINNINGS
            JalvedorHistoryResultDto.CANCELLED, JalvedorHistoryResultDto.VOIDED -> StringKey.JALVEDOR_HISTORY_RETURNED
            JalvedorHistoryResultDto.WINNING, JalvedorHistoryResultDto.LOSING -> StringKey.JALVEDOR_HISTORY_RETURNED
            JalvedorHistoryResultDto.PAID_OUT, JalvedorHistoryResultDto.EXPIRED -> StringKey.JALVEDOR_HISTORY_RETURNED
            JalvedorHistoryResultDto.EARLY_CASHED_OUT -> StringKey.JALVEDOR_HISTORY_RETURNED
            null -> StringKey.JALVEDOR_HISTORY_RETURNED
        }
    }

    private fun getBHDetailData() {
        // Every emission updates the ticket and records a detail-viewed event, not only the first.
        miniscoreboardInteractor.observeBHDetail()
            .onExecutionSuccess { ticket ->
                updateBHDetailData(ticket)
                trackDetailViewed(ticket)
            }
            .bindExecutionState(_miniscoreboards)
            .launchIn(viewModelScope)
    }

    private fun getCopyJalvedorType(data: BHDetailDto?): CopyJalvedorType {
        return if (data?.result == JalvedorHistoryResultDto.PREPARED) {
            CopyJalvedorType.JALVEDOR_TEMPLATE
        } else {
            CopyJalvedorType.JALVEDOR_VIEW
        }
    }

    // The live ticket stream runs only between onStarted and onStopped.
    override fun onStarted() {
        super.onStarted()
        viewModelScope.launch {
            miniscoreboardInteractor.start(bhdData.jalvedorId, bhdData.source)
        }
    }

    private fun getTicketInspirationCount(jalvedorNumber: String) {
        executeAsFlow { bhDetailInteractor.loadInspirationCount(jalvedorNumber) }
            .flowOn(Dispatchers.IO)
            .onExecutionSuccess { count -> _jalvedorCode.value = count }
            .launchIn(viewModelScope)
    }

    override fun onStopped() {
        super.onStopped()
        miniscoreboardInteractor.stop()
    }

    // A null or unlisted product is treated as COMBINED.
    private fun getTicketKind(product: BHDetailDto.JalvedorProductDto?): TicketKind {
        return when (product) {
            BHDetailDto.JalvedorProductDto.SPORTSBOOK_COMBINED -> TicketKind.COMBINED
            BHDetailDto.JalvedorProductDto.SPORTSBOOK_PREMATCH -> TicketKind.MAIN
            BHDetailDto.JalvedorProductDto.SPORTSBOOK_LIVE -> TicketKind.LIVE
            else -> TicketKind.COMBINED
        }
    }

    private fun openLiveDetail(leg: BHDetailLeg) {
        leg.liveEventId?.toInt()?.let {
            liveNavigation.openLiveEvent(it, leg.sportName)
        }
    }

    private fun openPrematchDetail(leg: BHDetailLeg) {
        leg.prematchEventId?.let {
            liveNavigation.openPrematchEvent(it, null, null)
        }
    }

    private fun openFinishRegistration() {
        jalvedorNavigation.openFinishRegistration()
    }

    fun dismissDialog(origin: BHDetailDialogOrigin, tracked: Boolean = false) {
        // Closing the sheet while an early-cashout dialog is showing also refreshes the ticket.
        if (ticketAction.value is EarlyCashoutState.EarlyCashout) {
            refreshBHDetailData()
        }
        if (tracked) {
            analyticsController.trackDialogDismissed(origin)
        }
        _ticketActionResult.value = null
    }

    private fun isLegacyJalvedor(data: BHDetailDto?): Boolean {
        // Matches the lower-case "legacy" tag exactly.
        return data?.tags?.contains("legacy") == true
    }

    private fun openJalvedor() {
        val kind =
            if (legacyAllowed) {
                TicketKind.COMBINED
            } else {
                getTicketKind(_originData.value?.detail?.product)
            }
        jalvedorNavigation.openJalvedor(kind)
    }

    private fun onCopyLegClicked(leg: BHDetailLeg) {
        analyticsController.trackCopyLeg(
            LegData(leg.fixtureId, leg.fixtureName, leg.sportName, leg.tournamentId, leg.tournamentName),
        )
        viewModelScope.launch(Dispatchers.IO) {
            copyLegUseCase.copyLeg(
                LegImportRequest(
                    leg.eventId.toString(),
                    leg.productType?.name,
                    leg.selection,
                    leg.odds.toString(),
                    jalvedorToken,
                ),
                getTicketKind(_originData.value?.detail?.product),
                !legacyAllowed,
                _originData.value?.detail?.number.orEmpty(),
                ::openJalvedor,
            )
        }
    }

    private fun onEarlyCashOutResult(viewEvent: EarlyCashoutResult) {
        // The dialog is cleared first. Only a success refreshes the ticket and the user, and a
        // snackbar is sent only when the mapper returns one.
        _ticketActionResult.value = null
        if (viewEvent is EarlyCashoutResult.Success) {
            viewModelScope.launch {
                refreshBHDetailData()
                refreshUser.refresh()
            }
        }

        earlyCashoutSnackbarMapper.map(viewEvent)?.let {
            events.value = BHDetailEvent.EarlyCashout(it)
        }
    }

    private fun onLegClicked(leg: BHDetailLeg) {
        when (leg.navigation) {
            BHDetailLegMapper.BHDetailsLegNavigation.LIVE_DETAILS -> openLiveDetail(leg)
            BHDetailLegMapper.BHDetailsLegNavigation.PREMATCH_DETAILS -> openPrematchDetail(leg)
            else -> Unit
        }
    }

    fun clearEvent() {
        events.value = null
    }

    private fun onTicketBreakdownToggled(expanded: Boolean, origin: BHDetailTicketBreakdownOrigin) {
        // Only expanding a section is tracked; collapsing is ignored.
        if (expanded) {
            analyticsController.trackSectionExpanded(true, origin)
        }
    }

    private fun onCancelFailed() {
        showErrorMessage(StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_ERROR)
        analyticsController.trackCancelResult(false)
    }

    private fun recreateTicket(data: BHDetailDto?) {
        val isLegacy = !legacyAllowed
        analyticsController.trackCopyTicket(
            data?.legs?.map {
                LegData(it.fixtureId, it.fixtureName, it.sportName, it.tournamentId, it.tournamentName)
            }.orEmpty(),
        )
        viewModelScope.launch {
            // Legacy copies are keyed by the ticket number; others by the jalvedorId from the
            // screen arguments.
            val jalvedorId = if (isLegacy) data?.number else bhdData.jalvedorId
            val ticketType = getCopyJalvedorType(data)
            val ticketKind = getTicketKind(data?.product)
            copyTicketUseCase.copy(jalvedorId, ticketType, isLegacy, ticketKind)
            // The jalvedor opens only after copy returns.
            openJalvedor()
        }
    }

    fun refreshBHDetailData() {
        // Bound to its own execution state, so refresh loading and errors feed state without
        // touching the other requests.
        executeAsFlow { miniscoreboardInteractor.refresh(bhdData.jalvedorId, bhdData.source) }
            .bindExecutionState(_ticketConfig)
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * Only these types get the ticket breakdown and potential-winnings sections.
         */
        private val COMBINATION_JALVEDOR_TYPES =
            listOf(JalvedorTypeDto.LEG_COMBI, JalvedorTypeDto.GROUP_COMBI, JalvedorTypeDto.FALC)
    }
}
