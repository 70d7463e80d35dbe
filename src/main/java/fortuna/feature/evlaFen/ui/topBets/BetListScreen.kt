/*
 * Renders a paginated, pull-to-refreshable list of user tickets from the view model's state flow.
 * BetListScreen waits for the first non-null state, hooks up the bottom-sheet subscription and
 * scroll-to-top events, then passes the state and a shared list state to BetListScreenInternal.
 * The internal screen draws a header row, one item per ticket, and either an empty screen or a
 * bottom spinner depending on isRefreshing. Loading.TOP drives the pull-refresh indicator and
 * Loading.BOTTOM drives the spinner at the end of the list.
 */
package fortuna.feature.evlaFen.ui.topBets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.jalvedor.ui.ConfirmationBottomSheet as BHDetailCancel
import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.bottomSheet.LocalBottomSheetControl
import fortuna.core.compose.ui.bottomSheet.subscribeToState
import fortuna.core.compose.ui.ods.SelectionButtonLayout
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.presentation.TopBetListBaseViewModel
import fortuna.feature.evlaFen.ui.common.EmptyScreen
import fortuna.feature.evlaFen.ui.common.FilterButton
import fortuna.core.compose.ui.ods.SelectionButton
import fortuna.feature.evlaFen.ui.common.UserTicketsItem

import melnotro.bottomsheet.ConfirmationBottomSheetState as BHDetailCancelState
import kotlinx.coroutines.flow.filterNotNull
import melnotro.theme.AppTheme

@Composable
fun BetListScreen(vm: TopBetListBaseViewModel) {
    // The initial value is null, so the composable returns early and draws nothing until the first
    // state arrives.
    val state = vm.state.collectAsStateWithLifecycle(initialValue = null).value ?: return
    val lazyListState = rememberLazyListState()
    val bottomSheetControl = LocalBottomSheetControl.current

    // Only BHDetailCancelState values open BHDetailCancel in the sheet; any other emitted value
    // draws nothing.
    bottomSheetControl.subscribeToState(vm.segmentationSelectionFlow) {
        if (it is BHDetailCancelState) {
            BHDetailCancel(it)
        }
    }
    // Every scroll-to-top event scrolls the list back to the first item and reports it to the state.
    LaunchedEffect(Unit) {
        // Null emissions are skipped, so only non-null events cause a scroll.
        vm.scrollToTopEvents.filterNotNull().collect {
            lazyListState.scrollToItem(0)
            state.onScrolledToTop()
        }
    }

    // The list state is created here so that the scroll effect above and the list below work on
    // the same instance.
    BetListScreenInternal(state, lazyListState)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BetListScreenInternal(state: TopBetListBaseViewModel.State, lazyColumnState: LazyListState) {
    // Only Loading.TOP counts as refreshing, so a next-page load at the bottom never shows the
    // pull indicator.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing == Loading.TOP,
        onRefresh = state.onRefresh,
    )
    SelectionButtonLayout(state.selectionButtonState) {
        Box(
            modifier = Modifier.pullRefresh(pullRefreshState),
        ) {
            // The bottom padding of 64dp leaves free space below the last ticket, and loadNextPage
            // is handed in as the paging callback.
            LazyColumnPaginated(
                modifier = Modifier.fillMaxSize().testTag(TestingTagsEnum.EvlaFenCards.text),
                state = lazyColumnState,
                contentPadding = PaddingValues(bottom = 64.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                onNextPage = state.loadNextPage,
            ) {
                // The header is the first item, so scrollToItem(0) brings the buttons back into
                // view.
                item(key = "BUTTONS", contentType = "BUTTONS") {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .fillParentMaxWidth()
                            .background(AppTheme.colors.backgroundPrimary)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The empty Box keeps two children in the row, so SpaceBetween still
                        // pushes FilterButton to the right edge when there is no selection button;
                        // it is the value SelectionButtonLayout passes to its content.
                        if (state.selectionButtonState != null) {
                            SelectionButton(it, Modifier.testTag(TestingTagsEnum.EvlaFenSegmentationFilter.text))
                        } else {
                            Box {}
                        }
                        FilterButton(state.filterButtonState)
                    }
                }
                // Ticket ids serve as keys and must be unique, because lazy lists reject duplicate
                // keys. Follow status is looked up by user id and falls back to false when the
                // user or its entry is missing.
                items(
                    items = state.items,
                    key = { it.ticket.id },
                    contentType = { "UserTicketsItem" },
                ) { ticket ->
                    UserTicketsItem(
                        ticket,
                        state.followStates[ticket.user?.id]?.isFollowed ?: false,
                        Modifier.padding(horizontal = 16.dp),
                    )
                }
                // The empty screen shows only when there are no items and no load is running. If
                // emptyScreen is null, the item is still added but draws nothing.
                if (state.items.isEmpty() && state.isRefreshing == null) {
                    item(key = "EMPTY_SCREEN", contentType = "EMPTY_SCREEN") {
                        val emptyScreen = state.emptyScreen
                        if (emptyScreen != null) {
                            EmptyScreen(Modifier.fillParentMaxSize(), emptyScreen)
                        }
                    }
                }
                // Shows a centred spinner after the last ticket while the next page loads.
                if (state.isRefreshing == Loading.BOTTOM) {
                    item(key = "LOADING", contentType = "LOADING") {
                        Box(
                            modifier = Modifier.fillParentMaxWidth().padding(16.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
            // This comes after the list inside the Box, so it is drawn on top of the list, centred
            // at the top.
            PullRefreshIndicator(
                refreshing = state.isRefreshing == Loading.TOP,
                pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
