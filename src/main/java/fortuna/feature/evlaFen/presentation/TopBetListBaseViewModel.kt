/*
 * Drives a paged list of ticket-arena betslips. The pagination delegate, the stored segmentation
 * and the hot-user avatars are combined into one State, which is rebuilt off the main thread
 * whenever any of them emits. Taps come back through callbacks placed in State and launch work in
 * viewModelScope. Choosing a segmentation stores it, sends a scroll-to-top event and reloads the
 * first page, in that order. A copy tap is tracked first, then handed to copyConfirmationUseCase
 * together with segmentationSelectionFlow. Subclasses supply only the opening of the filter
 * screen.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.avatar.AvatarListItem
import app.dispatch.Localiser
import app.profile.HotUserConfig
import app.profile.ProfileObserver
import app.profile.ProfileRefresher
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.core.localisation.domain.StringKey
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.core.utils.stateInViewModel
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository.SegmentationType
import fortuna.feature.ticketArena.domain.base.list.ObserveSegmentation
import fortuna.feature.ticketArena.domain.base.list.SegmentationFilterApplier
import fortuna.feature.ticketArena.domain.base.list.SegmentationState
import fortuna.feature.ticketArena.domain.base.list.SegmentationStore
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import evlafen.presentation.EmptyScreenState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import melnotro.arena.UserTicketsState
import melnotro.bets.BetsPageBaseUseCase
import melnotro.bets.FirstBetsPageBaseUseCase
import melnotro.bottomsheet.ConfirmationBottomSheetState
import melnotro.designsystem.R
import melnotro.evlafen.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.evlafen.NavigationController
import melnotro.filter.FilterButtonState
import melnotro.paging.PagingSource
import melnotro.ui.RadioButtonState

/**
 * A betslip list of the ticket arena (inspirations, settled): paged betslip cards ordered by the chosen segmentation
 * type, a selection button choosing among [segmentationTypes], and a filter button. Copying a betslip asks for
 * confirmation first when the bet slip is not empty ([segmentationSelectionFlow] holds that sheet).
 */
