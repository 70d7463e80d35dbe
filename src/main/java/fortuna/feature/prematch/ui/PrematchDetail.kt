/*
 * Builds the prematch match detail screen in Compose: a toolbar, a tab row with an optional
 * notification toggle, and a pull-to-refresh horizontal pager with one page per item in
 * `state.pages`. Page 0 always shows the offer tab from `PrematchOfferViewModel`, and every later
 * index is handed to `DetailFragmentProvider`. The pager and `PrematchDetailViewModel` stay in
 * sync both ways: each current-page change is reported through `onPageSelected`, and a non-null
 * `state.selectedPage` scrolls the pager. Once, when the pages first become non-empty, the pager
 * jumps to the page matching `selectPage`. A lifecycle observer calls `updatePages` on resume and
 * `onClose` on destroy.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.compose.ui.NotificationToggleButton
import fortuna.core.compose.ui.pagerTabIndicatorOffset
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.MatchDetailBackArrowButton
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel
import fortuna.feature.prematch.presentation.model.PageType
import melnotro.viewmodel.PrematchDetailViewModel
import melnotro.matchdetail.MatchDetailItem
import melnotro.matchdetail.MatchDetailItem.Analytics as Analysis
import melnotro.matchdetail.MatchDetailItem.BetBuilder
import melnotro.matchdetail.MatchDetailItem.Statistics as GenericStats
import melnotro.matchdetail.MatchDetailItem.Overview as Markets
import melnotro.matchdetail.MatchDetailItem.StakeSplit
import melnotro.matchdetail.MatchDetailItem.FightStatistics as UfcStats
import melnotro.matchdetail.MatchDetailState as PrematchDetailState
import melnotro.provider.DetailFragmentProvider
import melnotro.toolbar.ToolbarScope
import melnotro.ui.toColor
import melnotro.theme.AppTheme

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One tab that passes its own index back through `onClick`, so the caller learns which page was
 * tapped; the label is bold only while the tab is selected.
 */
@Composable
private fun DetailTab(index: Int, text: String, isSelected: Boolean, onClick: (Int) -> Unit) {
    Tab(
        selected = isSelected,
        onClick = {
            onClick(index)
        },
        modifier = Modifier
            .fillMaxHeight()
            .testTag(TestingTagsEnum.PrematchDetailTab.text),
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            text = text,
            fontSize = 16.sp,
            color = AppTheme.colors.onPrimary,
            style = AppTheme.typography.body,
            fontWeight = if (isSelected) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            },
        )
    }
}

/**
 * Renders a non-offer page by looking up the item at the pager index; only the six listed item
 * types are passed to the provider, and any other type renders nothing.
 */
@Composable
@Suppress("ComplexCondition")
private fun Pages(
    state: PrematchDetailState,
    page: Int,
    detailFragmentProvider: DetailFragmentProvider,
    showStakeSplit: () -> Unit,
) {
    // `getOrNull` gives null when the index is past the list, for example page 4 with 3 pages;
    // null fails every `is` check below, so an empty page shows instead of a crash.
    val pageTab = state.pages.getOrNull(page)
    if (
        pageTab is Analysis ||
        pageTab is BetBuilder ||
        pageTab is GenericStats ||
        pageTab is UfcStats ||
        pageTab is StakeSplit ||
        pageTab is Markets
    ) {
        detailFragmentProvider.render(
            modifier = Modifier
                .fillMaxSize(),
            matchDetailItem = pageTab,
            showStakeSplit = showStakeSplit,
        )
    }
}

