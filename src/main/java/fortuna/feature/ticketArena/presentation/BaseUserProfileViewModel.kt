/*
 * Drives a user profile screen that lists one user's betslips page by page. Creation starts the
 * first-page request and a collector that combines the paging state with the avatar map, turning
 * each emission through createUiState into a UserProfileUiState pushed to state. Each row's copy
 * action goes through copyConfirmationUseCase with selectedJalvedor, and when the callback is
 * invoked, openJalvedor navigates to the detail and tracks analytics. onRefresh and onLoadNext
 * re-enter the same pagination delegate, so list updates reach the screen only through the
 * combined flow.
 */
package fortuna.feature.ticketArena.presentation

import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import melnotro.paging.PagingSource.PagingState
import app.avatar.AvatarListItem
import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.presentation.PaginationDelegate
import melnotro.bottomsheet.ConfirmationBottomSheetState
import app.profile.ProfileObserver
import melnotro.evlafen.NavigationController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.profile.EvlaFenUserProfileArgs
import melnotro.betslist.BetsListRepository
import melnotro.userprofileui.UserProfileUiState

/**
 * Subclasses fix sortByWinnings, which picks both the sort order and appendCount of the first-page
 * request.
 */
abstract class BaseUserProfileViewModel(
    private val sortByWinnings: Boolean,
    private val args: EvlaFenUserProfileArgs,
    private val userProfileBetsListRepository: BetsListRepository,
    private val jalvedorStateMapper: EvlaFenJalvedorStateMapper,
    private val emptyMapper: EmptyScreenMapper,
    private val evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
    private val evlaFenNavigationController: NavigationController,
    private val copyConfirmationUseCase: CopyConfirmationUseCase,
    private val observeAvatarList: ProfileObserver
) : ViewModel() {
    /**
     * Chooses TOP over CENTER for first-page loading; only onRefresh sets it and nothing resets
     * it, so after one refresh every later first-page load shows TOP.
     */
    private var loadingTop = false

    /**
     * Handed to copyConfirmationUseCase on each copy click; the screen reads it through
     * selectedJalvedorFlow.
     */
    private val selectedJalvedor = MutableStateFlow<ConfirmationBottomSheetState?>(null)
    val selectedJalvedorFlow: StateFlow<ConfirmationBottomSheetState?> = selectedJalvedor

    /**
     * Shown until the combined flow first emits: an empty list with TOP loading and the mapper's
     * default empty screen, whose visible flag defaults to false.
     */
    private val mutableUiState =
        MutableStateFlow(
            UserProfileUiState(
                betslips = listOf(),
                loading = Loading.TOP,
                emptyScreen = emptyMapper.mapEmptyScreen()
            )
        )

    /**
     * First-page options filter by the profile's username; for example sortByWinnings = true gives
     * orderBy WINNINGS with appendCount true, while false gives STAKE with appendCount false.
     */
    private val pagination = PaginationDelegate<BetslipRequestOptions, Betslip>(
        requestFirstBets = {
            userProfileBetsListRepository.requestFirstPage(
                BetslipRequestOptions(
                    predefinedUsername = listOf(args.user.username),
                    appendCount = sortByWinnings,
                    orderBy = if (sortByWinnings) BetslipRequestOptions.OrderBy.WINNINGS
                    else BetslipRequestOptions.OrderBy.STAKE
                )
            )
        },
        requestNextBets = { userProfileBetsListRepository.requestNextPage() },
        observeBets = userProfileBetsListRepository::observe
    )

    val paginationFlow = pagination.observeBetsFlow()

    val state: StateFlow<UserProfileUiState> = mutableUiState

    init {
        // Starts loading as soon as the ViewModel is created, in a coroutine separate from the
        // collector below.
        viewModelScope.launch {
            pagination.requestFirstPage()
        }

        // Combines the paging state with the avatars into the screen state
        viewModelScope.launch {
            // combine re-emits whenever either the paging state or the avatar map changes, so an
            // avatar update also rebuilds every row.
            paginationFlow.combine(
                @Suppress("UNCHECKED_CAST")
                (observeAvatarList.observeProfile() as kotlinx.coroutines.flow.Flow<Map<String, AvatarListItem>>),
            ) { paginationState, avatars ->
                when (paginationState) {
                    is PagingState.Failure -> createUiState(
                        state = null,
                        betslips = paginationState.data,
                        isErrorState = true,
                        avatars = avatars,
                    )
                    is PagingState.Loaded -> createUiState(
                        state = null,
                        betslips = paginationState.data,
                        isErrorState = false,
                        avatars = avatars,
                    )
                    is PagingState.LoadingFirstPage -> createUiState(
                        state = if (loadingTop) Loading.TOP else Loading.CENTER,
                        betslips = paginationState.data,
                        isErrorState = false,
                        avatars = avatars,
                    )
                    is PagingState.LoadingNextPage -> createUiState(
                        state = Loading.BOTTOM,
                        betslips = paginationState.data,
                        isErrorState = false,
                        avatars = avatars,
                    )
                    // Nothing requested yet.
                    else -> createUiState(
                        state = Loading.CENTER,
                        betslips = emptyList(),
                        isErrorState = false,
                        avatars = avatars,
                    )
                }
            }.collect { uiState -> mutableUiState.emit(uiState) }
        }
    }

    /**
     * The error flag becomes the empty screen's visibility, so only PagingState.Failure makes it
     * visible; every empty screen gets onRefresh as its retry action.
     */
    private fun createUiState(
        state: Loading?,
        betslips: List<Betslip>,
        isErrorState: Boolean,
        avatars: Map<String, AvatarListItem>
    ): UserProfileUiState {
        // Rows are rebuilt on every emission, and each click handler captures the jalvedor of its
        // own row.
        val jalvedorState = betslips.map { jalvedor ->
            jalvedorStateMapper.buildEvlaFenState(
                jalvedor = jalvedor,
                showUser = false,
                showCopy = true,
                origin = args.source,
                onCopyClicked = {
                    copyConfirmationUseCase(selectedJalvedor) { openJalvedor(jalvedor) }
                }
            )
        }

        return UserProfileUiState(
            betslips = jalvedorState,
            loading = state,
            emptyScreen = emptyMapper.mapEmptyScreen(
                isErrorState,
                onRefresh = ::onRefresh,
            ),
            avatars = avatars
        )
    }

    /**
     * Opens the detail for the row's betslip with BHDetailsOrigins.TA, then records the copy
     * analytics event under args.source.
     */
    private fun openJalvedor(jalvedor: Betslip) {
        evlaFenNavigationController.openJalvedorDetail(jalvedor.name.value, jalvedor.id, false, BHDetailsOrigins.TA)
        evlaFenAnalyticsCopyUseCase.track(args.source)
    }

    /**
     * Fire-and-forget; the LoadingNextPage state that results is shown with the BOTTOM spinner.
     */
    fun onLoadNext() {
        viewModelScope.launch {
            pagination.onNextPage()
        }
    }

    /**
     * Setting the flag before launching means the LoadingFirstPage state that follows is shown
     * with TOP.
     */
    fun onRefresh() {
        loadingTop = true
        viewModelScope.launch {
            pagination.requestFirstPage()
        }
    }
}
