/*
 * Keeps a live sports overview model for the UI and updates it from three sources: the repository
 * stream collected from construction, change messages collected between onStart and onStop, and
 * favourite-match toggles. Each new model goes through applyOverviewModel, which stores it in
 * latestOverview for the change handlers and posts it to overviewState. A null model from the
 * repository stream is signalled only by an emission on overviewFlow. refresh reloads the
 * repository and, on its first call, also starts the notification and favourite collectors.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.launchWithContext
import cz.pelvalin.fortuna.launchWithTask
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import fortuna.core.config.data.Configuration
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import melnotro.coroutines.AppDispatchers
import app.session.KoinScopeHolder
import app.ui.lazy.LifecycleCallbacks
import kotlinx.coroutines.Dispatchers
import app.auth.BaseMatchesRefresher
import app.auth.BaseMatchesUseCase
import app.auth.LiveEventChangeHandler
import app.auth.MatchesUseCase
import app.auth.OverviewSubscriptionBase
import app.auth.SportChangeHandler
import app.auth.UserDataFlow
import app.io.SubscriptionHolder
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fortuna.feature.home.ws.LiveOverviewChange

abstract class BaseOverviewViewModel(
    private val dispatchers: AppDispatchers,
    private val subscribeOverviewChanges: OverviewSubscriptionBase,
    private val loadStream: MatchesUseCase,
    val receiveUserNotifications: UserDataFlow,
    val saveFavoriteEvents: SaveFavoriteMatchIdsUseCase,
    val requestOverview: BaseMatchesRefresher,
    private val observeOverview: BaseMatchesUseCase,
    private val changeSport: SportChangeHandler,
    private val changeEvent: LiveEventChangeHandler,
    private val changeFavoriteMatch: ChangeFavoriteMatchUseCase,
    val configuration: Configuration,
    private val unsubscribeOverviewUpdatesUseCase: SubscriptionHolder,
    private val observeFavoriteMatchIds: KoinScopeHolder
) : ViewModel(), LifecycleCallbacks {

    val overviewState: MutableLiveData<LiveOverviewModel> = MutableLiveData()
    /**
     * Default shared flow with no replay or buffer, so an emission made while nothing collects
     * overviewFlow is dropped.
     */
    private val mutableOverviewFlow = MutableSharedFlow<Unit>()
    val overviewFlow: Flow<Unit> = mutableOverviewFlow

    private var isDataLoaded = false

    /**
     * Makes the notification and favourite collectors start only once per view model.
     */
    private var collectorsStarted = false

    /**
     * Volatile because it is written both from viewModelScope and from Dispatchers.IO inside
     * subscribeToOverviewUpdates, and read on IO.
     */
    @Volatile
    private var latestOverview: LiveOverviewModel? = null

    init {
        viewModelScope.launch {
            (observeOverview.observeMatches() as Flow<LiveOverviewModel?>).collect { model ->
                // A missing overview is only announced through overviewFlow
                if (model == null) {
                    mutableOverviewFlow.emit(Unit)
                } else {
                    applyOverviewModel(model)
                }
            }
        }

        // The initial reload runs off the main thread, and its return value is not read here.
        launchWithContext(dispatchers.IO) {
            requestOverview.matchesRepository.refresh()
        }
    }

    override fun onStart() {
        launchWithTask {
            subscribeToOverviewUpdates()
        }
    }

    override fun onStop() {
        // Pairs with onStart, so change messages are collected only while the lifecycle is
        // started.
        unsubscribeOverviewUpdatesUseCase.closeSubscription()
    }

    fun onFavouriteMatchChanged(item: LiveEventTreeItem) {
        // overviewState.value stays null until a posted model reaches the main thread, and until
        // then the toggle is ignored.
        overviewState.value?.let { sport ->
            launchWithTask {
                val event = changeFavoriteMatch(
                    sport,
                    item.sportId.orEmpty(),
                    item.id
                )
                applyOverviewModel(event)
            }
        }
    }

    fun refresh() {
        launchWithContext(dispatchers.IO) {
            requestOverview.matchesRepository.refresh()
        }

        // The reload above runs on every call, while the code below runs only on the first.
        if (collectorsStarted) return
        collectorsStarted = true

        launchWithContext(dispatchers.IO) {
            receiveUserNotifications.observe().collect {
                requestOverview.matchesRepository.refresh()
            }
        }

        launchWithContext(dispatchers.IO) {
            observeFavoriteMatchIds.scope.collect {
                isDataLoaded = true
            }
        }
    }

    private suspend fun subscribeToOverviewUpdates() {
        (subscribeOverviewChanges.observeOverview() as Flow<LiveOverviewChange<*>>).collect { liveOverviewChange ->
            withContext(Dispatchers.IO) {
                // Changes that arrive before any overview has been applied are dropped, and so are
                // changes without a sportId.
                latestOverview?.let { overview ->
                    if (liveOverviewChange.sportId != null) {
                        if (liveOverviewChange.type == "livesport") {
                            // A null result from the sport handler leaves the overview unchanged.
                            changeSport.handle(overview, liveOverviewChange)?.let { event ->
                                applyOverviewModel(event)
                            }
                        } else if (liveOverviewChange.type == "liveevent") {
                            changeEvent.handle(overview, liveOverviewChange)
                            // The handler's result is not used, and the same overview object is
                            // posted again after handle runs.
                            applyOverviewModel(overview)
                        }
                    }
                }
            }
        }
    }

    protected fun applyOverviewModel(sport: LiveOverviewModel) {
        latestOverview = sport
        // postValue allows calls from background threads, but if several values are posted before
        // the main thread runs, observers receive only the last one.
        overviewState.postValue(sport)
    }
}
