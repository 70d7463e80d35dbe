/*
 * Builds the live overview screen from a LiveEventsContract: the state collected from the view
 * model supplies the sport tabs, the event lists, the filters and the callbacks that every nested
 * composable calls back into. One PagerState is shared by the tab row and the horizontal pager.
 * Tapping a tab, swiping a page, or a change to state.selectedTab therefore all move the same
 * page. Each page shows its events under a sticky filter row, followed by an empty placeholder or
 * a disclaimer. Pull-to-refresh and the external scrollEvent flow act only on the collapsing top
 * section, not on the per-page event lists.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.ui.ChatBannerProvider
import fortuna.core.compose.tool.LifecycleViewModel
import fortuna.core.compose.tool.Origin
import fortuna.core.compose.ui.CollapsingLayout
import fortuna.core.compose.ui.pagerTabIndicatorOffset
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.feature.live.presentation.model.FilterState
import fortuna.feature.live.presentation.model.LiveOverviewState
import melnotro.bitmap.ResourceIdResolver
import melnotro.chat2.ChatBannerInput
import melnotro.vegas.crosssell.CrossSellProvider
import melnotro.livecarousel.R
import melnotro.filter.LeagueChipState
import melnotro.liveevents.LiveEventsContract
import melnotro.theme.FortunaTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Live overview screen: toolbar, a collapsing top section (chat banner, cross-sell), and a row of
 * sport tabs over a horizontal pager with one event list per tab. Nothing below the toolbar's top
 * section is shown while state.sportTabs is null.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun LiveOverviewContainer(
    scrollEvent: Flow<Any>,
    selectedSport: String? = null,
    title: String,
    viewModel: LiveEventsContract,
) {
    LifecycleViewModel(viewModel)
    // Every new emission recomposes the screen. The callbacks used below (onRefresh, onTabClicked,
    // openLeaguesSelector) are read from the latest state, not captured once.
    val state by viewModel.state.collectAsState()
    // isRefreshing is local UI state only. The view model never reports when a refresh ends, so
    // the indicator is driven by this flag and the timed reset below.
    var isRefreshing by remember { mutableStateOf(false) }
    // On a pull, the view model refresh is requested first, and then the flag is raised so the
    // indicator appears. Raising the flag is also the key change that starts the reset effect.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
        state.onRefresh()
        isRefreshing = true
    })
    // Hide the refresh indicator again one second after a refresh was triggered
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            delay(1000)
            isRefreshing = false
        }
    }
    val crossSellProvider = get<CrossSellProvider>()
    // The page count lambda reads state.sportTabs, so the count follows the tab list as it loads
    // or changes. It is 0 while the list is null, which leaves the pager with no pages.
    val pagerState = rememberPagerState {
        state.sportTabs?.size ?: 0
    }
    // The effect is keyed on the tab count as well as selectedTab. If selectedTab arrives before
    // the tabs do, the effect runs again once the tabs load. A null selectedTab leaves the current
    // page as it is. Tabs are matched by title, and the first match wins. For example, with tabs
    // [Favorite, Football, Tennis] and selectedTab "Tennis", the pager jumps to page 2 without
    // animation.
    LaunchedEffect(state.selectedTab, state.sportTabs?.size) {
        val section = state.selectedTab ?: return@LaunchedEffect
        pagerState.scrollToPage(
            state.sportTabs?.indexOfFirst { it.title == section } ?: 0
        )
    }
    val crossSellState = crossSellProvider.createState(Unit)
    val chatBannerProvider = get<ChatBannerProvider>()
    val topListState = rememberLazyListState()
    val chatBannerState = chatBannerProvider.createState(ChatBannerInput(ScreenName.LIVE_OVERVIEW))
    val resourceIdResolver = get<ResourceIdResolver>()
    // Keyed on Unit, so one collector runs for as long as the composable stays in composition.
    // Each emission animates only the top section list back to its first item. Each SportPage
    // keeps its own list state and does not react.
    LaunchedEffect(Unit) {
        scrollEvent.collect {
            topListState.animateScrollToItem(0)
        }
    }
    // The toolbar shows selectedSport when it is given and falls back to title otherwise.
    Scaffold(
        topBar = {
            DarkFortunaToolbar(
                primaryContent = {
                    Text(text = selectedSport ?: title)
                },
                trailingContent = {},
                screenName = ScreenName.LIVE_OVERVIEW,
            )
        },
        bottomBar = {},
        content = { paddingValues ->
            CollapsingLayout(
                modifier = Modifier
                    .pullRefresh(pullRefreshState)
                    .background(FortunaTheme.colors.boxBgColor)
                    .fillMaxWidth()
                    .padding(
                        start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                        top = paddingValues.calculateTopPadding(),
                        end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                        bottom = 0.dp,
                    ),
                topSection = {
                    Box {
                        // The chat banner is always the first item. Cross-sell items are added
                        // into this same LazyListScope only once at least one sport tab exists.
                        LazyColumn(state = topListState) {
                            item {
                                chatBannerProvider.Content(state = chatBannerState)
                            }
                            if (!state.sportTabs.isNullOrEmpty()) {
                                crossSellProvider.items(this, crossSellState, Origin.LIVE, Modifier)
                            }
                        }
                        // The indicator is drawn inside the Box on top of the list, centred at the
                        // top of the collapsing section rather than above the whole screen.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                        )
                    }
                },
                mainSection = {
                    val tabs = state.sportTabs
                    if (tabs != null) {
                        // The tab row sits above the pager, and both receive the same pagerState.
                        Column {
                            Tabs(
                                modifier = Modifier.fillMaxWidth(),
                                showWithSize = state.showItemCount,
                                tabs = tabs,
                                pagerState = pagerState,
                                iconProvider = resourceIdResolver,
                                onTabSelected = state.onTabClicked,
                            )
                            // The page index is used to index tabs directly. This is valid because
                            // the pager's page count is computed from the same state.sportTabs
                            // size.
                            HorizontalPager(state = pagerState) { page ->
                                SportPage(
                                    state = tabs[page],
                                    iconProvider = resourceIdResolver,
                                    disclaimerTitle = stringResource(id = cz.pelvalin.fortuna.cz.R.string.mp_main_disclaimer_title),
                                    claimerText = stringResource(id = cz.pelvalin.fortuna.cz.R.string.mp_main_disclaimer_text),
                                    onLeaguesClick = state.openLeaguesSelector,
                                )
                            }
                        }
                    }
                },
            )
        },
    )
}

/** Entry point of LiveOverviewContainerFragment: the live overview screen of viewModel. */
@Composable
fun showLiveOverviewContainer(
    scrollEvent: Flow<Any>,
    selectedSport: String?,
    title: String,
    viewModel: LiveEventsContract,
) = LiveOverviewContainer(scrollEvent, selectedSport, title, viewModel)