@Suppress("LongMethod", "LongParameterList")
@Composable
fun PrematchDetail(
    viewModel: PrematchDetailViewModel,
    offerViewModel: PrematchOfferViewModel,
    detailFragmentProvider: DetailFragmentProvider,
    selectPage: PageType?,
    showToast: (String) -> Unit,
    scrollToStakeSplit: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle

    // Plain `collectAsState` collects without regard to lifecycle, and each new state value
    // recomposes the whole screen.
    val state = viewModel.state.collectAsState().value
    // The page-count lambda reads `state.pages.size`, so the pager's count follows the latest
    // pages list.
    val pagerState = rememberPagerState { state.pages.size }
    val scope = rememberCoroutineScope()
    // Held in `remember`, so the initial jump to `selectPage` runs at most once while this
    // composable stays in composition.
    var doInitialSelection by remember { mutableStateOf(true) }

    // Keyed on the message text, so a null message shows nothing and the same text sent twice in a
    // row shows the toast only once.
    LaunchedEffect(state.message) {
        state.message?.let { showToast(it) }
    }

    @OptIn(ExperimentalFoundationApi::class)
    LaunchedEffect(pagerState) {
        // `snapshotFlow` emits the starting page and then each distinct change, whether it comes
        // from a swipe, a tab tap or an animated scroll below, so the view model always hears the
        // final page.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.onPageSelected(page)
        }
    }

    // The view model can drive the pager; because the effect is keyed on the index, setting the
    // same index again does not scroll again.
    LaunchedEffect(state.selectedPage) {
        state.selectedPage?.let {
            pagerState.animateScrollToPage(it)
        }
    }

    Scaffold(
        topBar = {
            PrematchDetailToolbar(
                background = state.sportBackgroundColor.toColor(),
                backgroundUrl = state.sportBackgroundUrl,
                primaryContent = { ToolbarContent(state) },
                trailingContent = {},
            )
        },
        bottomBar = {},
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(color = AppTheme.colors.background),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(elevation = 4.dp),
            ) {
                // The tab row is drawn only when pages exist, so there is never an indicator
                // without tabs.
                if (state.pages.isNotEmpty()) {
                    TabRow(state.pages, pagerState) {
                        // `animateScrollToPage` suspends, and a click handler runs outside
                        // composition, so the scroll is launched in the remembered scope tied to
                        // this screen.
                        scope.launch {
                            pagerState.animateScrollToPage(it)
                        }
                    }
                }
                // The divider and toggle appear only when notifications are enabled; the toggle
                // shows `notificationsOn` and sends taps to the view model.
                if (state.notificationsEnabled) {
                    Spacer(
                        Modifier.height(48.dp).width(1.dp).background(AppTheme.colors.divider),
                    )
                    NotificationToggleButton(
                        isOn = state.notificationsOn,
                        onClick = viewModel::onNotificationToggle,
                    )
                }
            }
            PullRefresh(
                refreshing = state.refreshing,
                onRefresh = viewModel::onRefresh,
            ) {
                // `beyondViewportPageCount = 5` keeps up to five pages on each side composed, so
                // neighbouring pages keep their state while the user swipes.
                @OptIn(ExperimentalFoundationApi::class)
                HorizontalPager(
                    modifier = Modifier.fillMaxSize(),
                    state = pagerState,
                    beyondViewportPageCount = 5,
                ) { page ->
                    if (state.pages.isNotEmpty()) {
                        // Index 0 is always the offer tab, whatever item sits first in
                        // `state.pages`; all other indices go through `Pages`.
                        if (page == 0) {
                            // The offer flow is collected only while the lifecycle is active and
                            // starts as null until its first emission.
                            PrematchOfferTab(
                                offerStateFlow =
                                offerViewModel.getOfferStateFlow()
                                    .collectAsStateWithLifecycle(initialValue = null),
                                scrollToStakeSplit = scrollToStakeSplit,
                                openLiveMatch = {
                                    offerViewModel.openLiveMatch()
                                },
                            )
                        } else {
                            Pages(state, page, detailFragmentProvider, scrollToStakeSplit)
                        }
                    }
                }
            }
        }
    }

    // Keyed on `state.pages`, so this runs each time the list changes, but the flag limits the
    // jump to the first non-empty list.
    LaunchedEffect(state.pages) {
        if (doInitialSelection && state.pages.isNotEmpty()) {
            doInitialSelection = false
            // The flag is cleared before the `FADING_DELAY` wait, so later page updates never
            // start this branch again.
            delay(FADING_DELAY)
            // The first matching item wins; for example, with `selectPage` set to `STAKE_SPLIT`
            // and pages [Markets, Analysis, StakeSplit], the pager scrolls to index 2, while a
            // null `selectPage` matches nothing and the pager stays put.
            val tab = state.pages.find { matchesPageType(it, selectPage) }
            tab?.let {
                pagerState.animateScrollToPage(state.pages.indexOf(it))
            }
        }
    }

    // Keyed on the lifecycle, so a new lifecycle gets a fresh observer, and `onDispose` removes it
    // so it does not outlive this composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.onClose()
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.updatePages()
            }
        }
        lifecycleOwner.addObserver(observer)
        onDispose { lifecycleOwner.removeObserver(observer) }
    }
}

