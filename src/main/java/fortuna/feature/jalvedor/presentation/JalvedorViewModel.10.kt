package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.withLoading
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.jalvedor.models.ConfirmationEventAction
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.errors
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import melnotro.betslipmodels.JalvedorGroupItem
import melnotro.betslipmodels.CombinationsModel
import melnotro.betslipmodels.ErrorListModel
import melnotro.bonus.BonusNavigator
import app.urlresult.JalvedorActions
import melnotro.common.orZero
import melnotro.dialog.DialogHandler
import melnotro.numberformat.NumberFormatter
import app.ui.lazy.LifecycleCallbacks
import melnotro.overask.AcceptCounteroffer
import melnotro.repository.JalvedorRepository
import melnotro.selection.SelectionState
import melnotro.settings.SettingsRepository
import melnotro.strings.StringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import org.joda.time.Seconds

@Suppress("TooManyFunctions")
class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val localizer: StringProvider,
    private val jalvedorRepository: JalvedorRepository,
    private val navigator: BonusNavigator,
    private val resultMapper: JalvedorResultMapper,
    private val numberFormatter: NumberFormatter,
    private val analytics: JalvedorActions,
    private val dialogHandler: DialogHandler,
    private val settingsRepository: SettingsRepository,
) : ViewModel(), LifecycleCallbacks {
    var pendingMessage: String? = null
    private val legVisibilityMode = MutableStateFlow(LegVisibilityMode.EXPANDED)
    private val loadingFlag = MutableStateFlow(false)
    private val optionsExpanded = MutableStateFlow(false)
    private val bonusTab = MutableStateFlow<BonusTab?>(null)
    private val bonusDetailLoading = MutableStateFlow(false)
    private val selectionState = MutableStateFlow<SelectionState?>(null)
    val bottomSheetState = MutableStateFlow<BottomSheetState?>(null)

    fun onSelectionChanged(state: SelectionState) {
        analytics.logSelectionChanged()
        selectionState.update { state }
    }

    fun showBottomSheetSuccess(jalvedorData: JalvedorData, overask: OveraskData?, result: ShareJalvedorResult) {
        bottomSheetState.value =
            BottomSheetState.JalvedorResult(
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
                        // The close event is logged before the active job is cancelled and the
                        // sheet closed.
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

    fun onJalvedorGroupSelected(groupIndex: Int, selections: List<JalvedorGroupItem>) {
        val selected = selections.find { it.groupIndex == groupIndex }
        // A group index not in the list counts as unfilled, so the click selects it.
        val filled = selected?.filled ?: false

        if (filled) {
            // The last selected group cannot be deselected.
            val noOtherFilled =
                selections
                    .filter { it.groupIndex != groupIndex }
                    .none { it.filled }

            // Only the last filled group is protected; deselecting one of several, or selecting an
            // unfilled one, always goes through.
            if (noOtherFilled) return
        }

        executionFlow {
            // Passes the inverse of the current state: a filled group is deselected and an
            // unfilled one selected.
            jalvedorInteractor.setGroupSelected(!filled, groupIndex)
        }.launchIn(viewModelScope)
    }

    fun handleApiError(throwable: Throwable) {
        // Only an ApiException yields a list; any other throwable leaves it null, so
        // publishMessages shows the generic INTERNAL_ERROR message instead.
        val errors = (throwable as? ApiException)?.errors(dialogHandler)
            ?.map {
                // Names that match no RelatedEntity constant fall back to JALVEDOR instead of
                // failing the whole mapping.
                val relatedEntity =
                    try {
                        JalvedorMessage.RelatedEntity.valueOf(it.relatedEntity)
                    } catch (e: IllegalArgumentException) {
                        JalvedorMessage.RelatedEntity.JALVEDOR
                    }
                // Unknown severity names are treated as ERROR.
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

    /**
     * A null or empty list is replaced by one INTERNAL_ERROR message, so the interactor always
     * gets at least one message to show.
     */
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

    fun showListOfCombinations(model: CombinationsModel) {
        bottomSheetState.value = BottomSheetState.ListOfCombinations(model) { closeBottomSheet() }
    }

    fun setLoadingFlag(value: Boolean) {
        loadingFlag.update { value }
    }

    fun showListOfErrors(model: ErrorListModel) {
        bottomSheetState.value = BottomSheetState.ListOfErrors(model) { closeBottomSheet() }
    }

    fun toggleLegVisibility() {
        // The logged label names the action being taken, the opposite of the current mode:
        // "collapse" while expanded, "expand" while collapsed.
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

    fun showOverask(overaskData: OveraskData) {
        // Without a status id or an expiry time no counteroffer sheet is shown.
        val overaskStatusId = overaskData.overaskStatusId ?: return
        val expires = overaskData.expires ?: return
        // Whole seconds from now until expiry, truncated: 90.7 s ahead gives 90. An expiry already
        // in the past gives a negative value.
        val invalidationTime = Seconds.secondsBetween(DateTime.now(), expires).seconds
        val counteroffer =
            numberFormatter.format(
                overaskData.stakeRestriction?.stakeTotal.orZero(),
                FractionDigits.TWO,
                true,
            )

        bottomSheetState.value =
            BottomSheetState.Overask(
                AcceptCounteroffer(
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
            ) { closeBottomSheet() }
    }

    fun toggleOptionsExpanded() {
        optionsExpanded.update { !it }
    }
}