/**
 * Renders the scrollable tab row for the pager. The row is 64 dp tall when count badges are shown
 * and 48 dp otherwise. The selected tab and the indicator position are both derived from
 * pagerState, so the row follows swipes as well as taps.
 */
@Composable
fun Tabs(
    modifier: Modifier,
    showWithSize: Boolean,
    tabs: List<LiveOverviewState.Tab>,
    pagerState: PagerState,
    iconProvider: ResourceIdResolver,
    onTabSelected: (String) -> Unit
) {
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .height(height = if (showWithSize) 64.dp else 48.dp)
            .background(color = FortunaTheme.colors.matchBgColor)
            .testTag(TestingTagsEnum.LiveTabs.text)
    ) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxHeight(),
            backgroundColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 16.dp,
            indicator = {
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, it),
                    height = 2.dp,
                    color = FortunaTheme.colors.light,
                )
            },
            divider = {},
        ) {
            // The click reports the tab title, not its index, to the view model. The container
            // maps selectedTab back to a page by title, so two tabs with the same title would both
            // resolve to the first one.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    name = tab.title,
                    showWithSize = showWithSize,
                    selected = pagerState.currentPage == index,
                    itemCount = tab.count,
                    iconResource = when (tab) {
                        is LiveOverviewState.Tab.Favorite -> R.drawable.ic_live_featured
                        is LiveOverviewState.Tab.Sport -> tab.sportIcon
                    },
                    onClick = {
                        onTabSelected(tab.title)
                        scope.launch {
                            // onClick is not a suspend context, so the animated page change is
                            // launched in the scope remembered for this composable.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Draws one tab in one of two layouts. With showWithSize, the icon sits above a count badge and
 * the name. Without it, a small icon and the name sit in a single row. Bold text marks the
 * selected tab.
 */
@Composable
fun Tab(
    name: String,
    showWithSize: Boolean,
    selected: Boolean,
    itemCount: Int,
    iconResource: Int,
    onClick: () -> Unit,
) {
    // This call resolves to the material Tab, not to this function, because its named arguments
    // (selected, onClick, modifier and a content lambda) do not match this function's parameters.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .testTag(TestingTagsEnum.LiveSportTab.text),
    ) {
        if (showWithSize) {
            Column(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The 24 dp icon is pinned to the top of a 32 dp box, and the badge is pinned to
                // its bottom centre. The badge therefore overlaps the lower part of the icon.
                Box(modifier = Modifier.size(32.dp)) {
                    Icon(
                        painter = painterResource(id = iconResource),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopCenter),
                        tint = Color.Unspecified,
                    )
                    // The 16 dp minimum height keeps a single digit round. Longer counts widen the
                    // box, and CircleShape then clips it into a pill. A selected tab uses the
                    // light colour for border and fill. An unselected tab uses a
                    // fontsAndIconsColor border on primaryBoxBackground.
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 16.dp)
                            .align(Alignment.BottomCenter)
                            .clip(CircleShape)
                            .border(
                                width = 1.dp,
                                color = if (selected) FortunaTheme.colors.light else FortunaTheme.colors.fontsAndIconsColor,
                                shape = CircleShape,
                            )
                            .background(
                                color = if (selected) FortunaTheme.colors.light else FortunaTheme.colors.primaryBoxBackground,
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // 10.dp.value.sp takes the raw number 10 and makes it 10 sp, so the badge
                        // text scales with the user's font scale.
                        Text(
                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                            text = "$itemCount",
                            color = if (selected) FortunaTheme.colors.badgeTextColor else FortunaTheme.colors.fontsAndIconsColor,
                            fontSize = 10.dp.value.sp,
                        )
                    }
                }
                Text(
                    modifier = Modifier.padding(start = 6.dp),
                    text = name,
                    color = FortunaTheme.colors.secondary,
                    fontWeight = if (selected) FontWeight.Bold else null,
                    style = FortunaTheme.typography.smallParagraph,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
        } else {
            // The trailing 12 dp end padding applies only to this compact layout.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(end = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = iconResource),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
                Text(
                    modifier = Modifier.padding(start = 6.dp),
                    text = name,
                    color = FortunaTheme.colors.secondary,
                    fontWeight = if (selected) FontWeight.Bold else null,
                    style = FortunaTheme.typography.smallParagraph,
                )
            }
        }
    }
}

/**
 * Renders one tab's event list with a sticky filter header, an empty placeholder when there are no
 * events, and a disclaimer after the events. Each page keeps its own scroll state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SportPage(
    state: LiveOverviewState.Tab,
    iconProvider: ResourceIdResolver,
    disclaimerTitle: String,
    claimerText: String?,
    onLeaguesClick: (List<String>) -> Unit,
) {
    val listState = rememberLazyListState()
    val fontScale = LocalContext.current.resources.configuration.fontScale
    // Card height grows with the system font scale. The checks run in order, so >1.2 must come
    // before >1. For example, 0.85 gives 140, exactly 1.0 gives 145, 1.15 gives 160 and 1.3 gives
    // 180. Swapping the two "greater than" checks would give 160 for 1.3.
    val cardHeight = when {
        fontScale < 1f -> 140
        fontScale > 1.2 -> 180
        fontScale > 1f -> 160
        else -> 145
    }
    // The first background fills the whole column. The second is applied after the 8 dp top
    // padding, so an 8 dp matchBgColor strip stays visible above the list. For a Favorite tab in
    // its subsection both colours match, and the strip disappears.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(FortunaTheme.colors.matchBgColor)
            .padding(top = 8.dp)
            .background(
                if (state is LiveOverviewState.Tab.Favorite && state.isInSubSection)
                    FortunaTheme.colors.matchBgColor
                else
                    FortunaTheme.colors.boxBgColor
            )
            .testTag(TestingTagsEnum.ListOfMatches.text),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
        ) {
            // The header is emitted even when filter is null. In that case it is an empty item,
            // and no filter row stays pinned.
            stickyHeader {
                state.filter?.let {
                    Filters(
                        state = it,
                        onLeaguesClick = onLeaguesClick,
                    )
                }
            }
            // Keys keep each item's composition state tied to its event across updates. Event ids
            // must be unique within the list, because LazyColumn rejects a key that is used twice.
            items(
                items = state.events,
                key = { it.id },
            ) { event ->
                LiveEventItem(
                    item = event,
                    iconProvider = iconProvider,
                    cardHeight = cardHeight,
                )
            }
            // This item is always present but draws nothing when events exist, so the trailing
            // items keep the same positions.
            item {
                if (state.events.isEmpty()) {
                    Empty(
                        modifier = Modifier.fillMaxWidth(),
                        iconRes = R.drawable.ic_live_empty,
                        label = stringResource(id = cz.pelvalin.fortuna.cz.R.string.live_overview_empty_title),
                        message = stringResource(id = cz.pelvalin.fortuna.cz.R.string.live_overview_empty_message),
                    )
                }
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The disclaimer is shown only under a non-empty list, and only when claimerText is
            // non-null. disclaimerTitle alone never shows a header.
            item {
                if (state.events.isNotEmpty() && claimerText != null) {
                    SectionHeader(text = disclaimerTitle)
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = claimerText,
                        color = FortunaTheme.colors.fontsAndIconsColor,
                        style = FortunaTheme.typography.primaryParagraph,
                    )
                }
            }
        }
    }
}

/**
 * Draws the placeholder for an empty list: a tinted 96 dp image, a centred title and a message.
 * The label doubles as the image's content description. The 120 dp bottom padding keeps the block
 * away from the bottom edge.
 */
@Composable
fun Empty(
    modifier: Modifier,
    iconRes: Int,
    label: String,
    message: String,
) {
    Column(
        modifier = modifier.padding(top = 8.dp, bottom = 120.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(96.dp),
            painter = painterResource(id = iconRes),
            contentDescription = label,
            colorFilter = ColorFilter.tint(FortunaTheme.colors.fontsAndIconsColor),
        )
        Text(
            modifier = Modifier.padding(top = 28.dp),
            text = label,
            style = FortunaTheme.typography.mediumHeader,
            textAlign = TextAlign.Center,
            color = FortunaTheme.colors.fontsAndIconsColor,
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = message,
            style = FortunaTheme.typography.primaryParagraph,
            textAlign = TextAlign.Center,
            color = FortunaTheme.colors.fontsAndIconsColor,
        )
    }
}

/**
 * Builds the horizontally scrolling filter row. The leagues chip comes first, followed by one
 * FilterItem per LeagueChipState found in state.timeFilters.
 */
@Composable
fun Filters(
    state: FilterState,
    onLeaguesClick: (List<String>) -> Unit,
) {
    val listState = rememberLazyListState()
    // parentWidth is refreshed from onSizeChanged with the row's width in pixels on every size
    // change.
    var parentWidth by remember { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // A single MutableState is created for the whole row. The same instance is passed to every
    // FilterItem, together with the row's listState and coroutineScope.
    val selectedChipWidth = remember { mutableStateOf(0) }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(FortunaTheme.colors.matchBgColor)
            .onSizeChanged {
                parentWidth = it.width
            },
        state = listState,
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        item {
            LeaguesChip(
                state = state,
                onClick = onLeaguesClick,
            )
        }
        // filterIsInstance keeps only the LeagueChipState entries of timeFilters. Any other
        // entries are dropped and get no chip.
        items(state.timeFilters.filterIsInstance<LeagueChipState>()) { filter ->
            FilterItem(
                filter = filter,
                selectedChipWidth = selectedChipWidth,
                coroutineScope = coroutineScope,
                listState = listState,
            )
        }
    }
}

/**
 * Draws the chip that opens the league selector. It shows the leagues text, a count badge and a
 * down arrow.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LeaguesChip(state: FilterState, onClick: (List<String>) -> Unit) {
    // The click hands over the currently selected leagues, converted to strings with toString.
    Chip(
        modifier = Modifier,
        onClick = { onClick(state.selectedLeagues.map { it.toString() }) },
        colors = ChipDefaults.chipColors(
            backgroundColor = FortunaTheme.colors.chipBgColor,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = FortunaTheme.colors.light,
        ),
        content = {
            Text(
                modifier = Modifier.padding(horizontal = 4.dp),
                text = state.leagues,
                color = FortunaTheme.colors.secondary,
                fontWeight = FontWeight.Bold,
            )
            if (state.leaguesCount > 0) {
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 16.dp)
                        .clip(CircleShape)
                        .border(1.dp, FortunaTheme.colors.light, CircleShape)
                        .background(FortunaTheme.colors.light, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                        text = state.leaguesCount.toString(),
                        color = FortunaTheme.colors.badgeTextColor,
                        fontSize = 10.dp.value.sp,
                    )
                }
            }
            Image(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp),
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(FortunaTheme.colors.secondary),
            )
        },
    )
}

/**
 * Draws a card with only its top corners rounded and a single header row. The 14 dp icon is drawn
 * untinted, and the name takes all remaining width through weight(1f), so long names stay within
 * the row.
 */
@Composable
fun LiveLeagueHeader(
    modifier: Modifier = Modifier,
    iconResource: Int,
    name: String,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = FortunaTheme.colors.primaryBoxBackground,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp,
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            Row(
                modifier = Modifier
                    .background(FortunaTheme.colors.headerBgColor)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    modifier = Modifier.size(14.dp),
                    painter = painterResource(id = iconResource),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    text = name,
                    style = FortunaTheme.typography.smallLabel,
                    color = FortunaTheme.colors.fontsAndIconsColor,
                )
            }
        }
    }
}

/**
 * Draws a full-width header text with asymmetric padding (16 dp start, 12 dp end). SportPage uses
 * it for the disclaimer title.
 */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 12.dp, bottom = 10.dp),
        text = text,
        style = FortunaTheme.typography.mediumHeader,
        color = FortunaTheme.colors.fontsAndIconsColor,
    )
}
