/*
 * Builds the competition detail screen from three loaders started together by onRefresh:
 * competition statistics, time filters fetched through the leagues use case, and the matches list.
 * Each loader writes into its own MutableStateFlow, and the public state flow combines them with
 * the selected filter, the current ids and the selected odds from the Provider into one
 * CompetitionDetailState. The callbacks built into that state write back to selectedFilterState
 * and idsState, which makes the matches job fetch again and the state rebuild. Every onRefresh
 * cancels the previous job of each loader before launching a new one.
 */
package fortuna.feature.prematch.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.odds.presentation.OddUiState
import fortuna.core.prematch.presentation.model.PrematchMatch
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.domain.usecase.CompetitionStats
import fortuna.feature.prematch.domain.usecase.GetPrematchLeaguesUseCase
import fortuna.feature.prematch.domain.usecase.GetPrematchesUseCase
import fortuna.feature.prematch.domain.usecase.LoadCompetitionStatistics
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.MatchItem
import fortuna.feature.prematch.model.matches.PrematchIds
import fortuna.feature.prematch.ui.PrematchTab.EventTab
import fortuna.feature.prematch.ui.PrematchTab.MatchesTab
import fortuna.feature.prematch.ui.PrematchTab.StatisticsTab
import app.analytics.OddAnalyticsHandler
import app.analytics.PairMatcher
import app.analytics.Provider
import melnotro.competitiondetail.CompetitionDetailState
import melnotro.competitiondetail.FilterOption
import app.dispatch.Localiser
import melnotro.filter.Filter
import melnotro.filter.FilterId
import melnotro.icon.ConditionalIconMapper
import melnotro.leagues.mapSportId
import melnotro.odds.MarketSupportProcessor
import odds.ui.state.OddBetParams
import odds.ui.state.OddMatrixState
import app.prematch.DateFormatter
import melnotro.prematchui.JalvedorActions
import melnotro.resources.Drawables
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * initialIds has two roles: it seeds idsState, and it stays the fixed input for statistics,
 * leagues and live removal. Market choices change only idsState.
 */
