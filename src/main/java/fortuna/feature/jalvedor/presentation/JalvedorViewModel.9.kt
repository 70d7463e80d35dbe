package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.onFailure
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.resultOf
import fortuna.core.jalvedor.domain.withLoading
import fortuna.core.jalvedor.model.jalvedor.JalvedorBonus
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.BonusErrorDetails
import fortuna.core.jalvedor.model.jalvedor.BonusManagementRequest
import fortuna.core.jalvedor.model.jalvedor.EligibilityType
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.brand.model.Brand
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.presentation.JalvedorStateMapper
import melnotro.analytics.JalvedorAnalytics
import melnotro.jalvedor.JalvedorSettings
import melnotro.jalvedor.BonusRepository
import melnotro.cache.JalvedorCache
import melnotro.extensions.allLegs
import melnotro.formatting.JalvedorNumberFormatter
import app.ui.lazy.LifecycleCallbacks
import melnotro.repository.JalvedorRepository
import melnotro.jalvedor.SettingsRepository
import melnotro.betting.event.BetsCategoryEvent
import melnotro.betting.event.BetsContestEvent
import melnotro.betting.event.BetsEvent
import melnotro.betting.event.BetsMatchEvent
import melnotro.tracking.BetsMessage
import melnotro.betting.event.ErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class JalvedorViewModel(
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val jalvedorCache: JalvedorCache,
    private val jalvedorRepository: JalvedorRepository,
    private val bonusRepository: BonusRepository,
    private val stateMapper: JalvedorStateMapper,
    private val numberFormatter: JalvedorNumberFormatter,
    private val analytics: JalvedorAnalytics,
    private val settingsRepository: SettingsRepository,
    private val brand: Brand,
) : ViewModel(), LifecycleCallbacks {
    
    private val jalvedorDataState = MutableStateFlow<JalvedorData?>(null)
    // State for bonus tab
    private val bonusTabState = MutableStateFlow(BonusTab.AVAILABLE)
    
    // Loading state for bonuses
    private val bonusesLoading = MutableStateFlow(false)
    private val bonusState = MutableStateFlow<List<JalvedorBonus>?>(null)
    private val bonusErrorState: MutableStateFlow<BonusErrorDetails?> = MutableStateFlow(null)
    val isBonusesLoading: StateFlow<Boolean> = bonusesLoading.asStateFlow()
    val bonusError: StateFlow<BonusErrorDetails?> = bonusErrorState.asStateFlow()
    
    fun setShop58Bonuses(bonusId: String, bonusName: String, outcome: Double?, price: Double) {
        resultOf {
            showBonusesLoading()
            bonusUseCases.setShop58Bonuses(BonusManagementRequest(bonusId))
        }
            .flowOn(Dispatchers.IO)
            .onSuccess { response ->
                bonusTabState.update { BonusTab.ACTIVE }
                selectedLegIdState.update { response.newId }
            }
            .onSuccess { reload() }
            .onSuccess { hideBonusesLoading() }
            .onFailure { showBonusError(getBonusErrorDetails(it)?.message) }
            .withLoading(bonusesLoading)
            .onSuccess {
                
                // This runs after withLoading, so the count reflects bonuses once the reload has
                // been triggered.
                analytics.trackOddsChange(
                    bonusName,
                    activeBonusCount(),
                    outcome,
                    price,
                )
                
            }
            .launchIn(viewModelScope)
    }
    
    fun subscribeToSettings() {
        // onEach sits upstream of flowOn, so applyDefaultSettings also runs on Dispatchers.IO, not
        // on the collector's thread.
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
        settingsData: JalvedorSettings.Data?,
        overaskData: OveraskData?,
        hasEscaletron: Boolean,
    ) {
        
        // A null response or null legs becomes an empty list, so the product-type checks below
        // still run.
        val jalvedorData = jalvedorResponse ?.legs ?: listOf()
        // Only bonuses the user chose are reported, and those without a flow type are dropped.
        // Stays null, not empty, when the response or its bonus list is null.
        val bonusStatus = jalvedorResponse
            ?.bonuses
            ?.filter { it.eligibilityType == EligibilityType.ELIGIBLE_CHOSEN }
            ?.mapNotNull { it.bonusFlowType?.name }
        val defaultStake = settingsData ?.defaultStake
        // Always three entries in min, mid, max order. Missing settings leave nulls in place, not
        // a shorter list.
        val predefinedStakes = listOf(
            settingsData ?.predefinedMin,
            settingsData ?.predefinedMid,
            settingsData ?.predefinedMax,
        )
        val oddsChanges = settingsData ?.oddChanges
        // Missing settings report the advanced features as off.
        val isAdvancedLegsAvailable = settingsData ?.isAdvancedLegsEnabled ?: false
        val isAdvancedCalculatorAvailable = settingsData ?.isAdvancedCalcEnabled ?: false
        // Escaletron takes precedence over leg products. all() is true on an empty list, so a
        // jalvedor with no legs reports "P".
        val productTypeValues = when {
            hasEscaletron -> "E"
            jalvedorData.all { it.product == Product.PREMATCH } -> "P"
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
        val events = (jalvedorResponse?.allLegs() ?: listOf())
            .map {
                BetsEvent(
                    match = BetsMatchEvent(
                        id = it.selection ?.fixture ?.fixtureId,
                        name = it.selection ?.fixture ?.name,
                    ),
                    category = BetsCategoryEvent(name = it.selection ?.sport ?.name),
                    contest = BetsContestEvent(
                        id = it.selection ?.tournament ?.tournamentId,
                        name = it.selection ?.tournament ?.name,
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
        // Missing status, severity or entity become empty strings. Parameters are joined with
        // commas, e.g. ["2.5", "EUR"] gives "2.5,EUR".
        val messages = overaskData
            ?.messages
            ?.map {
                BetsMessage(
                    onlineCode = it.status.orEmpty(),
                    error = ErrorMessage(
                        severity = it.severity?.name.orEmpty(),
                        relatedEntity = it.relatedEntity?.name.orEmpty(),
                        parameters = it.parameters?.joinToString(separator = ",").orEmpty(),
                    ),
                )
            }
        
        analytics.trackJalvedorPlaced(
            defaultStake = defaultStake,
            predefinedStakeValues = predefinedStakes,
            oddsChanges = oddsChanges,
            isAdvancedLegsOn = isAdvancedLegsAvailable,
            isAdvancedCalculatorOn = isAdvancedCalculatorAvailable,
            usedBonuses = bonusStatus,
            productType = productTypeValues,
            jalvedorType = jalvedorType,
            toPay = toPay,
            overaskStatus = overaskStatus,
            events = events,
            tipId = tipId,
            jalvedorNumber = jalvedorNumber,
            paymentType = paymentType,
            originalOdds = originalOdds,
            overaskMessages = messages,
            betsUsed = bonusCount,
        )
    }
    
}
