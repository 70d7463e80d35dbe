package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.executionResultFlow
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.withState
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.OveraskStatus
import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.config.data.Configuration
import fortuna.core.ticket.data.TicketSource
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import melnotro.auth.UserState
import melnotro.jalvedor.JalvedorNavigator
import melnotro.jalvedor.model.Shop58BonusesData
import melnotro.jalvedor.model.TermsNavigationData
import app.ui.lazy.LifecycleCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JalvedorViewModel : ViewModel, LifecycleCallbacks {
    private val mapper: JalvedorStateMapper
    private val jalvedorInteractor: CombinedJalvedorInteractor
    private val navigator: JalvedorNavigator
    private val configuration: Configuration
    private val hasPendingChanges: MutableStateFlow<Boolean>
    private val messageState: MutableStateFlow<String?>
    private val otpState: MutableStateFlow<Boolean>
    private val shop58BonusesState: MutableStateFlow<Boolean>
    private val amountTextState: MutableStateFlow<Double>
    private val bonusStateFlow: StateFlow<UserState>
    private val overaskBonusFlow: StateFlow<OveraskData?>
    private val closeSheetFlow: StateFlow<Any?>
    private val successEvents: MutableSharedFlow<Unit>

    fun getSuccessEvents(): MutableSharedFlow<Unit> = successEvents

    fun onSuccessDialogDismissed() {
        // emit suspends, so it runs in viewModelScope.
        viewModelScope.launch {
            getSuccessEvents().emit(Unit)
        }
    }

    fun getCloseSheetFlow(): StateFlow<Any?> = closeSheetFlow

    /**
     * The config value is in seconds and defaults to 8, so a missing value gives 8 * 1000 = 8000
     * ms.
     */
    fun getCloseSuccessSheetDelayMs() = (configuration.ticket?.closeCBSuccessSheetDelay ?: 8) * 1000

    fun subscribeToOveraskState() {
        viewModelScope.launch {
            // The overask value present at subscription is passed to the interactor once, and only
            // if it belongs to the jalvedor currently shown.
            overaskBonusFlow.value?.let {
                if (it.jalvedorId == jalvedorDataState.value?.jalvedorId) {
                    jalvedorInteractor.handleOveraskData(it)
                }
            }
        }
        overaskBonusFlow
            .onEach { overaskData ->
                overaskData?.let {
                    // Overask data for any other jalvedor id is ignored.
                    if (it.jalvedorId == jalvedorDataState.value?.jalvedorId) {
                        updateOveraskBonusState(it)
                        // RESTRICTED opens the overask tab, TIMED_OUT and CLOSED reset the
                        // threshold, and other statuses only update the bonus state.
                        when (it.overaskStatus) {
                            OveraskStatus.RESTRICTED -> showOveraskTab(it)
                            OveraskStatus.TIMED_OUT,
                            OveraskStatus.CLOSED,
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

    fun openBonusTab(item: TermsNavigationData) =
        when (item.bonusTab) {
            BonusTab.ACTIVE -> {
                navigator.showMessage2(item.uri)
            }

            BonusTab.SHOP -> {
                navigator.openUrl(item.uri)
            }
        }

    fun startOtpFlow(stake: Double) {
        executionResultFlow {
            val siteId = jalvedorInteractor.getSiteId()
            // The IV is generated for the same site id before the OTP URL is requested.
            generateAndSetIv(siteId)
            otpGetUrlUseCase.fetchOtpUrl(stake, siteId)
        }.flowOn(Dispatchers.IO)
            .withState(otpState)
            .onSuccess { url: String ->
                getOtpUrlFlow().value = url
            }.launchIn(viewModelScope)
    }

    fun updateStake(token: String) {
        amountTextState.update { parseAmount(token) }
    }

    /**
     * Commas count as decimal separators. Empty or unparseable input yields 0.0 rather than
     * failing.
     */
    fun parseAmount(token: String): Double {
        val cleanAmount =
            token
                .filterNot { kotlin.text.CharsKt.isWhitespace(it) }
                .replace(",", ".")
        return cleanAmount.toDoubleOrNull() ?: 0.0
    }

    /**
     * The OTP URL is published through messageState, the same flow startOtpFlow writes on success.
     */
    fun getOtpUrlFlow() = messageState

    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            miniScoreboardInteractor.subscribeUpdates()
        }
    }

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
     * Pending changes make the ticket RETAIL, otherwise ONLINE.
     */
    fun getTicketSource(): TicketSource = if (hasPendingChanges.value) TicketSource.RETAIL else TicketSource.ONLINE

    /**
     * Null unless the current state is UserState.User.
     */
    fun getBonusCount(): Int? = (bonusStateFlow.value as? UserState.User)?.id
}
