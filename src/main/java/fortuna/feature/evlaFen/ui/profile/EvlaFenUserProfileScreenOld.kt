/*
 * Shows a user profile screen with a header, a sticky tab bar and a two-tab pager, where each tab
 * renders EvlaFenUserProfileJalvedorScreen with its own Koin-scoped view model. The public
 * composable collects header state and builds the tabs, and hoists one lazy list state per tab so
 * both the tab content and the scroll logic share them. The internal composable puts the pager
 * inside an outer LazyColumn and sends all vertical drags through one scrollable modifier. The
 * outer list scrolls until the pager item reaches the top, and then the selected tab's list
 * scrolls. A mutable state holds the selected tab's list state, and a LaunchedEffect swaps it
 * whenever the pager page changes.
 */
package fortuna.feature.evlaFen.ui.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.TabScreenPager
import fortuna.core.compose.ui.TabScreenTabs
import fortuna.core.compose.ui.UiDefaults
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelOld
import fortuna.feature.evlaFen.ui.profile.tab.EvlaFenUserProfileJalvedorScreen
import app.dispatch.Localiser
import melnotro.ui.TabItem
import melnotro.theme.AppTheme
import melnotro.profile.EvlaFenUserProfileArgs
import evlafen.presentation.ActiveUserBetsViewModel
import evlafen.presentation.SettledUserBetsViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Entry point; by default the view model is resolved from the EvlaFen Koin scope with args as its
 * parameter, so tests or callers can pass another instance.
 */
