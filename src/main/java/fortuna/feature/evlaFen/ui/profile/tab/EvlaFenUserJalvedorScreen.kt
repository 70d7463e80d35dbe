/*
 * Renders two profile tabs as paginated, pull-to-refresh lists: one of a user's tickets, driven by
 * a view model, and one of connected users with follow actions. The ticket screen collects two
 * flows from the view model, one for the bottom sheet to show and one for list state. It passes
 * the list state and the refresh and next-page callbacks to a stateless internal composable. Both
 * internal composables pick rows, an empty screen or a bottom progress row from the state's
 * loading value.
 */
package fortuna.feature.evlaFen.ui.profile.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.jalvedor.ui.ConfirmationBottomSheet
import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.bottomSheet.LocalBottomSheetControl
import fortuna.feature.ticketArena.presentation.BaseUserProfileViewModel
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.ui.common.EmptyScreen
import fortuna.feature.evlaFen.ui.common.UserTicketsItem
import fortuna.feature.evlaFen.ui.profile.FollowUserItem
import melnotro.bottomsheet.ConfirmationBottomSheetState
import melnotro.evlafen.profile.ConnectionsUiState
import melnotro.userprofileui.UserProfileUiState
import melnotro.theme.AppTheme

@Composable
fun EvlaFenUserProfileJalvedorScreen(
    viewModel: BaseUserProfileViewModel,
    lazyListState: LazyListState
) {

    val sheet = LocalBottomSheetControl.current

    // The delegated value is copied into a plain local so it can be smart-cast inside the effect,
    // because delegated properties cannot be smart-cast.
    val jalvedorBottomSheet by viewModel.selectedJalvedorFlow.collectAsStateWithLifecycle()
    val jalvedorState = jalvedorBottomSheet
    // Keyed on the sheet state, so the effect reruns on each change: a non-null value opens the
    // sheet, and null tells the sheet control it closed.
    LaunchedEffect(key1 = jalvedorState) {
        if (jalvedorState != null) {
            sheet.onResult(jalvedorState) {
                // Only ConfirmationBottomSheetState gets content; any other non-null state opens a
                // sheet with nothing in it.
                when (jalvedorState) {
                    is ConfirmationBottomSheetState -> ConfirmationBottomSheet(jalvedorState)
                    else -> Unit
                }
            }
        } else sheet.notifyClosed()
    }
    // Unlike the sheet flow above, this collection is not tied to the lifecycle, so it keeps
    // collecting while composed, even in the background.
    val state by viewModel.state.collectAsState()
    EvlaFenUserProfileJalvedorScreenInternal(state, lazyListState , viewModel::onRefresh , viewModel::onLoadNext)
}

@Composable
fun EvlaFenUserProfileJalvedorScreenInternal(
    state: UserProfileUiState,
    lazyListState: LazyListState,
    onRefresh: () -> Unit,
    onLoadNext: () -> Unit,
) {
    // The refresh indicator shows only for Loading.TOP; bottom paging uses its own row instead.
    PullRefresh(
        refreshing = state.loading == Loading.TOP,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxWidth(),
    ) {
        LazyColumnPaginated(
            state = lazyListState,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.solidBackgroundPrimary),
            contentPadding = PaddingValues(top = 12.dp, bottom = 64.dp ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            onNextPage = onLoadNext,
            isLoading = false
        ) {
            items(state.betslips) {
                UserTicketsItem(
                    it,
                    state.avatars[it.user?.id]?.hotUser ?: false,
                    Modifier.padding(horizontal = 16.dp)
                )
            }
            // The empty screen appears only once loading is null, so it does not show while the
            // first page is loading. A null emptyScreen adds a blank item.
            if (state.betslips.isEmpty() && state.loading == null) {
                item {
                    state.emptyScreen?.let {
                        EmptyScreen(
                            Modifier.fillMaxSize(),
                            it
                        )
                    }
                }
            }
            // Added after the ticket rows, so the spinner sits at the list's end while the next
            // page loads.
            if (state.loading == Loading.BOTTOM) {
                item { progressIndicatorItem() }
            }
        }
    }
}
@Composable
fun UserProfileConnectionsScreen(
    state: ConnectionsUiState?,
    lazyListState: LazyListState,
    onRefresh: () -> Unit,
    onLoadNext: () -> Unit,
) {
    UserProfileConnectionsScreenInternal(state, lazyListState, onRefresh, onLoadNext)
}
@Composable
fun UserProfileConnectionsScreenInternal(
    state: ConnectionsUiState?,
    lazyListState: LazyListState,
    onRefresh: () -> Unit,
    onLoadNext: () -> Unit,
) {
    // A null state compares unequal to Loading.TOP, so refreshing is false.
    PullRefresh(
        refreshing = state?.loading == Loading.TOP,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxWidth(),
    ) {
        LazyColumnPaginated(
            state = lazyListState,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.solidBackgroundPrimary),
            contentPadding = PaddingValues(top = 12.dp, bottom = 64.dp ),
            onNextPage = onLoadNext,
            isLoading = true

        ) {
            // A null state renders no rows; a logged-out check or a missing click handler falls
            // back to false and a no-op.
            items(state?.users ?: listOf()) {
                FollowUserItem(it , state?.isLoggedIn() ?: false, state?.onFollowClicked ?:{})
            }
            // The `== true` check proves state is non-null, which lets state.loading be read
            // without a safe call.
            if (state?.users?.isEmpty() == true && state.loading == null) {
                item {
                    state?.emptyState?.let {
                        EmptyScreen(
                            Modifier.fillMaxSize(),
                            it
                        )
                    }
                }
            }
            if (state?.loading == Loading.BOTTOM) {
                item { secondProgressIndicatorItem() }
            }
        }
    }
}
