package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.BalancesData
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.LegData
import fortuna.core.jalvedor.model.jalvedor.OveraskStatus
import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.model.jalvedor.isLive
import fortuna.core.jalvedor.model.jalvedor.marketIdToMatchId
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.jalvedor.ui.JalvedorAction
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.utils.replaceIf
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.CombinedJalvedorMiniScoreboardInteractor
import app.ui.lazy.LifecycleCallbacks
import melnotro.login.LoginNavigator
import melnotro.navigation.MatchNavigator
import melnotro.auth.UserState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JalvedorViewModel(
    private val stateMapper: JalvedorStateMapper,
    private val interactor: CombinedJalvedorInteractor,
    private val miniScoreboardInteractor: CombinedJalvedorMiniScoreboardInteractor,
    private val loginNavigator: LoginNavigator,
    private val configuration: Configuration,
    private val matchNavigator: MatchNavigator,
    private val brand: Brand,
    private val userState: StateFlow<UserState>
) : ViewModel(), LifecycleCallbacks {

    private var successDialogJob: Job? = null
    private val bonusActions = MutableStateFlow<List<JalvedorAction>?>(null)
    private val selectedTab = MutableStateFlow<Int?>(null)
    private val bottomSheetState = MutableStateFlow<BottomSheetState?>(null)
    private val changesHandlingState = MutableStateFlow<ChangesHandlingType?>(null)

    fun preselectTabSubscribe() {
        viewModelScope.launch {
            // The cast is needed because kotlinx.coroutines rejects distinctUntilChanged on a
            // StateFlow at compile time. Preselection reruns on every user state change and
            // whenever the tab changes to a different value.
            combine(userState, (selectedTab as Flow<Int?>).distinctUntilChanged()) { user, tab ->
                preselectTab(user, tab)
            }
                .flowOn(Dispatchers.IO)
                .collect()
        }
    }

    suspend fun updateChangedOdds(jalvedor: JalvedorData) {
        // Only legs whose current odds differ from the original ones are sent
        val changedOdds = jalvedor.legs.orEmpty()
            .filter { it.oddsOrigin != it.selection?.selection?.odds }
            .mapNotNull { leg ->
                val selectionId = leg.selection?.selection?.selectionId
                // For example, a leg with oddsOrigin 1.8 and current odds 2.1 yields (selectionId,
                // 2.1). Legs missing either value are dropped.
                val odds = leg.selection?.selection?.odds
                if (selectionId != null && odds != null) selectionId to odds else null
            }
        // This is called even when nothing changed, with an empty list.
        interactor.updateOdds(changedOdds)
    }

    suspend fun processAcceptData(jalvedor: JalvedorData?, result: AcceptResult) {
        if (result is AcceptResult.Failure || jalvedor == null) {
            return
        }
        val overask = (result as? AcceptResult.Success)?.overaskData
        // Any result other than an accepted overask closes the sheet and shows messages. This
        // includes a success with no overask data, where the messages are null.
        if (overask?.overaskStatus != OveraskStatus.ACCEPTED) {
            // A missing status id, which includes missing overask data, also reloads the jalvedor.
            if (overask?.overaskStatusId == null) {
                reload()
            }
            hideBottomSheet()
            showMessages(overask?.messages)
        } else {
            // This suspends the caller for one second before the bet-placed screen is shown.
            delay(1000L)
            showBetPlaced(jalvedor, overask, ShareJalvedorResult.Unknown)
            launchSuccessDialogCountdown()
        }
    }

    suspend fun handleInactiveLegMessage(message: JalvedorMessage): Boolean {
        val status = message.status
        if (status == "LEG_NOT_ACTIVE" || status == "LEGS_NOT_ACTIVE") {
            // Parameters come in groups of three; the third value of each group is used
            val ids = message.parameters.orEmpty()
                .chunked(3)
                .mapNotNull { (it[2] as? Double)?.toString() }
            interactor.removeLegs(ids)
            // Returning true tells the caller this message was consumed.
            return true
        }
        return false
    }

    fun applyDefaultSettings(settings: CombinedJalvedorDefaultSettingsData) {
        applyDefaultAmount(settings)
        applyDefaultChangesHandling(settings)
        applyDefaultPaymentKind(settings)
        applyDefaultAcceptance(settings)
    }

    override fun onDestroy() {
        super.onDestroy()
        miniScoreboardInteractor.unsubscribe()
    }

    fun openLiveMatch(leg: LegData) {
        val eventId = leg.selection?.fixture?.eventId ?: return
        matchNavigator.openLiveMatch(eventId.toInt(), leg.selection?.sport?.name)
    }

    fun processPaymentKind(
        jalvedor: JalvedorData,
        balances: BalancesData,
        user: UserState,
        kind: PaymentKind,
        onPaymentTypeChanged: (PaymentKind) -> Unit
    ) {
        bottomSheetState.value = BottomSheetState.PaymentKinds(
            stateMapper.mapPaymentKinds(jalvedor, balances, user, kind, onPaymentTypeChanged) {
                onPaymentKindSelected(jalvedor, balances, user, it, onPaymentTypeChanged)
            },
            { onPaymentKindsDismissed() }
        )
    }

    override fun onCreate() {
        super.onCreate()
    }

    fun openMatchDetail(leg: LegData) {
        if (leg.isLive()) {
            openLiveMatch(leg)
        } else {
            // If no match id can be derived for the brand, nothing opens.
            val matchId = leg.marketIdToMatchId(brand)
            if (matchId != null) {
                matchNavigator.openMatch(matchId, null, null)
            }
        }
    }

    fun reload(): Job {
        return viewModelScope.launch {
            interactor.reload()
        }
    }

    fun hideBottomSheet() {
        bottomSheetState.value = null
    }

    fun resolveBonusBuyCall(id: String?, bonusId: String?) {
        resolveBuyCall(
            id ?: "",
            mapShop58Bonus(Shop58BonusesDataResponse(bonusId, null, null, null, null, id, null))
        )
    }

    fun isOneTimePaymentEnabled(): Boolean {
        // A missing configuration or toggle list yields false.
        return configuration.cmsBetting?.featureToggle.orEmpty().contains("FEATURE_ONE_TIME_PAYMENT")
    }

    fun resolveBuyCall(id: String, action: JalvedorAction) {
        // A null action list stays null. Otherwise every action whose id matches is replaced.
        bonusActions.update { list ->
            list?.replaceIf({ action }, { it.id == id })
        }
    }

    fun launchSuccessDialogCountdown() {
        // Cancelling first keeps a single pending dismissal. A new countdown restarts the timer
        // instead of letting the old one dismiss early.
        successDialogJob?.cancel()
        successDialogJob = viewModelScope.launch {
            delay(successDialogDelay.toLong())
            dismissSuccessDialog()
        }
    }

    fun setChangesHandlingType(type: ChangesHandlingType) {
        // The interactor is updated before the local state that observers read.
        interactor.setChangesHandlingType(type)
        changesHandlingState.update { type }
    }

    override fun onStateChanged(event: Lifecycle.Event) {
        super.onStateChanged(event)
    }

    fun runIfLoggedIn(action: () -> Unit) {
        // Only Anonymous opens login. Every other user state runs the action immediately.
        if (userState.value == UserState.Anonymous) {
            loginNavigator.openLogin()
        } else {
            action()
        }
    }
}
