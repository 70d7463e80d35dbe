/*
 * Renders a leaderboard screen from the view model's state: a filter row sits above a
 * pull-to-refresh, paginated list of bettors, and the current user's entry is pinned at the top or
 * bottom when its row is scrolled out of view. TopBettorsScreen owns the list scroll state and
 * shares it with the list and with the code that works out where the user's row is. It also
 * listens for refresh events, jumps to the top and then reports back with onScrolledToTop.
 * TopBettorsScreenInternal lays out the header and the pinned overlays, and TopBettorItemList
 * builds the rows plus a trailing spinner. Refresh and paging requests go back to the view model
 * through onRefresh and onNextPage.
 */
package fortuna.feature.evlaFen.ui.topBettors

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.compose.ui.shadow
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.ticketArena.presentation.TopBettorsViewModel
import fortuna.feature.evlaFen.ui.common.FilterButton
import fortuna.feature.evlaFen.ui.common.TimeFilter

import kotlinx.coroutines.flow.filterNotNull
import melnotro.theme.AppTheme
import evlafen.presentation.TopBettorUi
import evlafen.presentation.TopBettorsUiState as TopBettorsState

@Composable
fun TopBettorsScreen(viewModel: TopBettorsViewModel) {
    // Nothing is drawn until the state flow emits a non-null value, because the null initial value
    // makes this composable return early.
    val state =
        viewModel.state.collectAsStateWithLifecycle(initialValue = null).value ?: return
    // The scroll state is remembered here and passed to the list and to the visibility check, so
    // both read the same scroll positions.
    val lazyColumnState = rememberLazyListState()
    // Because it is keyed on Unit, the collector starts once while this composable stays composed
    // and is not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.refreshEventsFlow.filterNotNull().collect {
            // Scroll back to the top of the list on every refresh event
            lazyColumnState.scrollToItem(0, 0)
            // This runs only after the suspending scrollToItem returns, so the view model hears
            // about the scroll only once the jump is done.
            viewModel.onScrolledToTop()
        }
    }
    val currentTopBettorIndex = state.currentTopBettorIndex
    // The remember key rebuilds the derived state when the index changes. derivedStateOf then
    // recomputes as the layout info and first visible index change, but triggers recomposition
    // only when the resulting enum value changes.
    val currentTopBettorVisibility by remember(currentTopBettorIndex) {
        derivedStateOf {
            // For example, with index 12 and items 5 to 10 visible, no visible index matches and 5
            // < 12, so the result is BELOW. After scrolling so that items 15 to 20 are visible, 15
            // >= 12 gives ABOVE.
            when {
                // Current topBettor is null
                currentTopBettorIndex == null -> CurrentTopBettorVisibility.BELOW
                // Current topBettor visible
                lazyColumnState.layoutInfo.visibleItemsInfo.any { lazyColumnItemInfo ->
                    when (lazyColumnItemInfo.index) {
                        // The match is against lazy list item indices, so currentTopBettorIndex
                        // must be an index into the rendered items, not a rank or position value.
                        currentTopBettorIndex -> true
                        else -> false
                    }
                } -> CurrentTopBettorVisibility.VISIBLE
                // Current topBettor above
                lazyColumnState.firstVisibleItemIndex >= currentTopBettorIndex ->
                    CurrentTopBettorVisibility.ABOVE
                // Current topBettor below
                else -> CurrentTopBettorVisibility.BELOW
            }
        }
    }
    TopBettorsScreenInternal(
        state = state,
        lazyColumnState = lazyColumnState,
        viewModel = viewModel,
        currentTopBettorVisibility = currentTopBettorVisibility
    )
}

@Composable
private fun TopBettorsScreenInternal(
    state: TopBettorsState,
    lazyColumnState: LazyListState,
    viewModel: TopBettorsViewModel,
    currentTopBettorVisibility: CurrentTopBettorVisibility
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(vertical = 8.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            TimeFilter(
                filter = state.timeFilter,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            )
            FilterButton(filterButtonState = state.filterButtonState)
        }
        // The overlay columns are declared after the list inside the Box, so they are drawn on top
        // of it.
        Box {
            PullRefresh(
                refreshing = state.loading == Loading.TOP,
                onRefresh = viewModel::onRefresh,
                modifier = Modifier.padding(top = 8.dp),
            ) {
                TopBettorItemList(
                    state = state,
                    lazyColumnState = lazyColumnState,
                    viewModel = viewModel,
                )
            }
            // Both overlays exist only when there is a current bettor. Each one gets isVisible
            // true only in its own case, so with VISIBLE neither is flagged.
            state.currentTopBettorUi?.let { currentTopBettor ->
                Column(
                    modifier = Modifier
                        .shadow(
                            elevation = 0.25f,
                            radius = 50.dp
                        )
                        .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top
                ) {
                TopBettorsCurrentBettor(
                    alignment = Alignment.CenterHorizontally,
                    isVisible = currentTopBettorVisibility == CurrentTopBettorVisibility.ABOVE,
                    currentTopBettorUi = currentTopBettor,
                )
                if (currentTopBettorVisibility == CurrentTopBettorVisibility.ABOVE) {
                    Divider(
                    color = AppTheme.colors.backgroundPlus1
                )
                }
                }
                Column(
                    modifier = Modifier
                        .shadow(
                            elevation = 0.25f,
                            radius = 50.dp
                        )
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The divider goes above the bottom pinned row, which separates it from the
                    // list behind it.
                    if (currentTopBettorVisibility == CurrentTopBettorVisibility.BELOW) {
                        Divider(
                            color = AppTheme.colors.backgroundPlus1
                        )
                    }
                    TopBettorsCurrentBettor(
                        alignment = Alignment.CenterHorizontally,
                        isVisible = currentTopBettorVisibility == CurrentTopBettorVisibility.BELOW,
                        bottomPadding = if (state.isJalvedorFabVisible) {
                            63.dp
                        } else {
                            7.dp
                        },
                        currentTopBettorUi = currentTopBettor,
                    )
                }
            }
        }
    }
}

@Composable
private fun TopBettorItemList(
    state: TopBettorsState,
    lazyColumnState: LazyListState,
    viewModel: TopBettorsViewModel
) {
    LazyColumnPaginated(
        state = lazyColumnState,
        onNextPage = viewModel::onNextPage,
        modifier = Modifier
            .fillMaxSize()
            .testTag(TestingTagsEnum.EvlaFenLeaderboard.text),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(
            bottom = 64.dp
        )
    ) {
        items(
            items = state.list.filterIsInstance<TopBettorUi>(),
            key = { item -> item.position },
        ) { topBettor ->
            TopBettorsItem(
                state = topBettor,
                border = if (topBettor.username == state.currentTopBettorUi?.username) {
                    BorderStroke(1.dp, AppTheme.colors.backgroundPlus1)
                } else {
                    // Rows that are not the user's get a zero-width transparent border, so every
                    // row receives a border value.
                    BorderStroke(0.dp, Color.Transparent)
                }
            )
        }
        // While BOTTOM loading is active, the spinner is added as one extra item after all the
        // bettor rows.
        if (state.loading == Loading.BOTTOM) {
            item {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    FortunaCircleProgressIndicator(size = 48.dp)
                }
            }
        }
    }
}
