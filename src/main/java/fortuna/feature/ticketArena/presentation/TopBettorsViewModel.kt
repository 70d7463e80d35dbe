/*
 * Drives a top-bettors leaderboard screen by merging paged bettor data, time-span chips, the
 * signed-in user's own entry, FAB visibility and avatar data into one UI state flow. A
 * PaginationDelegate loads pages, while the stored segmentation feeds both the chips and the
 * current-user lookup. Chip clicks, refresh and next-page calls go back through pagination or the
 * segmentation store, and the combined state re-emits. Refresh events are a separate stream the
 * screen can react to.
 */
package fortuna.feature.ticketArena.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.core.utils.stateInViewModel
import fortuna.feature.ticketArena.data.topBettors.TicketArenaTopBettorsRepository
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.topBettors.GetTopBettorByUsernameUseCase
import fortuna.feature.ticketArena.domain.topBettors.ObserveJalvedorFabVisibleUseCase
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.presentation.PaginationDelegate
import app.content.UserFlowAccessor
import melnotro.evlafen.EvlaFenAnalyticsController as AnalyticsController
import melnotro.evlafen.NavigationController
import app.avatar.AvatarListItem
import melnotro.search.model.TopBettor
import melnotro.filter.FilterButtonState
import melnotro.timefilter.TimeFilterItemState as SegmentationChip
import melnotro.timefilter.TimeFilterState
import melnotro.chips.SegmentationChips
import melnotro.inspirations.MapInspirationsUseCase as ArenaUserStateHolder
import app.dispatch.Localiser
import melnotro.paging.PagingSource as Paging
import app.profile.HotUserConfig
import app.profile.ProfileObserver
import app.profile.ProfileRefresher
import app.ticket.arena.ArenaFeedUseCase
import app.ticket.arena.CoreFeedUseCase
import melnotro.topbettors.FirstTopBettorsPageUseCase
import evlafen.presentation.TopBettorUi
import evlafen.presentation.TopBettorsUiState
import melnotro.auth.UserState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The constructor wires dependencies only; loading starts in the init block.
 */
