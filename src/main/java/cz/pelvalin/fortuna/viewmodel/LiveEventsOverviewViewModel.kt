/*
 * Builds and maintains the live overview screen state from three sources: the base overview model,
 * jalvedor ticket data and per-sport SolvaTo filters. onRefresh, which onStart calls before the
 * base class's onStart, combines these sources and rebuilds every tab off the main thread in
 * buildStates. buildStates makes an optional favourite tab plus one tab per sport page, and
 * createFlatItems turns the competitions into header and match rows whose callbacks point back
 * into this class. filterStates then chooses the selected tab and writes the result into _state.
 * The rebuild and the hasFavorites flag are guarded by lock, while odd clicks, favourite toggles
 * and tab clicks either delegate or update _state directly.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.launchTask
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.config.data.Configuration
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.OddAnalytics
import odds.ui.state.OddBetParams
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.feature.live.presentation.SolvaToMapper
import fortuna.feature.live.presentation.model.LiveOverviewState
import fortuna.feature.live.presentation.model.LiveSportItem
import melnotro.dispatchers.AppDispatchers
import melnotro.filters.CompetitionFilterItem
import melnotro.solvato.LiveLeague
import app.solvato.SolvaTo
import melnotro.filters.isActive
import melnotro.liveevents.LiveEventsContract
import melnotro.sports.GetSportsUseCase
import melnotro.sports.UpdateSportsUseCase
import app.session.AnalyticsTracker
import app.session.KoinScopeHolder
import app.auth.LiveEventChangeHandler
import app.auth.SolvaToEventMatcher
import app.auth.MatchesRefreshWithHolder
import app.auth.MatchesUseCase
import app.auth.OverviewUseCase
import app.auth.PrematchMatchesUseCase
import app.auth.SportChangeHandler
import app.auth.UserDataFlow
import app.io.JalvedorDataProvider
import app.io.SubscriptionCloser
import app.dispatch.Localiser
import app.dispatch.StringSupplier
import fortuna.support.SupportingOddsFilter
import melnotro.navigation.Navigation
import melnotro.oddclick.OddClickDelegate
import app.analytics.PairMatcher
import app.remoteconfig.SmartOddsConfig
import melnotro.bitmap.ResourceIdResolver
import melnotro.progress.ProgressStatsContract
import melnotro.icon.ConditionalIconMapper
import app.content.BooleanSupplier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * selectedTab is read only on the first rebuild. The literal "FAVORITE" preselects the favourite
 * tab, and any other value is matched against a sport page's type.
 */
