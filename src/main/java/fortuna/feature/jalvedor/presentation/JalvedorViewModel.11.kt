package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.onError
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.withProgress
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import fortuna.core.settings.models.OddsChanges
import fortuna.core.ticket.data.PaymentKind
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import melnotro.jalvedor.JalvedorNavigator
import melnotro.dialog.DeleteJalvedorDialogState
import app.ui.lazy.LifecycleCallbacks
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import melnotro.payment.toPaymentKind
import app.content.UserFlowAccessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import java.util.Locale

class JalvedorViewModel(
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val jalvedorCache: Localiser,
    private val jalvedorRepository: UserFlowAccessor,
    private val stateMapper: JalvedorStateMapper,
    private val bonusRepository: JalvedorNavigator,
    private val resultMapper: JalvedorResultMapper,
    private val numberFormatter: NumberFormatter
) : ViewModel(), LifecycleCallbacks {
    /**
     * Reading this before it is assigned throws.
     */
    lateinit var dataJob: Job
    private val legVisibilityState = MutableStateFlow(
        LegVisibilityMode.COLLAPSED
    )
    private val changesHandlingState = MutableStateFlow(ChangesHandlingType.IGNORE)
    /**
     * Stays null until a currency change succeeds.
     */
    private val jalvedorState = MutableStateFlow<PaymentKind?>(null)

    private val jalvedorDataState: StateFlow<PaymentKind?> = this.jalvedorState.asStateFlow()

    private val currencyChangeProgressState = MutableStateFlow(false)
    private val eligibleBonusProgressState = MutableStateFlow(false)

    val amountTextState = MutableStateFlow("")

    val bottomSheetState = MutableStateFlow<BottomSheetState>(
        BottomSheetState.None
    )

    fun isWalletOtpRequired(data: JalvedorData, jalvedorMessages: List<JalvedorMessage>): Boolean {
        val paymentKind = data.paymentType?.let(::toPaymentKind)
        val isPoints = paymentKind == PaymentKind.POINTS

        // A null payment type counts as not points, so only the status message and the enabled
        // check decide.
        return isOneTimePaymentEnabled() && !isPoints &&
            jalvedorMessages.any { it.status == "WALLET_BALANCE_TOO_LOW_OTP" }
    }

    fun onCurrencyChanged(paymentKind: PaymentKind) {
        executionFlow {
            jalvedorInteractor.updatePaymentKind(paymentKind)
        }
            .onSuccess {
                // The kind changes only after the interactor accepts it; a failed update keeps the
                // previous value.
                jalvedorState.update { paymentKind }
            }
            .flowOn(Dispatchers.Default)
            .withProgress(currencyChangeProgressState)
            .launchIn(viewModelScope)
    }

    // Skips the current value and keeps only the work for the latest parsed amount.
    fun textAmountChangeSubscribe() {
        amountTextState
            .mapNotNull { text -> text.toDoubleOrNull() }
            .drop(1)
            .distinctUntilChanged()
            .flatMapLatest { amount ->
                executionFlow { jalvedorInteractor.updateStake(amount) }
            }.flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    fun onDeleteClicked(jalvedor: JalvedorData) {
        bottomSheetState.value = BottomSheetState.Dialog(
            DeleteJalvedorDialogState(
                title = jalvedorCache.translate(StringKey.BETSLIPCONTAINER_MODAL_DELETE_TITLE),
                description = jalvedorCache.translate(StringKey.BETSLIPCONTAINER_MODAL_DELETE_TEXT),
                primaryButtonState = ButtonState(
                    title = jalvedorCache.translate(StringKey.BETSLIPCONTAINER_MODAL_DELETE_BUTTON_CONFIRM)
                        .uppercase(Locale.ROOT),
                    clickListener = {
                        closeDialog()
                        onDeleteJalvedor(jalvedor)
                    }
                ),
                secondaryButtonState = ButtonState(
                    title = jalvedorCache.translate(StringKey.TICKET_DETAIL_CANCEL)
                        .uppercase(Locale.ROOT),
                    clickListener = {
                        closeDialog()
                    }
                )
            ),
            dismissAction = {
                closeDialog()
            }
        )
    }

    fun applyOddsChangesSettings(settings: CombinedJalvedorDefaultSettingsData?) {
        val changesHandlingType = changesHandlingState.value
        // Settings are read only while the state still holds its initial IGNORE. After that, the
        // interactor's current type wins, so saved settings never override a choice made since.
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
            // Set after the interactor so both agree; later calls take the else branch.
            changesHandlingState.update { settingsChangesHandling }
        } else {
            changesHandlingState.update { jalvedorInteractor.changesHandlingType }
        }
    }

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
                // true on success, false on error.
                onBonusEligibilityChecked(bonus, true)
            }
            .onError {
                onBonusEligibilityChecked(bonus, false)
            }
            .launchIn(viewModelScope)
    }

    fun updateLegVisibility(settings: CombinedJalvedorDefaultSettingsData?) {
        legVisibilityState.update {
            // Only an explicit true expands legs; null settings collapse them.
            if (settings?.jalvedorUserSettings?.jalvedorAdvancedMode == true) {
                LegVisibilityMode.EXPANDED
            } else {
                LegVisibilityMode.COLLAPSED
            }
        }
    }
}