/**
 * Picks the tab row kind by page count: more than two pages use a scrollable row with no edge
 * padding and a test tag, and one or two use a fixed row that splits the width evenly. `weight(1f,
 * false)` lets the row share width with the notification toggle without forcing it to fill the
 * space. Both rows move the indicator with the pager offset, and titles are uppercased with
 * `Locale.ROOT`, so labels come out the same on any device locale.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun RowScope.TabRow(
    pages: List<MatchDetailItem>,
    pagerState: PagerState,
    onClick: (Int) -> Unit,
) {
    if (pages.size > 2) {
        ScrollableTabRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .weight(1f, false)
                .align(Alignment.Bottom)
                .testTag(TestingTagsEnum.PrematchDetailTabs.text),
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary,
            edgePadding = 0.dp,
            indicator = @Composable { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions,
                    ),
                    color = AppTheme.colors.indicator,
                )
            },
        ) {
            pages.forEachIndexed { index, page ->
                val tabName = page.title.uppercase(Locale.ROOT)
                DetailTab(
                    index,
                    tabName,
                    pagerState.currentPage == index,
                ) { tabIndex ->
                    onClick(tabIndex)
                }
            }
        }
    } else {
        // These named arguments match Material's `TabRow`, not this extension, so the call does
        // not recurse.
        TabRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .weight(1f, false)
                .align(Alignment.Bottom),
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary,
            indicator = @Composable { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions,
                    ),
                    color = AppTheme.colors.indicator,
                )
            },
        ) {
            pages.forEachIndexed { index, page ->
                val tabName = page.title.uppercase(Locale.ROOT)
                DetailTab(
                    index,
                    tabName,
                    pagerState.currentPage == index,
                ) { tabIndex -> onClick(tabIndex) }
            }
        }
    }
}

/**
 * Toolbar content: a back arrow, then a column of title (up to two lines), subtitle and details
 * (one line each), all cut with an ellipsis when too long.
 */
@Suppress("MagicNumber")
@Composable
private fun ToolbarScope.ToolbarContent(state: PrematchDetailState) {
    Row(
        Modifier
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MatchDetailBackArrowButton()
        Column {
            Text(
                state.title,
                Modifier,
                color = AppTheme.colors.toolbarText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                state.subtitle,
                Modifier,
                color = AppTheme.colors.toolbarText,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                state.details,
                Modifier,
                color = AppTheme.colors.toolbarText,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Maps a requested `PageType` to its item subtype; a null type returns false at once through the
 * elvis `return`, and the `when` covers every `PageType` value, so each type checks exactly one
 * subtype.
 */
private fun matchesPageType(it: MatchDetailItem, type: PageType?): Boolean {
    return when (type ?: return false) {
        PageType.MARKETS -> it is Markets
        PageType.GENERIC_STATS -> it is GenericStats
        PageType.UFC_STATS -> it is UfcStats
        PageType.ANALYSIS -> it is Analysis
        PageType.BET_BUILDER -> it is BetBuilder
        PageType.STAKE_SPLIT -> it is StakeSplit
    }
}

/**
 * Delay in milliseconds before the first automatic scroll to the requested page.
 */
private const val FADING_DELAY = 400L
