/*
 * Shows a paged list of top betslips filtered by a selectable time span, and subclasses choose
 * which list type it is. A PaginationDelegate fetches pages from the repository. Its observed
 * paging state is mapped on the default dispatcher into a TopTicketsUiState holding the time
 * filter, loading indicator, mapped items and error or empty screens. The selected span lives in
 * spanState, which the first-page request reads at call time, so changing it and then refreshing
 * reloads data for the new span.
 */
package fortuna.feature.ticketArena.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.stateInViewModel
import fortuna.feature.ticketArena.data.topTickets.EvlaFenTopTicketsRepository
import fortuna.feature.ticketArena.data.topTickets.TopTicketsKey
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.presentation.PaginationDelegate
import melnotro.evlafen.NavigationController
import melnotro.evlafen.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.designsystem.R
import app.dispatch.Localiser
import melnotro.paging.PagingSource.PagingState
import melnotro.timefilter.TimeFilterItemState
import melnotro.timefilter.TimeFilterState
import evlafen.presentation.EmptyScreenState
import evlafen.presentation.TopTicketsUiState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class TopTicketsViewModel(
    topTicketsRepository: EvlaFenTopTicketsRepository,
    private val string: Localiser,
    private val jalvedorStateMapper: EvlaFenJalvedorStateMapper,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val evlaFenOrigin: EvlaFenOrigin,
    private val evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
    private val evlaFenNavigationController: NavigationController
) : ViewModel() {
    /**
     * Supplied by each subclass; in this class it only picks the analytics origin sent when a time
     * span is selected.
     */
    abstract fun getTopType(): TopType

    /**
     * Holds the span's string value rather than the enum, and starts at DAY until the user picks
     * another filter.
     */
    private val spanState = MutableStateFlow(TimeSpan.DAY.value)

    /**
     * The first-page lambda reads spanState when it runs, not when the delegate is built, so later
     * span changes reach new requests.
     */
    private val pagination = PaginationDelegate<TopTicketsKey, Betslip>(
        requestFirstBets = {
            topTicketsRepository.requestFirstPage(TopTicketsKey(spanState.value))
        },
        requestNextBets = topTicketsRepository::requestNextPage,
        observeBets = topTicketsRepository::observe
    )

    /**
     * Starts as null until the paging flow emits, and createUiState also yields null for a null
     * paging state.
     */
    val state = pagination.observeBetsFlow()
        .map(::createUiState)
        .flowOn(Dispatchers.Default)
        .distinctUntilChanged()
        .stateInViewModel(this, null)

    init {
        viewModelScope.launch {
            // Loads the first page as soon as the view model exists, without waiting for the
            // screen.
            pagination.requestFirstPage()
        }
    }

    fun onNextPage() {
        viewModelScope.launch {
            pagination.onNextPage()
        }
    }

    fun selectTimeSpan(timeSpan: TimeSpan) {
        // The span must be set before onRefresh, because the first-page request reads spanState to
        // build its key.
        spanState.value = timeSpan.value
        onRefresh()
        evlaFenAnalyticsController.trackTimeSpanSelected(
            value = timeSpan.value,
            origin = when (getTopType()) {
                // WINNERS is reported as BIG_WIN and LOSERS as NEAR_MISS.
                TopType.WINNERS -> EvlaFenOrigin.BIG_WIN
                TopType.LOSERS -> EvlaFenOrigin.NEAR_MISS
            }
        )
    }

    fun onRefresh() {
        viewModelScope.launch {
            pagination.requestFirstPage()
        }
    }

    private fun createUiState(pagingState: PagingState<List<Betslip>>?): TopTicketsUiState? {
        // A null paging state gives a null UI state instead of an empty list.
        pagingState ?: return null
        val loadState = when (pagingState) {
            is PagingState.LoadingFirstPage -> Loading.TOP
            is PagingState.LoadingNextPage -> Loading.BOTTOM
            else -> null
        }
        val timeFilterState = createTimeFilterState(spanState.value)
        val items = pagingState.data
            .map {
                // The ticket owner is shown only when the origin is not anonymous, and every
                // ticket offers copying, with each copy tracked for this origin.
                jalvedorStateMapper.buildEvlaFenState(
                    jalvedor = it,
                    showUser = !evlaFenOrigin.anonymousTicketOwner,
                    showCopy = true,
                    origin = evlaFenOrigin,
                ) {
                    evlaFenAnalyticsCopyUseCase.track(evlaFenOrigin)
                }
            }
            .toImmutableList()
        // The error screen appears only on Failure. The empty screen appears only when a page has
        // loaded with no data, so a first-page load with no items shows neither screen.
        val errorState = createErrorScreenState().takeIf { pagingState is PagingState.Failure }
        val emptyState = createEmptyScreenState().takeIf {
            pagingState is PagingState.Loaded && pagingState.data.isEmpty()
        }
        return TopTicketsUiState(
            timeFilterState,
            loadState,
            items,
            errorState,
            emptyState
        )
    }

    private fun createTimeFilterState(selectedSpan: String): TimeFilterState {
        val items = TimeSpan.values()
            .map {
                // One item per TimeSpan. The item whose value matches the current span is marked
                // selected, and tapping any item re-runs selectTimeSpan, which refetches and
                // tracks.
                TimeFilterItemState(
                    string.translate(it.resource),
                    isSelected = it.value == selectedSpan,
                ) {
                    selectTimeSpan(it)
                }
            }
        return TimeFilterState(items)
    }

    private fun createEmptyScreenState() = EmptyScreenState(
        R.drawable.ticket_arena_placeholder,
        string.translate(StringKey.TICKET_ARENA_TOP_TICKETS_EMPTY),
        string.translate(StringKey.TICKET_ARENA_TOP_TICKETS_ERROR_EMPTY),
        null
    )

    /**
     * Unlike the empty screen, this one has a retry button that restarts loading from the first
     * page.
     */
    private fun createErrorScreenState() = EmptyScreenState(
        R.drawable.ticket_arena_placeholder,
        string.translate(StringKey.TICKET_ARENA_TOP_TICKETS_ERROR),
        string.translate(StringKey.TICKET_ARENA_TOP_TICKETS_ERROR_SUBTITLE),
        ButtonState(
            title = string.translate(StringKey.TICKET_ARENA_ERROR_BUTTON),
            onClick = this::onRefresh
        )
    )
}
