package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.brand.model.Brand
import fortuna.core.kyc.domain.usecase.KycBannerNavigationUseCase
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.CombinedJalvedorMiniScoreboardInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import melnotro.jalvedor.JalvedorNavigator
import melnotro.jalvedor.JalvedorSettingsUseCases
import melnotro.jalvedor.BonusUseCases
import melnotro.jalvedor.CombinedFixedGroupNameProvider
import melnotro.jalvedor.FractionDigitsMapper
import melnotro.jalvedor.SettingsRepository
import melnotro.betslipmodel.OptionsState
import melnotro.cache.JalvedorCache
import melnotro.component.AppComponent
import melnotro.numberformat.NumberFormatter
import melnotro.repository.JalvedorRepository
import melnotro.settings.SettingsSource
import app.urlresult.JalvedorActions
import melnotro.tracking.ShareToEvlaFenUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val miniScoreboardInteractor: CombinedJalvedorMiniScoreboardInteractor,
    private val settingsInteractor: JalvedorSettingsUseCases,
    private val bonusInteractor: BonusUseCases,
    private val jalvedorCache: JalvedorCache,
    private val jalvedorRepository: JalvedorRepository,
    private val navigator: JalvedorNavigator,
    private val otpUrlUseCase: OtpGetUrlUseCase,
    private val resultMapper: JalvedorResultMapper,
    private val numberFormatter: NumberFormatter,
    private val shareToEvlaFenUseCase: ShareToEvlaFenUseCase,
    private val kycBannerNavigation: KycBannerNavigationUseCase,
    private val fixedGroupNameProvider: CombinedFixedGroupNameProvider,
    private val analytics: JalvedorActions,
    private val settingsSource: SettingsSource,
) : ViewModel(), AppComponent {

    private var pendingMessageId: String? = null
    private var optionsState: OptionsState? = null
    private var dataJob: Job? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var overaskData: OveraskData

    private val messageWidth: MutableStateFlow<Any?>
    private val isCombinationsTabAdvanced: MutableStateFlow<CombinationsTab>
    private val messagePosition: MutableStateFlow<Any?>
    private val isMessageExpanded: MutableStateFlow<Any?>
    private val isStakeExpanded: MutableStateFlow<Any?>
    private val selectedMessage: MutableStateFlow<Any?>
    private val offers: MutableStateFlow<Any?>
    private val payInStakes: MutableStateFlow<Any?>
    private val brand: Brand
    private val showProcessingOverlay: MutableStateFlow<Any?>
    private val selectedOfferKey: MutableStateFlow<Any?>
    private val reminderState: MutableStateFlow<Any?>
    private val amountTextState: MutableStateFlow<Any?>
    private val legVisibilityState: MutableStateFlow<Any?>
    private val legErrorState: MutableStateFlow<Any?>
    private val promoState: MutableStateFlow<Any?>
    private val bottomSheetState: MutableStateFlow<Any?>
    private val autoHidePendingLegResults: MutableStateFlow<Any?>
    private val amountEdited: MutableStateFlow<Any?>
    private val autoStakeActivated: MutableStateFlow<Any?>
    private val stakeAdvancedMode: MutableStateFlow<Any?>
    private val jalvedorCollapsedBonusState: MutableStateFlow<Any?>
    private val messageState: MutableStateFlow<Any?>
    private val _jalvedorLoading: MutableStateFlow<Any?>
    private val _bonusLoading: MutableStateFlow<Any?>
    private val settingsState: MutableStateFlow<SettingsRepository.SettingsData>
    private val _bonusErrorState: MutableStateFlow<Any?>
    private val _offer: MutableStateFlow<Any?>
    private val _selectedVoucher: MutableStateFlow<Any?>
    private val messagesFlow: Flow<Any?>
    private val _bonusUiState: MutableStateFlow<Any?>
    private val overaskState: StateFlow<Any?>
    private val _jalvedorStatus: MutableStateFlow<Any?>
    private val unsupportedVoucher: StateFlow<Any?>
    private val scrollToLeg: Flow<Any?>
    private val messageUpdatesFlow: Flow<Any?>
    private val qualifiesVoucherState: StateFlow<Any?>
    private val combiState: StateFlow<Any?>
    private val selectedLegId: StateFlow<Any?>
    private val _reminderMessages: MutableStateFlow<Any?>
    private val cashoutAvailable: MutableStateFlow<Any?>
    private val combinationsBetAmountError: StateFlow<Any?>
    private val isCombiFull: MutableStateFlow<Any?>
    private val eventSource: Flow<Any?>
    private val closeSheetFlow: Flow<Any?>
    private val errorFlow: Flow<Any?>
    private val loadingFlow: StateFlow<Any?>
    private val footerFlow: MutableSharedFlow<Any?>

    // Reports the outcome of a bonus activation to analytics.
    private fun trackBonusActivationResult(bonus: JalvedorBonus, success: Boolean) {
        // Missing bonus name, flow type or eligibility type are sent as empty strings, so
        // analytics always gets five values.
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
        // The outcome goes second, between first and second. A failure is reported as
        // "accept-error", not as a separate event.
        analytics.trackAccept(first, if (success) "accept" else "accept-error", second, third, analyticsIndex())
    }

    /**
     * Only an explicit true for combiAdvancedMode selects ADVANCED. A null data object, null user
     * settings or a null flag all fall back to BASIC.
     */
    fun setCombinationsTabFromSettings(data: CombinedJalvedorDefaultSettingsData?) {
        // The previous tab is ignored, so the settings value always overwrites a tab the user
        // picked earlier.
        isCombinationsTabAdvanced.update {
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
        // The previous settings are discarded and the whole value is rebuilt from the data. With
        // null data, every stake slot and the odds-change handling are null, and both
        // advanced-mode flags are false.
        settingsState.update {
            // The quick stakes fill the three slots by position. getOrNull leaves a slot null when
            // the list is shorter or absent, and entries beyond the third are ignored. For
            // example, [5, 10] gives 5, 10, null.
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
}