abstract class TopBetListBaseViewModel(
    private val requestFirstBets: FirstBetsPageBaseUseCase,
    private val requestNextBets: BetsPageBaseUseCase,
    observeBets: () -> Flow<PagingSource.PagingState<List<Betslip>>>,
    private val mapper: EvlaFenJalvedorStateMapper,
    private val segmentationTypes: List<SegmentationType>,
    private val stringProvider: Localiser,
    private val storeSegmentation: SegmentationStore,
    private val loadFilter: SegmentationState,
    observeSegmentation: ObserveSegmentation,
    protected val navigationController: NavigationController,
    private val applyFilter: SegmentationFilterApplier,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val origin: EvlaFenOrigin,
    private val evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
    private val copyConfirmationUseCase: CopyConfirmationUseCase,
    private val reloadAvatarList: ReloadAvatarListOnChangeUseCase,
    observeAvatarList: ProfileObserver,
    private val clearAvatarList: ProfileRefresher,
    isHotUserEnabled: HotUserConfig,
) : ViewModel() {

    /** Whether a tipster counts as hot: only the flag the card needs. */
    data class FollowState(val isFollowed: Boolean)

    /**
     * One frame of the list. isRefreshing is TOP while the first page loads, BOTTOM while a next
     * page loads, and null otherwise. followStates uses the avatar map's keys.
     */
    data class State(
        val isRefreshing: Loading?,
        val items: List<UserTicketsState>,
        val followStates: Map<String?, FollowState>,
        val selectionButtonState: SelectionButtonState?,
        val filterButtonState: FilterButtonState,
        val emptyScreen: EmptyScreenState?,
        val onRefresh: () -> Unit,
        val loadNextPage: () -> Unit,
        val onScrolledToTop: () -> Unit,
    )

    /**
     * Wraps the first-page and next-page use cases and the bets stream. Init, refresh and next
     * page go through it; the reload after a segmentation change calls requestFirstBets directly.
     */
    private val pagination = PaginationDelegate<Unit, Betslip>(
        requestFirstBets = { requestFirstBets() },
        requestNextBets = { requestNextBets() },
        observeBets = observeBets,
    )

    /** The copy confirmation sheet while it is shown. */
    val segmentationSelectionFlow = MutableStateFlow<ConfirmationBottomSheetState?>(null)

    /**
     * Has no replay, so a value emitted while nothing collects is lost. emit suspends until every
     * current collector has taken the value.
     */
    private val scrollToTop = MutableSharedFlow<Unit?>()

    /** Unit after the segmentation changed (the list scrolls to its top), null once it did. */
    val scrollToTopEvents: Flow<Unit?> = scrollToTop

    /**
     * With hot users off, flowOf emits one empty map. combine below then still gets a value from
     * this input, so the list can appear, and followStates stays empty.
     */
    private val hotUsers: Flow<Map<String, AvatarListItem?>> =
        if (isHotUserEnabled.isHotUserEnabled()) {
            @Suppress("UNCHECKED_CAST")
            observeAvatarList.observeProfile() as Flow<Map<String, AvatarListItem?>>
        } else {
            flowOf(emptyMap())
        }

    /**
     * combine waits for a first value from all three inputs, then rebuilds State on
     * Dispatchers.Default on each emission. Equal States are dropped, and null is passed as the
     * start value.
     */
    val state: Flow<State?> =
        combine(pagination.observeBetsFlow(), observeSegmentation(), hotUsers) { paging, segmentation, avatars ->
            createState(paging, segmentation, avatars)
        }
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged()
            .stateInViewModel(this, null)

    /**
     * The first page is requested as soon as the view model exists, without waiting for the
     * screen.
     */
    init {
        viewModelScope.launch { pagination.requestFirstPage() }
    }

    /** Opens the filter screen of this list. */
    abstract fun onFilterClicked()

    /**
     * Two separate coroutines, so the avatar refresh and the first-page reload run independently,
     * with no order between them.
     */
    fun onRefresh() {
        viewModelScope.launch { clearAvatarList.refreshProfile() }
        viewModelScope.launch { pagination.requestFirstPage() }
    }

    fun onNextPage() {
        viewModelScope.launch { pagination.onNextPage() }
    }

    /**
     * Emits null to mark the scroll-to-top event as handled, so collectors can tell it apart from
     * a pending Unit.
     */
    fun onScrolledToTop() {
        viewModelScope.launch { scrollToTop.emit(null) }
    }

    /** Stores the chosen ordering (filters kept), reloads the first page and scrolls the list up. */
    fun onSegmentationSelected(type: SegmentationType) {
        // These steps run in sequence. The new type is stored before the reload, so the first page
        // is requested under it, and the scroll event is sent before that request.
        // loadFilter().copy keeps every other field of the current segmentation.
        viewModelScope.launch {
            storeSegmentation(loadFilter().copy(type = type))
            scrollToTop.emit(Unit)
            requestFirstBets()
        }
    }

    private fun createState(
        paging: PagingSource.PagingState<List<Betslip>>?,
        segmentation: BaseSegmentationRepository.Segmentation,
        avatars: Map<String, AvatarListItem?>,
    ): State? {
        // Until the paging source has a state, the screen state stays null.
        paging ?: return null
        // For example, LoadingNextPage maps to BOTTOM, so the spinner sits below the items already
        // loaded. Any other state, such as Failure, gives null.
        val loading = when (paging) {
            is PagingSource.PagingState.LoadingFirstPage -> Loading.TOP
            is PagingSource.PagingState.LoadingNextPage -> Loading.BOTTOM
            else -> null
        }
        // Every betslip becomes a card with its tipster and copy button, tagged with this list's
        // origin. The copy lambda captures that betslip.
        val items = paging.data.map { jalvedor ->
            mapper.buildEvlaFenState(
                jalvedor = jalvedor,
                showUser = true,
                showCopy = true,
                origin = origin,
            ) { onCopyClicked(jalvedor) }
        }
        // A null avatar entry maps to not hot. A Failure page carries the error screen, and every
        // other page carries the empty screen.
        return State(
            isRefreshing = loading,
            items = items,
            followStates = avatars.mapValues { FollowState(it.value?.hotUser ?: false) },
            selectionButtonState = createSelectionButtonState(segmentation.type),
            filterButtonState = FilterButtonState(
                segmentation.countActiveFilters(),
                segmentation.active,
                ::onFilterClicked,
            ),
            emptyScreen = if (paging is PagingSource.PagingState.Failure) createErrorScreen() else createEmptyScreen(),
            onRefresh = ::onRefresh,
            loadNextPage = ::onNextPage,
            onScrolledToTop = ::onScrolledToTop,
        )
    }

    /** After confirmation (asked when the bet slip is not empty) the betslip's legs are copied onto the bet slip. */
    private fun onCopyClicked(jalvedor: Betslip) {
        // Tracked on every tap, before copyConfirmationUseCase decides whether to ask for
        // confirmation.
        evlaFenAnalyticsCopyUseCase.track(origin)
        copyConfirmationUseCase(segmentationSelectionFlow) {
            navigationController.copyJalvedor(jalvedor.name.value, jalvedor.id)
        }
    }

    /**
     * With fewer than two types there is nothing to choose, so no button is built. With no stored
     * type, the first listed type shows as checked; for example, with [STAKE, ODDS] and selected
     * null, STAKE is checked. Each item's tap passes its own type to onSegmentationSelected, and
     * the button's own onClick does nothing.
     */
    private fun createSelectionButtonState(selected: SegmentationType?): SelectionButtonState? {
        if (segmentationTypes.size < 2) return null
        val current = selected ?: segmentationTypes.first()
        return SelectionButtonState(
            items = segmentationTypes.map { type ->
                SelectionButtonState.Item(
                    stringProvider.translate(type.label()),
                    RadioButtonState(type == current, true),
                ) { onSegmentationSelected(type) }
            },
            onClick = {},
        )
    }

    /**
     * The when is exhaustive, so a new SegmentationType will not compile until it gets a key here.
     * TOP_BETTORS uses the USER_IPS key.
     */
    private fun SegmentationType.label(): StringKey = when (this) {
        SegmentationType.STAKE -> StringKey.TICKET_ARENA_SEGMENTATION_STAKE
        SegmentationType.ATTRACTIVITY -> StringKey.TICKET_ARENA_SEGMENTATION_ATTRACTIVITY
        SegmentationType.ODDS -> StringKey.TICKET_ARENA_SEGMENTATION_ODDS
        SegmentationType.JALVEDOR_INSPIRATIONS -> StringKey.TICKET_ARENA_SEGMENTATION_JALVEDOR_INSPIRATIONS
        SegmentationType.TOP_BETTORS -> StringKey.TICKET_ARENA_SEGMENTATION_USER_IPS
        SegmentationType.WINNINGS -> StringKey.TICKET_ARENA_SEGMENTATION_WINNINGS
    }

    /**
     * Both pages use the same placeholder icon and no button (null); only their texts differ.
     */
    private fun createEmptyScreen() = EmptyScreenState(
        R.drawable.ticket_arena_placeholder,
        stringProvider.translate(StringKey.TICKET_ARENA_TOP_TICKETS_EMPTY),
        stringProvider.translate(StringKey.TICKET_ARENA_TOP_TICKETS_ERROR_EMPTY),
        null,
    )

    private fun createErrorScreen() = EmptyScreenState(
        R.drawable.ticket_arena_placeholder,
        stringProvider.translate(StringKey.TICKET_ARENA_TOP_TICKETS_ERROR),
        stringProvider.translate(StringKey.TICKET_ARENA_TOP_TICKETS_ERROR_SUBTITLE),
        null,
    )
}