class TopBettorsViewModel(
    topBettorsRepository: TicketArenaTopBettorsRepository,
    private val storeSegmentation: ArenaFeedUseCase,
    observeSegmentation: CoreFeedUseCase,
    private val requestFirstTopBettors: FirstTopBettorsPageUseCase,
    private val string: Localiser,
    private val evlaFenNavigationController: NavigationController,
    private val evlaFenAnalyticsController: AnalyticsController,
    private val mapInspirations: ArenaUserStateHolder,
    private val getTopBettorByUsername: GetTopBettorByUsernameUseCase,
    observeUser: UserFlowAccessor,
    observeJalvedorFabVisible: ObserveJalvedorFabVisibleUseCase,
    private val reloadAvatarListOnChange: ReloadAvatarListOnChangeUseCase,
    observeAvatarList: ProfileObserver,
    private val clearAvatarList: ProfileRefresher,
    isHotUserEnabled: HotUserConfig,
) : ViewModel() {
    // Emits Unit when the segmentation changes and null once the list has scrolled to the top.
    private val refreshEvents = MutableSharedFlow<Unit?>()

    /**
     * The source has no replay, so an event emitted while nothing is collecting is dropped.
     */
    val refreshEventsFlow: Flow<Unit?> = refreshEvents

    /**
     * Pagination is built from three function references: one for the first page, one for the next
     * page and one that observes the repository.
     */
    private val pagination = PaginationDelegate<Unit, TopBettor>(
        requestFirstTopBettors::invoke,
        topBettorsRepository::requestNextPage,
        topBettorsRepository::observe,
    )

    /**
     * Builds one chip per TimeSpanTopBettors value. Only the chip whose time span equals the
     * stored filter is marked selected, and the filter button counts as active when the username
     * filter is non-empty.
     */
    private val _segmentation =
        observeSegmentation()
            .map { segmentation ->
                val timeframes =
                    TimeSpanTopBettors.values().map { timeSpan ->
                        SegmentationChip(
                            string.translate(timeSpan.resource),
                            timeSpan == segmentation.filters.timeSpan,
                        ) {
                            // Copies the segmentation and replaces only the time span, so an
                            // existing username filter carries over to the new request.
                            onSegmentation(
                                segmentation.copy(
                                    filters =
                                    segmentation.filters.copy(
                                        timeSpan = timeSpan,
                                    ),
                                ),
                            )
                            // Analytics is sent after onSegmentation returns, which only launches
                            // a coroutine, so tracking does not wait for the reload.
                            evlaFenAnalyticsController.trackTimeSpanChanged(
                                timeSpan.value,
                                EvlaFenOrigin.LEADERBOARD,
                            )
                        }
                    }
                SegmentationChips(
                    timeframes,
                    segmentation.filters.usernameFilter.isNotEmpty(),
                )
            }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()

    /**
     * Maps every non-signed-in user state to null, which switches off the current-user lookup
     * below.
     */
    private val usernameFlow =
        observeUser.userFlow.map {
            if (it is UserState.User) it.username else null
        }

    private val currentTopBettor =
        combine(usernameFlow, observeSegmentation()) { username, segmentation ->
            if (username == null) return@combine null
            // An active username filter hides the signed-in user's own entry, so the lookup is
            // skipped.
            if (segmentation.filters.usernameFilter.isNotEmpty()) return@combine null

            // Looks the user up by username for the selected time span, and runs again whenever
            // either input emits.
            getTopBettorByUsername.invoke(
                username,
                segmentation.filters.timeSpan.value,
            )
        }

    private val jalvedorFabVisible = observeJalvedorFabVisible()

    private val paginationState = pagination.observeBetsFlow()

    /**
     * Stays null until pagination emits a non-null state. Combine waits for a first value from all
     * five sources before it emits anything.
     */
    val state: Flow<TopBettorsUiState?> =
        combine(
            paginationState,
            _segmentation,
            currentTopBettor,
            jalvedorFabVisible,
            observeAvatarList.observeProfile() as Flow<Map<String, AvatarListItem?>>,
        ) { pagingState, chips, topBettor, fabVisible, avatars ->
            pagingState ?: return@combine null
            // Only the two loading states pick a spinner position; Failure and any other state
            // show no indicator but keep the data they carry.
            createUiState(
                when (pagingState) {
                    is Paging.PagingState.Failure -> null
                    is Paging.PagingState.LoadingFirstPage -> Loading.CENTER
                    is Paging.PagingState.LoadingNextPage -> Loading.BOTTOM
                    else -> null
                },
                pagingState.data,
                chips,
                topBettor,
                fabVisible,
                avatars,
            )
        }
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged()
            .stateInViewModel(this, null)

    /**
     * The own-entry index is the first list position whose label matches the current user's label.
     * For labels [a, b, c] and user b it is 1; if the user is not on the loaded pages,
     * indexOfFirst gives -1, which becomes null.
     */
    private fun createUiState(
        loading: Loading?,
        list: List<TopBettor>,
        chips: SegmentationChips,
        currentUserBettor: TopBettor?,
        fabVisible: Boolean,
        avatars: Map<String, AvatarListItem?>,
    ) = TopBettorsUiState(
        TimeFilterState(chips.items),
        FilterButtonState(
            0,
            chips.isFilterActive,
            ::onFilterClicked,
        ),
        loading,
        list.map { it.toUi(avatars) }.toImmutableList(),
        currentUserBettor?.toUi(avatars),
        list
            .indexOfFirst { it.label == currentUserBettor?.label }
            .takeIf { it >= 0 },
        fabVisible,
    )

    init {
        // The hot-user setting is read once, at construction, so a later change has no effect on
        // this instance.
        if (isHotUserEnabled.isHotUserEnabled()) {
            viewModelScope.launch {
                // Passes the loaded bettors to the reload use case, with an empty list while the
                // paging state is null.
                reloadAvatarListOnChange(
                    paginationState.map { it?.data.orEmpty() },
                )
            }
        }

        // The first page is requested as soon as the view model exists, with no call needed from
        // the screen.
        viewModelScope.launch { pagination.requestFirstPage() }
    }

    fun onFilterClicked() {
        evlaFenNavigationController.openFilter(
            EvlaFenFilterActivity.Companion.Mode.TOP_BETTORS,
        )
    }

    fun onNextPage() {
        viewModelScope.launch { pagination.onNextPage() }
    }

    fun onScrolledToTop() {
        viewModelScope.launch { refreshEvents.emit(null) }
    }

    /**
     * The refresh event is emitted first, then the segmentation is stored, and the first page is
     * requested only after storing returns.
     */
    fun onSegmentation(segmentation: BaseSegmentationRepository.Segmentation) {
        viewModelScope.launch {
            refreshEvents.emit(Unit)
            storeSegmentation(segmentation)
            requestFirstTopBettors()
        }
    }

    /**
     * A null creditedIps counts as 0 for both the plural form and the inspirations text. The
     * hot-user flag is false when the avatar map has no entry for the label or the entry is null.
     */
    private fun TopBettor.toUi(
        avatars: Map<String, AvatarListItem?>,
    ) =
        TopBettorUi(
            position,
            label,
            string.translatePlural(
                StringKey.TICKET_ARENA_LEADERBOARDS_INSPIRATIONS,
                creditedIps ?: 0,
                mapInspirations(creditedIps ?: 0, false),
            ),
            jalvedorCount,
            {
                // Passes the TopBettor receiver itself to open the profile.
                evlaFenNavigationController.openUserProfile(this, EvlaFenOrigin.LEADERBOARD)
                evlaFenAnalyticsController.trackTopBettorClick(EvlaFenOrigin.LEADERBOARD)
            },
            avatars[label]?.hotUser ?: false,
        )

    /**
     * These are two separate coroutines, so clearing the avatar list and reloading the first page
     * run without a set order.
     */
    fun onRefresh() {
        viewModelScope.launch { clearAvatarList.refreshProfile() }
        viewModelScope.launch { pagination.requestFirstPage() }
    }
}
