package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.trackState
import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.BonusApiError
import fortuna.core.jalvedor.model.jalvedor.BonusErrorDetails
import fortuna.core.jalvedor.model.jalvedor.LegData
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.models.ConfirmationEventAction
import fortuna.core.jalvedor.ui.BonusActionState
import fortuna.core.jalvedor.ui.BonusButtonState
import fortuna.core.jalvedor.ui.BonusButtonType
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.TicketSource
import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.ui.ConfirmationContent
import melnotro.analytics.JalvedorAnalytics
import melnotro.jalvedor.JalvedorNavigator
import melnotro.jalvedor.RetailModeUseCase
import melnotro.json.JsonParser
import melnotro.lifecycle.LifecycleListener
import melnotro.strings.StringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val stringProvider: StringProvider,
    private val jalvedorNavigator: JalvedorNavigator,
    private val retailModeUseCase: RetailModeUseCase,
    private val analytics: JalvedorAnalytics,
    private val jsonParser: JsonParser
) : ViewModel(), LifecycleListener {

    private val retailSwitchState: MutableStateFlow<Boolean>
    private val clearState: MutableStateFlow<ExecutionResult<Unit>>
    private val declineOveraskState: MutableStateFlow<ExecutionResult<Unit>>
    private val bottomSheetState: MutableStateFlow<JalvedorSheetState>

    val uiState: StateFlow<*>

    fun clear(jalvedorData: JalvedorData?) {
        // Removal is tracked before clearing, whatever the outcome; null data tracks an empty
        // list.
        analytics.trackRemoveSelections(jalvedorData?.legs?.map { it.legId.toString() } ?: emptyList())
        // The jalvedor closes only when clearing succeeds; progress and errors go to clearState.
        executionResultFlow { jalvedorInteractor.clear() }
            .flowOn(Dispatchers.IO)
            .trackState(clearState)
            .onSuccess { closeJalvedorEvent.emit(Unit) }
            .launchIn(viewModelScope)
    }

    fun onRemoveLegClicked(leg: LegData): Job = viewModelScope.launch {
        analytics.trackRemoveSelections(listOfNotNull(leg.selection?.selection?.selectionId))
        jalvedorInteractor.removeSelection(
            leg.selection?.selection?.selectionId ?: "",
            leg.selection?.selection?.selectionId ?: ""
        )
        // The jalvedor is closed once its last leg has been removed
        if ((jalvedorData.value?.legs ?: emptyList()).isEmpty()) {
            closeJalvedorEvent.emit(Unit)
        }
    }

    fun createBonusDataActionState(response: Shop58BonusesDataResponse): BonusActionState.Action =
        BonusActionState.Action(
            BonusButtonState.Button(
                stringProvider.getString(StringKey.BETSLIPCONTAINER_CONTENT_BONUSES_SHOP_BUTTON_BUY),
                BonusButtonType.DIRECT
            ) { buyShopBonus(response) }
        )

    fun onRetailSwitchClicked(value: Boolean) {
        // The switch state updates immediately; persisting the mode runs on IO and is not awaited.
        retailSwitchState.update { value }
        viewModelScope.launch(Dispatchers.IO) {
            retailModeUseCase.setRetailMode(value)
        }
    }

    fun declineOverask(overaskStatusId: String) {
        // Progress and errors go to declineOveraskState; nothing else follows on success.
        executionResultFlow { jalvedorInteractor.declineOverask(overaskStatusId) }
            .flowOn(Dispatchers.IO)
            .trackState(declineOveraskState)
            .launchIn(viewModelScope)
    }

    fun onSelection(state: SelectionButtonState) {
        bottomSheetState.value = JalvedorSheetState.Selection(state) { closeBottomSheet() }
    }

    fun selectBonusById(bonusId: String?, jalvedorData: JalvedorData?) {
        if (bonusId != null && jalvedorData != null) {
            val bonuses = jalvedorData.bonuses ?: return
            // Bonuses without an id never match; with duplicate ids the first one wins. A null id,
            // null data, null bonus list or no match leaves the selection unchanged.
            val bonus = bonuses.firstOrNull { it.bonusId != null && it.bonusId == bonusId }
            if (bonus != null) {
                selectBonus(bonus)
            }
        }
    }

    fun onSettings() {
        runIfAllowed {
            bottomSheetState.value = JalvedorSheetState.Settings { closeBottomSheet() }
        }
    }

    /**
     * Back is blocked only while a confirmation is in progress; a completed confirmation navigates
     * back, and every other state uses default handling.
     */
    fun getBackButtonHandling(): BackButtonHandling {
        val value = bottomSheetState.value
        return if (value is JalvedorSheetState.Confirmation) {
            when (value.content) {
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

    fun parseBonusErrorDetails(throwable: Throwable): BonusErrorDetails? {
        // Returns null when the throwable is not an ApiException or carries no error body. Reading
        // the body with string() consumes it, so it can be read only once.
        val errorBody = (throwable as? ApiException)?.response?.errorBody() ?: return null
        val apiError = try {
            jsonParser.fromJson(errorBody.string(), BonusApiError::class.java)
        } catch (e: Exception) {
            // Malformed error JSON yields null rather than an exception.
            null
        }
        // Only the first error item is returned; an empty or missing list gives null.
        return apiError?.items?.firstOrNull()
    }

    fun onShowBranches(): Job = viewModelScope.launch {
        confirmationJob?.cancel()
        closeBottomSheet()
        // Any running confirmation job is cancelled and the sheet closed first; navigation then
        // waits 500 ms, so the branches screen opens only after the close has begun.
        delay(500L)
        jalvedorNavigator.showBranches()
    }

    fun onShowDetailClicked(jalvedorId: String, hashedNumber: String, ticketSource: TicketSource): Job =
        viewModelScope.launch {
            confirmationJob?.cancel()
            closeBottomSheet()
            // Same order as onShowBranches: cancel confirmation, close the sheet, wait 500 ms,
            // then track and open the ticket detail.
            delay(500L)
            analytics.trackConfirmationAction(ticketSource, ConfirmationEventAction.DETAIL, confirmationCount)
            jalvedorNavigator.showTicketDetail(jalvedorId, hashedNumber, BHDetailsOrigins.JALVEDOR)
        }
}
