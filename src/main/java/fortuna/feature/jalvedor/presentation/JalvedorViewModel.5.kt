package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.executeAsFlow
import fortuna.core.jalvedor.domain.handleJalvedorTokenExpired
import fortuna.core.jalvedor.domain.onError
import fortuna.core.jalvedor.domain.onSuccessStateUpdate
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.models.ConfirmationEventAction
import fortuna.core.jalvedor.ui.JalvedorAction
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import app.urlresult.JalvedorActions
import melnotro.auth.UserState
import melnotro.jalvedor.JalvedorNavigator
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import app.ui.lazy.LifecycleCallbacks
import app.content.UserFlowAccessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val numberFormatter: NumberFormatter,
    private val localiser: Localiser,
    private val navigator: JalvedorNavigator,
    private val userFlowAccessor: UserFlowAccessor,
    private val analytics: JalvedorActions,
) : ViewModel(), LifecycleCallbacks {
    var pendingMessage: String? = null

    private val bonusState: MutableStateFlow<*>
    private val messageState: MutableStateFlow<*>
    private val overaskFlow: MutableStateFlow<*>
    private val legVisibilityState: MutableStateFlow<*>
    private val dispatcher: MutableStateFlow<*>
    private val amountTextState = MutableStateFlow<Double?>(null)
    private val legErrorState = MutableStateFlow<Double?>(null)
    private val bottomSheetState: MutableStateFlow<*>
    private val bonusStateFlow: StateFlow<*>
    private val ticketSelectorState: StateFlow<*>
    private val bonusesFlow: Flow<UserState>
    private val jalvedorDataState: StateFlow<JalvedorData?>

    fun onPrepare() {
        analytics.clearJalvedor()

        // Preparation runs only when the current jalvedor has an id. Analytics is cleared either
        // way.
        jalvedorDataState.value?.jalvedorId?.let {
            executeAsFlow { jalvedorInteractor.prepareJalvedor() }
                .flowOn(Dispatchers.IO)
                .handleJalvedorTokenExpired(dispatcher)
                .onSuccessStateUpdate { data: JalvedorTemplateData ->
                    delay(1000)
                    bottomSheetFlow.value = JalvedorBottomSheetState.Success(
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

    /**
     * A null responseCode becomes an empty string for the first resolve call but is passed through
     * as null to resolveBuyCall, which runs three seconds later.
     */
    private suspend fun bonusErrorResponseBehaviour(responseCode: String?, betError: String?) {
        resolveBuyCallResult(responseCode ?: "", JalvedorAction.ResetAction)

        delay(3000)

        resolveBuyCall(responseCode, betError)
    }

    /**
     * The last parsed input is kept in legErrorState and compared with the next one, so 10 then 10
     * gives 20, and a third 10 gives 30. A following 5 replaces the total with 5. The first entry
     * never adds, because the stored value starts as null.
     */
    private fun updateStake(input: String) {
        val update = parseAmount(input)

        // Entering the same amount again adds it to the current one
        if (legErrorState.value == update) {
            amountTextState.update { (it ?: 0.0) + update }
        } else {
            amountTextState.update { update }
        }

        legErrorState.update { update }
    }

    /**
     * Bonuses refresh only on UserState.User emissions; other states are ignored.
     */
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
        analytics.trackConfirmationEvent(
            ticketSource = ticketSource,
            action = ConfirmationEventAction.RECREATE,
            betCount = betCount,
        )

        pendingJob?.cancel()

        resetJalvedor()

        delay(500)
        navigator.showTemplate(jalvedorTemplateData)
    }

    fun changeType(type: JalvedorType) = viewModelScope.launch {
        jalvedorInteractor.changeJalvedorType(type)
    }

    fun onRecreateClicked(overaskData: OveraskData) = viewModelScope.launch {
        analytics.trackConfirmationEvent(
            ticketSource = ticketSource,
            action = ConfirmationEventAction.RECREATE,
            betCount = betCount,
        )

        pendingJob?.cancel()

        resetJalvedor()

        navigator.showOverask(overaskData)
    }
}
