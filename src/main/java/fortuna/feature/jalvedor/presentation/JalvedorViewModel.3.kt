package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.onFailure
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.withLoadingState
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.LegData
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import app.content.UserFlowAccessor
import melnotro.jalvedor.JalvedorNavigator
import melnotro.betslipstate.JalvedorStakeState
import app.ui.lazy.LifecycleCallbacks
import app.dispatch.Localiser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import melnotro.numberformat.NumberFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import melnotro.stake.StakeUpdate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val jalvedorInteractor: CombinedJalvedorInteractor,
    private val jalvedorCache: Localiser,
    private val jalvedorRepository: UserFlowAccessor,
    private val bonusRepository: JalvedorNavigator,
    private val numberFormatter: NumberFormatter
) : ViewModel(), LifecycleCallbacks {

    private val updateFlow: MutableStateFlow<JalvedorContentData>
    private val hasPendingChanges: MutableStateFlow<Unit>
    private var jalvedorDataState: JalvedorStakeState? = null
    private val errorFlow: Flow<JalvedorError>
    private val legOddsFlow: Flow<*>
    private val bonusFlow: MutableStateFlow<JalvedorBonusUi?>

    val state: StateFlow<JalvedorUi>

    fun onLegDropdownClicked(group: String, leg: LegData) = viewModelScope.launch {
        jalvedorInteractor.moveLegToGroup(group, leg)
    }

    /**
     * The leg moves only when a target group exists. If availableGroups is null the lookup yields
     * null and nothing moves. With groups [A, B, C, D], a leg already in the fixed group goes to
     * index 2, which is C.
     */
    fun onLegFixClicked(jalvedorData: JalvedorData, leg: LegData) = viewModelScope.launch {
        fixedGroupNameProvider
            .invoke()
            .let { fixedGroup ->
                // A leg already in the fixed group goes to the second-to-last available group
                if (leg.groupName != fixedGroup) fixedGroup
                else jalvedorData.availableGroups?.toList()?.get((jalvedorData.availableGroups?.size ?: 0) - 2)
            }?.also { availableGroup -> jalvedorInteractor.moveLegToGroup(availableGroup, leg) }
    }

    fun updateStake(stakeUpdate: StakeUpdate) {
        val stake = stakeUpdate.stake
        val systemIndex = stakeUpdate.systemIndex
        val isSystemType = stakeUpdate.isSystemType
        jalvedorDataState =
            JalvedorStakeState(
                stakeUpdate.stakeAmount,
                stakeUpdate.stakeLabel,
                stakeUpdate.stakeEnabled
            )
        // Blocks the caller until the pending-change signal is emitted. jalvedorDataState is
        // assigned first, so anything reacting to the signal sees the new stake state.
        runBlocking { hasPendingChanges.emit(Unit) }
        // The stake fields were copied into locals above, so the launched update uses the values
        // from this call.
        executionFlow {
            jalvedorInteractor.updateStake(
                stake = stake,
                systemIndex = systemIndex,
                isSystemType = isSystemType
            )
        }.launchIn(viewModelScope)
    }

    /**
     * Products other than PREMATCH and LIVE are ignored.
     */
    fun handleLegProduct(leg: LegData) {
        when (leg.product) {
            Product.PREMATCH -> openLegMatch(leg)
            Product.LIVE -> trackLiveEvent(leg)
            else -> Unit
        }
    }

    fun acceptBonus(bonusId: String, bonusName: String, eligibilityType: String, bonusType: String) {
        // The upstream work runs on Dispatchers.b(). notifyBonusResult then reports success or
        // failure with the same bonus name, type and eligibility.
        executionFlow {
            jalvedorFlow()
            bonusUseCases.acceptBonus(bonusId)
        }.flowOn(Dispatchers.getIO())
            .onSuccess { reload() }
            .withLoadingState(bonusFlow)
            .onSuccess {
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

    /**
     * Each emission of legOddsFlow triggers a reload. Every call adds one more collector in
     * viewModelScope.
     */
    fun userStatusSubscribe() {
        legOddsFlow
            .onEach { reload() }
            .flowOn(Dispatchers.getIO())
            .launchIn(viewModelScope)
    }
}
