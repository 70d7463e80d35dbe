/*
 * Turns the live overview model and jalvedor data into one observable home-page state of live
 * sections, and handles the page's user actions. onRefresh runs from init and on each refresh. It
 * restarts a single coroutine that combines the base view model's non-null overview with jalvedor
 * emissions and writes each rebuilt LiveEventState into mutableState, which state exposes
 * read-only. The state lists an optional favourites section first, trimmed by filterMatches, then
 * one League section per sport. Favourite toggling, odd clicks and event clicks read the current
 * overviewState snapshot and pass the work to the base view model, the odd click delegate,
 * navigation or the save use case.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.launchWithTask
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import fortuna.core.config.data.Configuration
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.presentation.OddStateMapper
import melnotro.threading.AppDispatchers
import melnotro.navigation.Navigation
import melnotro.bitmap.ResourceIdResolver
import melnotro.icon.ConditionalIconMapper
import app.refresh.Refreshable
import melnotro.progress.ProgressStatsContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.analytics.PairMatcher
import app.auth.LiveEventChangeHandler
import app.auth.LiveMatchesUseCase
import app.auth.MatchesRefresherV2
import app.auth.MatchesUseCase
import app.auth.OverviewLoadUseCase
import app.auth.SportChangeHandler
import app.auth.UserDataFlow
import app.auth.UserLoggedInCondition
import app.dispatch.Localiser
import app.dispatch.StringSupplier
import app.io.JalvedorDataProvider
import app.io.SubscriptionCloser
import app.remoteconfig.SmartOddsConfig
import app.session.AnalyticsTracker
import app.session.KoinScopeHolder
import melnotro.oddclick.OddClickDelegate
import fortuna.support.SupportingOddsFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collect
import kotlinx.collections.immutable.toImmutableList
import odds.ui.state.OddBetParams

/**
 * Home-page view model for top live events. It builds one LiveEventState from the overview model
 * and the jalvedor data, with an optional favourites section followed by one section per sport.
 */