@Composable
fun EvlaFenUserProfileScreenOld(
    args: EvlaFenUserProfileArgs,
    viewModel: UserProfileHeaderViewModelOld = koinViewModel(
        scope = getKoin().getEvlaFenScope(),
        parameters = { parametersOf(args) },
    ),
) {
    // Collecting as state makes every header state emission recompose the screen.
    val state = viewModel.state.collectAsState()
    val localiser: Localiser = koinInject()

    // Both list states are remembered here rather than inside the tabs, so each tab keeps its
    // scroll position across page switches and the internal scroll routing can drive the same
    // objects.
    val activeLazyListState = rememberLazyListState()
    val settledLazyListState = rememberLazyListState()
    // The tab list is rebuilt on each recomposition; its order fixes which list state belongs to
    // which page index.
    val tabs = persistentListOf(
        TabItem(
            label = localiser.translate(StringKey.TICKET_ARENA_PROFILE_TAB_ACTIVE),
            content = {
                EvlaFenUserProfileJalvedorScreen(
                    viewModel = koinViewModel<ActiveUserBetsViewModel>(
                        scope = getKoin().getEvlaFenScope(),
                        parameters = { parametersOf(args) },
                    ),
                    lazyListState = activeLazyListState
                )
            }
        ),
        TabItem(
            label = localiser.translate(StringKey.TICKET_ARENA_PROFILE_TAB_SETTLED),
            content = {
                EvlaFenUserProfileJalvedorScreen(
                    viewModel = koinViewModel<SettledUserBetsViewModel>(
                        scope = getKoin().getEvlaFenScope(),
                        parameters = { parametersOf(args) },
                    ),
                    lazyListState = settledLazyListState
                )
            }
        )
    )
    EvlaFenUserProfileScreenInternal(
        state = state.value,
        activeLazyListState = activeLazyListState,
        settledLazyListState = settledLazyListState,
        tabs = tabs,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EvlaFenUserProfileScreenInternal(
    state: ProfileState,
    activeLazyListState: LazyListState,
    settledLazyListState: LazyListState,
    tabs: ImmutableList<TabItem>,
) {

    val scope = rememberCoroutineScope()
    val pagerState: PagerState = rememberPagerState(
        pageCount = { tabs.size }
    )
    val outerState = rememberLazyListState()
    // Order must match tabs: page 0 uses the active list state and page 1 uses the settled one,
    // because pagerState.currentPage indexes into this list.
    val items = listOf(activeLazyListState, settledLazyListState)
    // Remembered once from the initial page; later page changes update it in the LaunchedEffect,
    // not here.
    val lazyListState = remember { mutableStateOf(items[pagerState.currentPage]) }

    // Reads through lazyListState.value, so it follows whichever tab list is currently selected.
    val firstVisibleItemIndex = remember {
        derivedStateOf { lazyListState.value.firstVisibleItemIndex }
    }

    val headerHeight = 44.dp
    val defaults = UiDefaults.create(
        height = headerHeight,
        indicatorColor = AppTheme.colors.accent,
    )

    // SideEffect runs after every successful composition, so this check is repeated on each
    // recomposition.
    SideEffect {
        // Only the header and the tab bar are visible and the selected tab is empty: move to the end of the outer list
        if (outerState.layoutInfo.visibleItemsInfo.size == 2 && lazyListState.value.layoutInfo.totalItemsCount == 0) {
            // scrollToItem suspends, so it has to run in the remembered coroutine scope.
            scope.launch {
                outerState.scrollToItem(outerState.layoutInfo.totalItemsCount)
            }
        }
    }
    // Keyed on the page, so it restarts on each tab switch. If the newly selected list is at its
    // very top, the outer list is reset so the header shows. Otherwise it jumps to index 2, the
    // pager, so the list continues where it was left.
    LaunchedEffect(pagerState.currentPage) {
        lazyListState.value = items[pagerState.currentPage]
        if (lazyListState.value.firstVisibleItemIndex == 0 && lazyListState.value.firstVisibleItemScrollOffset == 0) {
            outerState.scrollToItem(0, 0)
        } else {
            outerState.scrollToItem(2, 0)
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .scrollable(
                state = rememberScrollableState { delta ->
                    // Scrolls the outer list until its last item (the tab content) is reached, then the selected tab's list
                    scope.launch {
                        // Dragging up: with three outer items, the last index is 2. Once the pager
                        // is the first visible item, the tab list takes the scroll. Before that,
                        // the outer list collapses the header.
                        if (delta <= 0) {
                            if (outerState.firstVisibleItemIndex == outerState.layoutInfo.totalItemsCount - 1) {
                                lazyListState.value.scrollBy(-delta)
                            } else
                                outerState.scrollBy(-delta)
                        } else if (firstVisibleItemIndex.value == 0 && lazyListState.value.firstVisibleItemScrollOffset == 0) {
                            outerState.scrollBy(-delta)
                        } else {
                            lazyListState.value.scrollBy(-delta)
                        }
                    }
                    // Reports the whole delta as consumed, because the real scrolling happens
                    // asynchronously in the launched coroutines.
                    return@rememberScrollableState delta
                }, orientation = Orientation.Vertical
            ),
    ) {
        // Outer items are header (index 0), sticky tab bar (index 1) and pager (index 2); the
        // indices used above depend on this order.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background), state = outerState
        ) {
            item {
                UserHeader(
                    user = state.user,
                    defaults = defaults,
                )
            }

            // As a sticky header, the tab bar stays pinned at the top while the header scrolls
            // away.
            stickyHeader {
                TabScreenTabs(
                    pagerState,
                    tabs,
                    defaults,
                    scope
                )
            }

            item {
                // Filling the parent size lets the pager take the whole viewport once scrolled to
                // the top, so the tab list has its own height to scroll within.
                TabScreenPager(
                    Modifier.fillParentMaxSize(),
                    Modifier.fillParentMaxSize(),
                    pagerState = pagerState,
                    tabs = tabs
                )
            }
        }
    }
}

/**
 * Centered column of username above country, on the tab defaults' background color.
 */
@Composable
private fun UserHeader(
    user: ProfileState.ProfileUser,
    defaults: UiDefaults,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = defaults.backgroundColor)
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = user.username,
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            ),
        )

        Text(
            text = user.country,
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            ),
        )
    }
}