class LiveEventsOverviewViewModel(
    dispatchers: AppDispatchers,
    requestOverview: MatchesRefreshWithHolder,
    observeOverview: PrematchMatchesUseCase,
    subscribeOverviewChanges: OverviewUseCase,
    loadComingStream: MatchesUseCase,
    saveFavoriteEvents: SaveFavoriteMatchIdsUseCase,
    receiveUserNotification: UserDataFlow,
    changeSport: SportChangeHandler,
    changeEvent: LiveEventChangeHandler,
    changeFavoriteMatch: ChangeFavoriteMatchUseCase,
    configuration: Configuration,
    unsubscribeOverviewUpdates: SubscriptionCloser,
    private val string: Localiser,
    private val navigation: Navigation,
    private val getLiveLocale: StringSupplier,
    private val oddClickDelegate: OddClickDelegate,
    private val observeJalvedorChanges: JalvedorDataProvider,
    private val oddStateMapper: OddStateMapper,
    private val oddSelectionPending: PairMatcher,
    private val isUserLoggedIn: BooleanSupplier,
    private val teamIconProvider: ConditionalIconMapper,
    private val liveNavigation: AnalyticsTracker,
    private val observeFavoriteMatchIds: KoinScopeHolder,
    private val sportIconProvider: ResourceIdResolver,
    private val marketHelper: SupportingOddsFilter,
    private val sportProgressProvider: ProgressStatsContract,
    private val isSmartOddsEnabled: SmartOddsConfig,
    private val observeSolvaTo: GetSportsUseCase,
    private val updateSolvaTo: UpdateSportsUseCase,
    private val matchesFilter: SolvaToEventMatcher,
    private val mapFilters: SolvaToMapper,
    var selectedTab: String?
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
),
    LiveEventsContract {

    // Holds the running collector so each onRefresh cancels the previous one and at most one
    // collector writes tabs into _state.
    private var refreshJob: Job? = null

    // Stays false until filterStates handles its first result. After that, the selection is taken
    // from the current state instead of from selectedTab.
    private var favoriteSelected = false
    // Reset at the start of each rebuild and set only when a favourite tab is added, always under
    // lock.
    private var hasFavorites = false

    // Translated texts and callbacks are fixed here once; every later update copies this state, so
    // they survive each rebuild.
    private val _state = MutableStateFlow(
        LiveOverviewState(
            title = string.translate(StringKey.HOMEPAGE_LIVE_EVENTS_TITLE),
            disclaimerText = string.translate(StringKey.LIVE_DISCLAIMER_TEXT),
            showMoreText = string.translate(StringKey.LIVE_SHOW_INFO_BETS),
            onTabClicked = ::onTabSelected,
            onRefresh = ::onRefresh
        )
    )

    override val state: StateFlow<LiveOverviewState> = _state

    // Reloads the overview and rebuilds the whole tab list whenever the overview, the jalvedor or
    // the live filters emit. Each emission recomputes every tab.
    fun onRefresh() {
        refresh()
        // Cancelling before relaunching stops an older combine from overwriting tabs built by the
        // new one.
        refreshJob?.cancel()
        refreshJob = launchTask {
            // combine emits only after all three flows have emitted once, so no tabs appear until
            // a non-null overview model exists. After that, an emission from any source rebuilds
            // every tab with the latest values of the other two.
            combine(
                overviewState.asFlow().filterNotNull(),
                observeJalvedorChanges.jalvedorData(),
                observeSolvaTo.getSports()
            ) { model, data, filters ->

                val items = buildStates(
                    model,
                    data,
                    filters
                )

                // Tabs are built on Dispatchers.Default; the tab selection is derived in the
                // collector from the current state.
                items to model
            }
                .flowOn(Dispatchers.Default)
                .collectLatest { (items, model) ->
                    _state.update { filterStates(items, model) }
                }
        }
    }


    override fun onStart() {
        onRefresh()
        super.onStart()
    }

    // Example: with selectedTab "tennis" and sports [football, tennis], the first call selects the
    // tennis page's name. With no match it selects the last sport's name, and with no sports it
    // keeps the current selection. Later calls keep the current selection unless the favourite
    // title is selected and the favourite tab has vanished; then the last sport's name is chosen.
    private fun filterStates(items: List<LiveOverviewState.Tab>, model: LiveOverviewModel): LiveOverviewState {
        val favoriteTitle = string.translate(StringKey.LIVE_TAB_FAVORITE)

        val newItems = items.toImmutableList()
        val selectedTab = when {
            favoriteSelected -> {
                // The favourite tab is recognised only by its translated title, not by its type.
                val favoriteTabExists = newItems.any { it.title == favoriteTitle }
                when {
                    // Only switch to another sport if:
                    // 1. Favorites tab is gone AND
                    // 2. Currently favorites is selected
                    favoriteTabExists.not() &&
                            state.value.selectedTab == favoriteTitle -> {
                        // With no sports left, the current selection is kept.
                        model.sports.lastOrNull()?.name ?: state.value.selectedTab
                    }
                    else -> state.value.selectedTab
                }
            }

            else -> {
                // First result: select the initially requested tab
                favoriteSelected = true
                // The first-result branch sets favoriteSelected, so this choice runs at most once
                // per instance.
                if (this.selectedTab != "FAVORITE") {
                    model.sports.firstOrNull { it.type == this.selectedTab }?.name
                        ?: model.sports.lastOrNull()?.name ?: state.value.selectedTab
                } else {
                    // The favourite title is chosen even if no favourite tab was built on this
                    // rebuild.
                    favoriteTitle
                }
            }
        }

        // Starts from the current state so the construction-time texts and callbacks are kept;
        // only the selection and tab list change.
        return state.value.copy(
            selectedTab = selectedTab,
            sportTabs = newItems
        )
    }

    // Example: competitions A with 2 events, B with 0 and C with 1 become Header A, Match, Match
    // flagged specialEW, Header C, Match flagged specialEW. Empty competitions produce no rows at
    // all.
    private fun createFlatItems(groups: List<LiveEventState.Competition>): ImmutableList<LiveSportItem> =
        buildList<LiveSportItem> {
            groups.forEach { group ->
                if (group.events.isNotEmpty()) {
                    add(LiveSportItem.Header(group.id, group.sportId, group.name))
                    group.events.forEach { match ->
                        add(
                            LiveSportItem.Match(
                                id = match.matchId,
                                specialEW = false,
                                data = match.toLiveMatch(),
                                map = ::onFavoriteClicked,
                                click = ::oddClick,
                                longClick = ::oddLongClick,
                                matchClicked = ::onMatch
                            )
                        )
                    }
                    // The last match of the group is replaced by a copy flagged as last
                    val lastMatch = removeLast() as LiveSportItem.Match
                    // Because events is non-empty here, the list ends with a Match from this group
                    // when removeLast runs.
                    add(lastMatch.copy(specialEW = true))
                }
            }
        }.toImmutableList()

    // The favourite tab, when present, always comes first and is not narrowed by the SolvaTo
    // filters. A Sport tab follows for each sport page in page order, including pages left with
    // zero events.
    private fun buildStates(
        model: LiveOverviewModel,
        data: TicketData?,
        filters: Map<String, SolvaTo>
    ): List<LiveOverviewState.Tab> = buildList<LiveOverviewState.Tab> {
        val locale = getLiveLocale() ?: ""
        // Keeps the hasFavorites reset and set pair of one rebuild from interleaving with
        // another's.
        synchronized(lock) {
            hasFavorites = false
            // Favourite events are grouped per favourite page, using the page id as the grouping
            // type.
            val favorites = model.favoritePage.model.flatMap {
                groupEventsByCompetition(
                    it.liveEvents,
                    string,
                    it.id,
                    locale,
                    data,
                    oddSelectionPending,
                    oddStateMapper,
                    teamIconProvider,
                    marketHelper,
                    sportProgressProvider,
                    isSmartOddsEnabled()
                )
            }
            if (favorites.isNotEmpty()) {
                hasFavorites = true
                add(
                    LiveOverviewState.Tab.Favorite(
                        title = string.translate(StringKey.LIVE_TAB_FAVORITE),
                        competitionsCount = favorites.sumOf { it.events.size },
                        noMatchPromoText = model.favoritePage.getEventsCount() == 0,
                        promoText = string.translate(StringKey.FAVOURITE_LIVE_PROMO),
                        noMatchInfoText = replaceStarWithSymbol(string.translate(StringKey.FAVOURITE_LIVE_EMPTY)),
                        events = createFlatItems(favorites)
                    )
                )
            }

            // Both the page list and each page's events are copied into new lists, so this loop
            // reads a snapshot while the originals may change.
            for (page in CopyOnWriteArrayList(model.sportPagesCopy)) {
                val events = CopyOnWriteArrayList(page.liveEvents)
                // Leagues come from all of the page's events, before filtering, so the league
                // filter still offers leagues the current filter hides. Events without a
                // competition name contribute an entry with empty text.
                val leagues = events
                    .map {
                        CompetitionFilterItem(
                            text = it.getCompetitionName(locale) ?: ""
                        )
                    }
                    .distinct()

                // The filter is looked up by page.type and is null for sports with no entry;
                // isEventInFilter receives it as is.
                val filteredEvents = events
                    .filter {
                        matchesFilter.isEventInFilter(
                            it,
                            filters[page.type],
                            locale
                        )
                    }
                    .distinct()

                // Publishes the league list for each sport on every rebuild, as a side effect of
                // building the state.
                // (the sport's offered leagues, as the league filter reads them; not its selection)
                updateSolvaTo.putLeagues(
                    page.type,
                    leagues.map { LiveLeague(it.text) }.toImmutableList()
                )

                val groups = groupEventsByCompetition(
                    filteredEvents,
                    string,
                    page.type,
                    locale,
                    data,
                    oddSelectionPending,
                    oddStateMapper,
                    teamIconProvider,
                    marketHelper,
                    sportProgressProvider,
                    isSmartOddsEnabled()
                )
                // count holds the filtered events. noEventsFilterText is true only when the filter
                // leaves no competitions and that sport's filter is active, so a sport that is
                // simply empty does not show the filter message.
                add(
                    LiveOverviewState.Tab.Sport(
                        title = page.name ?: "",
                        count = groups.sumOf { it.events.size },
                        sportType = page.type,
                        sportIcon = sportIconProvider.resolveResourceId(page.name ?: ""),
                        isExpanded = false,
                        filter = mapFilters(
                            sportType = page.type,
                            filterState = filters[page.type],
                            leagues = leagues.toImmutableList()
                        ),
                        noEventsFilterText = groups.isEmpty() && filters[page.type].isActive(),
                        noEventsFilterHeader = string.translate(StringKey.LIVE_FILTER_NO_RESULTS_LABEL),
                        noEventsFilterMessage = string.translate(StringKey.LIVE_FILTER_NO_RESULTS_MESSAGE),
                        events = createFlatItems(groups)
                    )
                )
            }
        }
    }

    // Does nothing until an overview model exists. Otherwise the delegate runs in viewModelScope
    // with the current model and the "live_page" analytics tag.
    fun oddClick(odd: OddBetParams) {
        overviewState.value?.let {
            viewModelScope.launch {
                oddClickDelegate(
                    odd,
                    it,
                    OddAnalytics("live_page")
                )
            }
        }
    }

    fun oddLongClick(odd: OddBetParams) {
        overviewState.value?.let {
            // Unlike oddClick, the reset runs directly on the caller's thread without launching a
            // coroutine.
            oddClickDelegate.reset(odd, it)
        }
    }

    // Signed-out users are sent to login. For signed-in users the id is searched across every
    // sport's live events in the current model, and an unknown id or a missing model changes
    // nothing.
    private fun onFavoriteClicked(id: String) {
        if (isUserLoggedIn()) {
            overviewState.value?.sports?.flatMap {
                it.liveEvents
            }?.find {
                it.id == id
            }?.let {
                onFavouriteMatchChanged(it)
            }
        } else {
            navigation.openLogin()
        }
    }

    private fun onMatch(matchId: String, marketId: String?) {
        // Passes both ids on unchanged; marketId may be null.
        liveNavigation.removeSelection(matchId, marketId)
    }

    private fun onTabSelected(id: String) {
        // The id is stored as given, and filterStates later compares it against the translated
        // favourite title.
        _state.update { _state.value.copy(selectedTab = id) }
    }

    // Initialised during construction, before any rebuild can run, because rebuilds start only
    // from onRefresh.
    private val lock = Any()

    companion object
}