class TopLiveEventsViewModel(
    dispatchers: AppDispatchers,
    requestOverview: MatchesRefresherV2,
    observeOverview: LiveMatchesUseCase,
    subscribeOverviewChanges: OverviewLoadUseCase,
    loadComingStream: MatchesUseCase,
    saveFavoriteEvents: SaveFavoriteMatchIdsUseCase,
    receiveUserNotification: UserDataFlow,
    changeSport: SportChangeHandler,
    changeEvent: LiveEventChangeHandler,
    changeFavoriteMatch: ChangeFavoriteMatchUseCase,
    configuration: Configuration,
    unsubscribeOverviewUpdates: SubscriptionCloser,
    private val stringProvider: Localiser,
    private val navigation: Navigation,
    private val liveNavigation: AnalyticsTracker,
    private val liveLocaleProvider: StringSupplier,
    private val oddClickDelegate: OddClickDelegate,
    private val jalvedorChangesObserver: JalvedorDataProvider,
    private val oddStateMapper: OddStateMapper,
    private val oddSelectionPending: PairMatcher,
    private val userLoggedIn: UserLoggedInCondition,
    private val teamIconProvider: ConditionalIconMapper,
    observeFavoriteMatchIds: KoinScopeHolder,
    private val sportIconProvider: ResourceIdResolver,
    private val marketHelper: SupportingOddsFilter,
    private val sportProgressProvider: ProgressStatsContract,
    private val smartOddsEnabled: SmartOddsConfig
) : BaseOverviewViewModel(
    dispatchers,
    subscribeOverviewChanges,
    loadComingStream,
    receiveUserNotification,
    saveFavoriteEvents,
    requestOverview,
    observeOverview,
    changeSport,
    changeEvent,
    changeFavoriteMatch,
    configuration,
    unsubscribeOverviewUpdates,
    observeFavoriteMatchIds
), Refreshable {
    // The title is translated once, at construction, and the tab starts at index 0. The collector
    // copies this value each time, so title and tab are kept while sections and favoriteTabState
    // are replaced.
    private val mutableState = MutableStateFlow(
        LiveEventState(
            title = stringProvider.translate(StringKey.HOMEPAGE_LIVE_EVENTS_TITLE),
            tab = LiveEventState.TabItem(0)
        )
    )
    // Typed as StateFlow so callers cannot assign values; only the collector in onRefresh writes
    // to mutableState.
    val state: StateFlow<LiveEventState> = mutableState

    private val enabled = true

    // Holds the running collection so that a new refresh can cancel it; otherwise two collectors
    // would both write mutableState.
    private var collectJob: Job? = null

    // Property initializers and init blocks run in declaration order, so mutableState and
    // collectJob must be declared above this block. If collectJob were declared below it, its null
    // initializer would run after onRefresh and drop the reference to the started job.
    init {
        onRefresh()
    }

    // Calls the base refresh, then cancels any previous collection before starting a new one on
    // the main dispatcher.
    fun onRefresh() {
        refresh()
        collectJob?.cancel()
        collectJob = viewModelScope.launch(Dispatchers.Main) {
            // Because of combine, nothing is emitted until the overview has a non-null value and
            // the jalvedor has emitted once. After that, a change to either one rebuilds all
            // sections.
            overviewState.asFlow()
                .filterNotNull()
                .combine(jalvedorChangesObserver.jalvedorData()) { model, jalvedor ->
                    val locale = liveLocaleProvider() ?: ""
                    // Derived from the favourite page's event count. It decides both whether a
                    // favourites section is built and how the favourite tab state changes.
                    val hasFavorites = model.favoritePage.getEventsCount() > 0
                    val currentState = mutableState.value

                    var favorite: LiveEventState.Section.Favourite? = null
                    // Compares the tab of the current state with hasFavorites. If the favourite
                    // tab is showing and no favourites are left, the result is
                    // MINUS_FAVOURITE_TAB. If another tab is showing and favourites exist, it is
                    // PLUS_FAVOURITE_TAB. Every other combination gives SAME.
                    val favoriteStateTab =
                        if (LiveEventState.isFavouriteTab(
                                mutableState.value.tab
                            ) && !hasFavorites
                        )
                            LiveEventState.FavouriteTabState.MINUS_FAVOURITE_TAB
                        else if (!LiveEventState.isFavouriteTab(mutableState.value.tab) && hasFavorites)
                            LiveEventState.FavouriteTabState.PLUS_FAVOURITE_TAB
                        else
                            LiveEventState.FavouriteTabState.SAME
                    // With no favourite events, favorite stays null and listOfNotNull below leaves
                    // it out of the sections.
                    if (hasFavorites) {
                        // Groups the events of every favourite page by competition, flattens them
                        // into one list and trims it with filterMatches to
                        // configuration.maxHomepageFavouriteMatches. Its see-all action opens the
                        // sport path "FAVORITE".
                        favorite = LiveEventState.Section.Favourite(
                            name = stringProvider.translate(StringKey.LIVE_TAB_FAVORITE),
                            leagues = filterMatches(
                                model.favoritePage.model.flatMap { page ->
                                    groupEventsByCompetition(
                                        events = page.liveEvents,
                                        sport = page.id,
                                        locale = locale,
                                        jalvedor = jalvedor,
                                        oddSelectionPending = oddSelectionPending,
                                        oddStateMapper = oddStateMapper,
                                        stringProvider = stringProvider,
                                        teamIconProvider = teamIconProvider,
                                        marketHelper = marketHelper,
                                        sportProgressProvider = sportProgressProvider,
                                        enableSmartOdds = smartOddsEnabled.isSmartOddsEnabled()
                                    )
                                },
                                configuration.maxHomepageFavouriteMatches
                            ).toImmutableList(),
                            actions = LiveEventState.Section.Actions(
                                seeAllText = stringProvider.translate(StringKey.HOMEPAGE_LIVE_EVENTS_REDIRECT_ALL).uppercase(),
                                seeAllSportText = stringProvider.translate(StringKey.LIVE_TAB_FAVORITE)
                                    .uppercase(),
                                eventsText = stringProvider.translate(StringKey.HOMEPAGE_LIVE_EVENTS_REDIRECT_EVENTS).uppercase(),
                                onSeeAllClick = { navigation.openSport("FAVORITE") },
                            ),
                            isEmpty = model.favoritePage.getEventsCount() == 0,
                            favoriteProfileText = stringProvider.translate(StringKey.FAVOURITE_LIVE_PROMO),
                            emptyFavoriteText = stringProvider.translate(StringKey.FAVOURITE_LIVE_EMPTY)
                                .replaceStarWithSymbol()
                        )
                    }


                    // Takes a snapshot of the sports list while holding the model's monitor, so
                    // the mapping below works on a copy and not on the live list.
                    val leagues = synchronized(model) {
                        // Builds one expanded League section per sport in model order. The sport
                        // icon is resolved from the sport name, and see-all navigates to the
                        // sport's type.
                        model.sports.toList()
                            .map { sportData ->
                                LiveEventState.Section.League(
                                    name = sportData.name ?: "",
                                    leagues = groupEventsByCompetition(
                                        events = sportData.liveEvents,
                                        sport = sportData.type,
                                        locale = locale,
                                        jalvedor = jalvedor,
                                        oddSelectionPending = oddSelectionPending,
                                        oddStateMapper = oddStateMapper,
                                        stringProvider = stringProvider,
                                        teamIconProvider = teamIconProvider,
                                        marketHelper = marketHelper,
                                        sportProgressProvider = sportProgressProvider,
                                        enableSmartOdds = smartOddsEnabled.isSmartOddsEnabled()
                                    ).toImmutableList(),
                                    actions = LiveEventState.Section.Actions(
                                        seeAllText = stringProvider.translate(StringKey.HOMEPAGE_LIVE_EVENTS_REDIRECT_ALL)
                                            .uppercase(),
                                        seeAllSportText = sportData.name?.uppercase() ?: "",
                                        eventsText = stringProvider.translate(StringKey.HOMEPAGE_LIVE_EVENTS_REDIRECT_EVENTS)
                                            .uppercase(),
                                        onSeeAllClick = { navigation.openSport(sportData.type) },
                                    ),
                                    path = sportData.type,
                                    sport = sportIconProvider.resolveResourceId(sportData.name ?: ""),
                                    isExpanded = true
                                )
                            }
                    }
                    // The favourites section, when present, always comes before the per-sport
                    // sections.
                    currentState.copy(
                        sections = (listOfNotNull(favorite) + leagues).toImmutableList(),
                        favoriteTabState = favoriteStateTab
                    )
                }.collect {
                    // StateFlow skips values equal to the current one, so an identical rebuild
                    // does not notify observers.
                    mutableState.value = it
                }
        }
    }

    // Keeps the leagues of the first [limit] matches, each cut down to at most [limit] events
    private fun filterMatches(
        list: List<LiveEventState.Competition>,
        limit: Int?
    ) = limit?.takeIf { it >= 0 }?.let { n ->
        list.asSequence()
            .flatMap { league ->
                league.events.map { match ->
                    match to league.copy(
                        events = league.events.take(n).toImmutableList()
                    )
                }
            }
            .take(n)
            .map { it.second }
            .distinct()
            .toList()
    } ?: list

    // Looks the id up among live events of every sport in the current overview. A match is passed
    // to the base onFavouriteMatchChanged. If the id is not found, it is toggled directly in the
    // overview's favourites. Nothing happens when the overview or its favourites are null.
    fun makeMatchFavorite(id: String) {
        val ids = overviewState.value?.sports?.flatMap { it.liveEvents }
            ?.firstOrNull { it.id == id }

        if (ids != null) {
            onFavouriteMatchChanged(ids)
        } else {
            // Toggling: an id already present is removed and any other id is appended. For
            // example, favourites {a, b} with id b become [a], and with id c become [a, b, c].
            overviewState.value?.favorites?.let { Id ->
                val favorites =
                    if (Id.contains(id)) Id.filter { it != id } else Id.plus(
                        id
                    )

                // The changed model is applied first. Saving the list and refreshing the matches
                // repository happen afterwards in a launched task, with the refresh run on the IO
                // dispatcher.
                overviewState.value?.copy(
                    favorites = favorites.toSet()
                )?.let(::applyOverviewModel)
                launchWithTask {
                    saveFavoriteEvents(favorites.toList())
                    withContext(Dispatchers.IO) {
                        requestOverview.matchesRepository.refresh()
                    }
                }
            }
        }
    }

    // Captures the overview at click time. If no overview is loaded yet, the click is ignored.
    // Otherwise the delegate handles it in viewModelScope with the "home_page" analytics tag.
    fun oddClick(odd: OddBetParams) {
        overviewState.value?.let {
            viewModelScope.launch {
                oddClickDelegate.handle(
                    odd = odd,
                    state = it,
                    analytics = OddAnalytics("home_page")
                )
            }
        }
    }

    // Unlike oddClick, this calls the delegate directly without launching a coroutine. It does
    // nothing when the overview is null.
    fun addOddToJalvedor(odd: OddBetParams) {
        overviewState.value?.let {
            oddClickDelegate.addOdd(
                odd,
                state = it
            )
        }
    }

    // Logged-in users toggle the event as a favourite. Anyone else is sent to login, and nothing
    // is changed.
    fun onEventClick(id: String) {
        if (userLoggedIn()) {
            makeMatchFavorite(id)
        } else navigation.openLogin()
    }

    // Forwards both ids unchanged to liveNavigation.removeSelection and returns its result.
    fun openMatchFromLive(
        matchId: String,
        teamId: String?
    ) = liveNavigation.removeSelection(matchId, teamId)
}