class CompetitionDetailViewModel(
    initialFilter: FilterId?,
    private val initialIds: PrematchIds,
    private val string: Localiser,
    private val getPrematchesUseCase: GetPrematchesUseCase,
    private val mapper: OddStateMapper,
    private val observeSelectedJalvedorChanges: Provider,
    private val oddSelectionPending: PairMatcher,
    private val teamIconProvider: ConditionalIconMapper,
    private val prematchDateUseCase: DateFormatter,
    private val moduleNavigation: JalvedorActions,
    private val oddClickDelegate: OddAnalyticsHandler,
    private val remoteConfig: RemoteConfigRepository,
    private val getPrematchLeagues: GetPrematchLeaguesUseCase,
    private val marketHelper: MarketSupportProcessor,
    private val loadCompetitionStatistics: LoadCompetitionStatistics
) : ViewModel() {

    companion object {}

    /**
     * Starts as loading with no data. A failed fetch sets isError and also clears compMatchesItem,
     * so stale matches are not shown next to an error.
     */
    data class MatchesWrapper(
        val isLoading: Boolean,
        val isError: Boolean,
        val compMatchesItem: CompMatchesItem?
    )

    /**
     * Starts as loading with no filters. Both failure paths in onRefresh leave an empty list with
     * isError set.
     */
    data class TimeFilterWrapper(
        val isLoading: Boolean,
        val isError: Boolean,
        val filters: List<Filter>
    )

    /**
     * A plain field read inside the state lambda. Only a write to competitionStatsState makes the
     * lambda run again.
     */
    private var competitionStats: CompetitionStats? = null
    /**
     * The three job references let onRefresh cancel a run still in progress, so two loaders of the
     * same kind never write their state together.
     */
    private var statisticsJob: Job? = null
    private var leaguesJob: Job? = null
    private var matchesJob: Job? = null

    private val matchesState: MutableStateFlow<MatchesWrapper> = MutableStateFlow(MatchesWrapper(true, false, null))
    private val timeFilterState: MutableStateFlow<TimeFilterWrapper> = MutableStateFlow(TimeFilterWrapper(true, false, emptyList()))
    /**
     * Null means no filter has been chosen yet. The leagues loader fills it with the last
     * available filter.
     */
    private val selectedFilterState: MutableStateFlow<FilterId?> = MutableStateFlow(initialFilter)
    private val idsState: MutableStateFlow<PrematchIds> = MutableStateFlow(initialIds)
    /**
     * Its value is discarded in the combine. It exists only so that a statistics result causes a
     * new emission.
     */
    private val competitionStatsState: MutableStateFlow<CompetitionStats?> = MutableStateFlow(null)

    /**
     * This block sits after the fields it uses, so they are already initialized when onRefresh
     * launches the loaders.
     */
    init {
        onRefresh()
    }

    /**
     * Any emission from the five sources rebuilds the whole screen state. The fifth source pairs
     * time filters with the statistics flow, so new statistics also count as an emission.
     */
    val state: Flow<CompetitionDetailState> = combine(
        matchesState,
        selectedFilterState,
        idsState,
        observeSelectedJalvedorChanges(),
        timeFilterState.combine(competitionStatsState) { timeFilter, _ -> timeFilter }
    ) { matchesWrapper, selectedFilter, selectedIds, selectedMatches, timeFilter ->
        val compMatchesItem = matchesWrapper.compMatchesItem
        // This is a plain field, not a flow. It is read on each emission, and each assignment is
        // mirrored into competitionStatsState, which triggers a new emission.
        var hasMatchStats = competitionStats is CompetitionStats.Available
        // When the widget has an event id, an EventTab is added to the tabs below.
        val eventId = compMatchesItem?.imgWidget?.eventId
        val competitionName = compMatchesItem?.nameCompetition ?: ""
        val listMatchTab = string.translate(StringKey.PREMATCH_TAB_DETAIL)

        // Options appear only when there are at least two filters. One filter or none gives an
        // empty list.
        val timeFilterOptions =
            timeFilter.filters.takeIf { it.size > 1 }
                ?.map { filter ->
                    FilterOption(
                        id = filter.id.value,
                        label = filter.name.lowercase(),
                        isChecked = selectedFilter?.value == filter.id.value
                    ) {
                        // Writing here restarts the request in the matches job through
                        // collectLatest and also re-emits this state.
                        selectedFilterState.value = filter.id
                    }
                }.orEmpty()

        // Market options follow the same rule of at least two entries. For example, with options
        // [A, B] and no popularMarketId, A is checked because it has index 0.
        val marketFilterOptions = compMatchesItem?.popularMarketOptions
            ?.takeIf { it.size > 1 }
            ?.mapIndexed { index, marketOption ->
                // Without a selected market the first option is marked as checked
                val isChecked = marketOption.id == compMatchesItem.popularMarketId ||
                    (index == 0 && compMatchesItem.popularMarketId == null)

                FilterOption(
                    id = marketOption.id,
                    label = marketOption.name.lowercase(),
                    isChecked = isChecked
                ) {
                    // Copying idsState with the new market id reloads the matches for that market.
                    idsState.value = idsState.value.copy(popularMarket = marketOption.id)
                }
            }
            .orEmpty()

        // Builds one PrematchMatch per item. A missing item list gives an empty tab rather than an
        // error.
        val matches = compMatchesItem
            ?.matches
            .orEmpty()
            .map { item: MatchItem ->
                val mainMarketOdds = createMatchOdds(item, selectedMatches)

                // moreOddsCount shows the count minus one and never goes below zero: numberOdds 5
                // gives "4", and 0 or null gives "0". marketName takes the first match-type market
                // and falls back to the last market. Bet builder needs both a zennolinId and the
                // remote flag.
                PrematchMatch(
                    id = item.eventId.orEmpty(),
                    betBuilderTitle = string
                        .translate(StringKey.MATCH_DETAIL_BET_BUILDER_TITLE)
                        .uppercase(),
                    betBuilderSubTitle = item.matchDateTime
                        ?.let(prematchDateUseCase::format).orEmpty(),
                    isBetBuilderAvailable = (item.zennolinId != null && remoteConfig.data.value.isBetBuilderEnabled),
                    participantH1 = item.participantH1.orEmpty(),
                    participantA1 = item.participantA1.orEmpty(),
                    participantH1IconUrl = teamIconProvider.resolveIconIfEnabled(item.participantH1IconFileName, Drawables.teamIconPlaceholder),
                    participantA1IconUrl = teamIconProvider.resolveIconIfEnabled(item.participantA1IconFileName, Drawables.teamIconPlaceholder),
                    odds = mainMarketOdds,
                    moreOddsCount = ((item.numberOdds ?: 0) - 1).coerceAtLeast(0).toString(),
                    liveEventId = item.liveId,
                    marketName = item.markets
                        ?.let { markets ->
                            markets.firstOrNull { market -> market.isMatchMarketType() }
                                ?: markets.lastOrNull()
                        }?.nameMarket.orEmpty(),
                    liveLabel = string.translate(StringKey.LIVE_LABEL).uppercase(),
                    marketsLabel = string
                        .translate(StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_MARKETS)
                        .uppercase(),
                    showLabel = string
                        .translate(StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_SHOW)
                        .uppercase(),
                    zennolinId = item.zennolinId,
                    onLiveRemove = item
                        .takeIf { it.liveId != null }
                        ?.let {
                            {
                                // Built only for items with a liveId. It uses the sport from
                                // initialIds, not from idsState.
                                moduleNavigation.removeSelection(
                                    eventId = it.liveId,
                                    sportId = initialIds.sport
                                )
                            }
                        },
                    onClick = {
                        navigateToMatchDetails(item)
                    },
                    onIconClick = {
                        val zennolinId = item.zennolinId
                        if (zennolinId != null) {
                            // Does nothing when zennolinId is null.
                            moduleNavigation.setRowLimit(
                                eventId = zennolinId,
                                matchName = item.matchName
                            )
                        }
                    },
                    onClickOdd = { odd ->
                        if (odd.value == 0.0) {
                            // An odd whose value is 0.0 opens the match detail instead of being
                            // passed to the odd click handler.
                            navigateToMatchDetails(item)
                        } else {
                            // Launched in viewModelScope, so the click handling is cancelled
                            // together with the ViewModel.
                            viewModelScope.launch {
                                // Analytics are tagged as coming from the prematch page. The event
                                // counts as live only when liveId is present.
                                val analytics = OddAnalytics("prematch_page", item.iconaApp, hasEvent = false, isLive = item.liveId != null, statsAvailable = item.statsAvailable, analysisAvailable = item.analysis)
                                oddClickDelegate(
                                    oddBetParams = odd,
                                    matchItem = item,
                                    oddAnalytics = analytics
                                )
                            }
                        }
                    },
                    onOddReset = { odd ->
                        oddClickDelegate.reset(oddBetParams = odd, matchItem = item)
                    }
                )
            }

        // listOfNotNull drops the statistics and event tabs when they do not apply. The matches
        // tab shows loading or error if either the matches or the time filters are in that state.
        CompetitionDetailState(
            competitionName = competitionName,
            listOfNotNull(
                MatchesTab(
                    tabName = listMatchTab,
                    timeFilterOptions = timeFilterOptions,
                    marketFilterOptions = marketFilterOptions,
                    comment = compMatchesItem?.comment?.let { MatchesTab.Comment(it) },
                    matches = matches,
                    isLoading = matchesWrapper.isLoading || timeFilter.isLoading,
                    isError = matchesWrapper.isError || timeFilter.isError,
                    onRefresh = ::onRefresh
                ),
                hasMatchStats.takeIf { it }?.let {
                    // Reached only when hasMatchStats was true, meaning competitionStats held an
                    // Available value at the start of this emission.
                    StatisticsTab(
                        tabName = string.translate(StringKey.PREMATCH_TAB_STATISTICS),
                        competitionId = (competitionStats as CompetitionStats.Available).prematchIds
                    )
                },
                eventId?.let {
                    EventTab(
                        eventName = string.translate(StringKey.PREMATCH_TAB_STATISTICS),
                        eventId = it
                    )
                }
            )
        )
    }

    /**
     * Runs the market processor for the item, drops zero-value odds and collects the tip ids that
     * count as selected. It then picks a layout: FavoritPlus items get a two-column grid, and
     * other items get a matrix capped at three odds. When the item has no odds list at all, it
     * returns a single placeholder button instead.
     */
    private fun createMatchOdds(
        item: MatchItem,
        selectedMatches: List<String>?
    ): OddMatrixState {
        // Called on every state emission for every item, before its odds are read.
        marketHelper.processMatches(listOf(item), item.matchid, TicketKind.MAIN)
        // A null odds list stays null here, so the result falls through to the placeholder.
        val odds = item.odds?.filter { odd -> odd.value != 0.0 }
        // Only decides the placeholder's label and whether it is enabled.
        val count = item.marketsCount ?: 0
        // selectedIds holds the tip ids that are either in the jalvedor or pending selection. A
        // null odds list gives the placeholder below. A non-null empty list still reaches the
        // mapper with an empty set.
        return odds?.filter { odd ->
            val tipId = odd.tipId
            // A tip counts as selected if it is in the provider's list, or if the pair matcher
            // reports it as pending. Odds without a tipId are never selected.
            tipId != null && (
                selectedMatches?.contains(tipId) == true ||
                    oddSelectionPending(odd.info, tipId)
                )
        }?.mapNotNull(Odd::tipId)?.toSet()
            ?.let { selectedIds ->
                if (item.isFavoritPlus()) {
                    mapper(
                        displayedOdds = odds.orEmpty(),
                        selectedMatches = selectedIds,
                        spanCount = 2
                    )
                } else {
                    mapper.getCappedMatrixState(
                        displayedOdds = odds.orEmpty(),
                        selectedMatches = selectedIds,
                        oddsCount = 3
                    )
                }
            }
            // Single placeholder button when there are no odds to show
            ?: OddMatrixState(
                oddLines = persistentListOf(
                    persistentListOf(
                        OddUiState.OddButtonState(
                            "-1",
                            if (count > 0) {
                                // When there are markets but no odds to show, the placeholder
                                // stays enabled with the "others" label.
                                string.translate(StringKey.LIVE_EVENT_MARKET_OTHERS)
                            } else {
                                // With a count of zero or less, the placeholder is suspended and
                                // disabled.
                                string.translate(StringKey.LIVE_EVENT_MARKET_EMPTY)
                            },
                            isSuspended = count <= 0,
                            isDisabled = count <= 0,
                            oddBetParams = OddBetParams()
                        )
                    )
                )
            )
    }

    /**
     * Navigation uses matchid for the event and iconaApp for the sport, not the eventId used as
     * the row id.
     */
    private fun navigateToMatchDetails(item: MatchItem) {
        moduleNavigation.updateOdds(
            eventId = item.matchid.orEmpty(),
            sportId = item.iconaApp,
            matchName = item.matchName
        )
    }

    /**
     * Bound to the matches tab's refresh action and also called from init. It restarts all three
     * loaders.
     */
    fun onRefresh() {
        statisticsJob?.cancel()
        statisticsJob = viewModelScope.launch {
            // The field is assigned before the flow, so the emission triggered by the flow reads
            // the new value.
            competitionStats = loadCompetitionStatistics(initialIds)
            competitionStatsState.value = competitionStats
        }

        leaguesJob?.cancel()
        // Runs on the IO dispatcher. Leagues are always requested with the default filter id,
        // whatever filter is selected.
        leaguesJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = mapSportId(initialIds.sport).let { sportId ->
                    getPrematchLeagues(sportId = sportId, filterId = FilterId("filter_default"))
                }
                // Only the filters of the last returned entry are used. An empty result is treated
                // as an error.
                val resultFilter = result.lastOrNull()
                if (resultFilter != null) {
                    timeFilterState.value = TimeFilterWrapper(false, false, resultFilter.filters)
                    // Set only when nothing is selected, so an initial or user-chosen filter
                    // survives a refresh.
                    if (selectedFilterState.value == null) {
                        selectedFilterState.value = resultFilter.filters.lastOrNull()?.id
                    }
                } else {
                    timeFilterState.value = TimeFilterWrapper(false, true, emptyList())
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancel from the next onRefresh ends the coroutine instead of
                // being shown as an error.
                throw e
            } catch (e: Exception) {
                timeFilterState.value = TimeFilterWrapper(false, true, emptyList())
            }
        }

        matchesJob?.cancel()
        // Collects for the lifetime of the job. collectLatest drops an unfinished request when the
        // filter or ids change.
        matchesJob = viewModelScope.launch {
            combine(selectedFilterState, idsState) { select, ids ->
                select to ids
            }.collectLatest { (select, ids) ->
                matchesState.value = matchesState.value.copy(isLoading = true, isError = false)
                // The default filter is requested without a filter value
                val filter = if (select?.value == "filter_default") null else select?.value
                // Receives the ids from idsState, including any market chosen by the user.
                val result = getPrematchesUseCase(prematchIds = ids, filter = filter)
                // A null result marks an error and clears the previous matches.
                if (result != null) {
                    matchesState.value = MatchesWrapper(false, false, result)
                } else {
                    matchesState.value =
                        matchesState.value.copy(isLoading = false, isError = true, compMatchesItem = null)
                }
            }
        }
    }
}
