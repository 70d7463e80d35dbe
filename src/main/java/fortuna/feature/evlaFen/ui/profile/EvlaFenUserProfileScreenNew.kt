/*
 * Renders a user profile as one outer LazyColumn holding a parallax header, a sticky tab row and a
 * full-height pager whose pages each show their own inner list. EvlaFenUserProfileScreenNew reads
 * header data and a tab mode from its view model. It then builds either two bet tabs (active,
 * settled) or two connection tabs (following, followers) and passes them, with the matching pair
 * of inner list states, to EvlaFenUserProfileScreenInternal. That function owns the pager and a
 * vertical scrollable modifier that picks, for every drag, whether the outer list or the current
 * page's list moves. UserHeader and ProfileNumbers draw the header from ProfileScreenData and pass
 * its click callbacks through unchanged.
 */
package fortuna.feature.evlaFen.ui.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.UiDefaults
import fortuna.core.localisation.domain.StringKey
import fortuna.core.user.profile.ui.HotUserIcon
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.evlaFen.model.userProfile.UserProfileOrigins
import fortuna.feature.evlaFen.presentation.profile.ProfileScreenState
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelNew
import fortuna.feature.evlaFen.ui.profile.tab.UserProfileConnectionsScreen
import fortuna.feature.evlaFen.ui.profile.tab.EvlaFenUserProfileJalvedorScreen
import melnotro.evlafen.profile.FollowersViewModel
import melnotro.evlafen.profile.FollowingViewModel
import app.dispatch.Localiser
import melnotro.resources.R
import melnotro.theme.AppTheme
import melnotro.ui.TabItem
import evlafen.presentation.ActiveUserBetsViewModel
import evlafen.presentation.SettledUserBetsViewModel
import melnotro.profile.EvlaFenUserProfileArgs
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Lays out the nested scroll: the caller's outerState scrolls the header away, and each pager page
 * scrolls its own list. activeLazyListState must back page 0 and settledLazyListState page 1,
 * because pages are mapped to lists by index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EvlaFenUserProfileScreenInternal(
    userState: ProfileScreenState,
    activeLazyListState: LazyListState,
    settledLazyListState: LazyListState,
    tabs: ImmutableList<TabItem>,
    preselectedTabIndex: Int = 0,
    outerState: LazyListState
) {
    val scope = rememberCoroutineScope()
    // The page count is read from tabs on each call, so swapping the tab list updates the pager
    // without recreating its state.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val lazyListStates = listOf(activeLazyListState, settledLazyListState)
    // Picks the list for the page currently shown. lazyListStates has exactly two
    // entries, so only pages 0 and 1 map to a list.
    val innerState = rememberUpdatedState(lazyListStates[pagerState.currentPage])
    // Keyed to nothing, yet it follows page changes, because it reads innerState, which
    // rememberUpdatedState refreshes on every recomposition.
    val innerFirstVisibleItemIndex = remember { derivedStateOf { innerState.value.firstVisibleItemIndex } }

    // Gives the header 44 dp horizontal padding and its own background colour, separate from the
    // list background.
    val defaults = UiDefaults.create(
        paddingHorizontal = 44.dp,
        backgroundColor = AppTheme.colors.headerBackground,
    )
    // Re-runs whenever preselectedTabIndex or the shown set of lists changes, animating the pager to that page.
    LaunchedEffect(preselectedTabIndex, activeLazyListState) {
        pagerState.animateScrollToPage(preselectedTabIndex)
    }
    // Running totals for the header's parallax in graphicsLayer; they are plain locals, so each
    // recomposition starts them again at zero.
    var scrolledY = 0f
    var previousOffset = 0

    BoxWithConstraints(
        Modifier
            .scrollable(
                state = rememberScrollableState { delta ->
                    // Routes vertical drags to the outer list or the active tab's list
                    scope.launch {
                        val innerList = innerState.value
                        // Drag delta is positive when the finger moves down. With delta -30 and
                        // room left in the outer list, the outer list moves, so the header scrolls
                        // off before the inner list does. With delta +30, the outer list moves
                        // only while the inner list sits exactly at item 0, offset 0, so the
                        // header comes back only after the inner list is at its top.
                        if (delta < 0 && outerState.canScrollForward ||
                            delta > 0 && innerFirstVisibleItemIndex.value == 0 && innerList.firstVisibleItemScrollOffset == 0
                        ) {
                            // Negated because a downward drag (positive delta) must move the list
                            // backwards, and scrollBy treats positive values as forward.
                            outerState.scrollBy(-delta)
                        } else {
                            innerList.scrollBy(-delta)
                        }
                    }
                    // Reports the whole delta as consumed right away, although the actual scroll
                    // runs later in the launched coroutine.
                    delta
                },
                orientation = Orientation.Vertical,
            ),
    ) {
        LazyColumn(
            state = outerState,
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.screenBackground),
        ) {
            item {
                if (userState is ProfileScreenState.ProfileScreenData) {
                    UserHeader(
                        user = userState,
                        defaults = defaults,
                        modifier = Modifier.graphicsLayer {
                            // Adds how far the first outer item moved since the last draw, then
                            // shifts the header by half of that total. If the offset goes from 0
                            // to 40, scrolledY becomes 40 and translationY becomes 20, so the
                            // header trails the scroll as a parallax.
                            scrolledY += outerState.firstVisibleItemScrollOffset - previousOffset
                            translationY = scrolledY * 0.5f
                            previousOffset = outerState.firstVisibleItemScrollOffset
                        },
                    )
                }
            }
            // Stays pinned at the top of the outer list once the header has scrolled out, so tabs
            // remain reachable.
            stickyHeader {
                TabRow(selectedTabIndex = pagerState.currentPage) {
                    tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                            text = { Text(tab.label) },
                        )
                    }
                }
            }
            item {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillParentMaxSize(),
                ) { page ->
                    tabs[page].content()
                }
            }
        }
    }
}

@Composable
fun EvlaFenUserProfileScreenNew(
    args: EvlaFenUserProfileArgs,
    outerListState: LazyListState,
    viewModel: UserProfileHeaderViewModelNew = koinViewModel(scope = getKoin().getEvlaFenScope()) { parametersOf(args) },
) {
    val header by viewModel.headerData.collectAsState()
    val tabMode by viewModel.tabMode.collectAsState()
    val string = koinInject<Localiser>()

    // All four list states are remembered whatever the mode, so scroll positions survive switching
    // between bet tabs and connection tabs.
    val activeState = rememberLazyListState()
    val settledState = rememberLazyListState()
    val followersListState = rememberLazyListState()
    val followingListState = rememberLazyListState()

    val currentTabs: PersistentList<TabItem>
    var preselectedTabIndex: Int

    // Inspirations mode shows the two bet tabs with Active first. Every other mode shows the
    // connection tabs.
    if (tabMode == UserProfileHeaderViewModelNew.TabMode.Inspirations) {
        currentTabs = getTicketTabs(
            args = args,
            string = string,
            activeState = activeState,
            settledState = settledState,
        )
        preselectedTabIndex = 0
    } else {
        // Following opens page 0. Any other non-Inspirations mode opens page 1, the Followers tab.
        preselectedTabIndex = if (tabMode == UserProfileHeaderViewModelNew.TabMode.Following) 0 else 1
        currentTabs = getUserTabs(
            args = args,
            string = string,
            followersListState = followersListState,
            followingListState = followingListState,
        )
    }

    // Nothing is drawn until the header data is non-null.
    header?.let { userState ->
        EvlaFenUserProfileScreenInternal(
            userState = userState,
            activeLazyListState = if (tabMode == UserProfileHeaderViewModelNew.TabMode.Inspirations) activeState else followingListState,
            settledLazyListState = if (tabMode == UserProfileHeaderViewModelNew.TabMode.Inspirations) settledState else followersListState,
            tabs = currentTabs,
            preselectedTabIndex = preselectedTabIndex,
            outerState = outerListState,
        )
    }
}

@Composable
fun UserHeader(
    user: ProfileScreenState.ProfileScreenData,
    defaults: UiDefaults,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.background(defaults.backgroundColor),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // L (Avatar, Follow)
            Spacer(Modifier.size(24.dp))
            // Shows a fixed drawable, not a picture specific to the user.
            Image(
                painter = painterResource(R.drawable.user_avatar),
                contentDescription = "",
                modifier = Modifier.size(50.dp)
            )
            Spacer(Modifier.size(16.dp))
            Text(
                user.username,
                style = AppTheme.typography.headline.copy(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            )
            if (user.isHotUser) {
                HotUserIcon()
            }

            // The weighted spacer takes the leftover width, which pushes the follow button to the
            // end of the row.
            Spacer(Modifier.weight(1f).fillMaxWidth())

            // The button fades in and out over 600 ms when shouldDisplayFollowButton changes,
            // instead of appearing suddenly.
            AnimatedVisibility(
                visible = user.shouldDisplayFollowButton,
                enter = fadeIn(animationSpec = tween(600)),
                exit = fadeOut(animationSpec = tween(600))
            ) {
                FollowButton(
                    isUserFollowed = user.isUserFollowed,
                    followText = user.followCtaLabel,
                    alreadyFollowedText = user.followedCtaLabel,
                    onFollowClicked = user.onFollowOrUnfollowClicked
                )
            }

            Spacer(Modifier.size(8.dp))

        }
        AnimatedVisibility(
            visible = user.shouldDisplayBubble,
            enter = fadeIn(animationSpec = tween(600)),
            exit = fadeOut(animationSpec = tween(600))
        ) {
            UserProfileInfoBubble(
                primaryText = user.gdprInspirationsLabel,
                secondaryText = user.gdprFollowersLabel,
                onCloseClicked = user.onBubbleCtaClicked,
            )
        }

        // R (Users numbers)
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Equal-weight spacers at both ends centre the three counts and their dividers in the
            // row.
            Spacer(Modifier.fillMaxWidth().weight(1f))
            ProfileNumbers(user.creditedIps, user.inspirationalPostLabel, user.onInspirationsClick)
            Divider(
                Modifier.padding(top = 12.dp).fillMaxHeight().height(30.dp).width(1.dp),
                color = AppTheme.colors.divider,
            )
            ProfileNumbers(user.followingCount, user.followingLabel, user.onFollowingClick)
            Divider(
                Modifier.padding(top = 12.dp).fillMaxHeight().height(30.dp).width(1.dp),
                color = AppTheme.colors.divider,
            )
            ProfileNumbers(user.followerCount, user.followersLabel, user.onFollowersClick)
            Spacer(Modifier.fillMaxWidth().weight(1f))
        }
    }
}


@Composable
fun ProfileNumbers(firstText: String, secondaryText: String, onClick: () -> Unit) {
    // Padding comes before clickable, so the 8 dp margin lies outside the tappable area.
    Column(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            .clickable {
                onClick()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            firstText,
            style = TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.16.em,
                lineHeight = 20.sp
            )
        )
        Text(
            secondaryText,
            style = TextStyle(
                color = AppTheme.colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * Not composable itself. Each tab's view model is resolved inside that tab's content, so only when
 * its page is composed, and each receives the same args.
 */
fun getTicketTabs(
    args: EvlaFenUserProfileArgs,
    string: Localiser,
    activeState: LazyListState,
    settledState: LazyListState,
): PersistentList<TabItem> {
    val tabs = persistentListOf(
        TabItem(string.translate(StringKey.TICKET_ARENA_PROFILE_TAB_ACTIVE)) {
            val viewModel = koinViewModel<ActiveUserBetsViewModel>(scope = getKoin().getEvlaFenScope()) {
                parametersOf(args)
            }
            EvlaFenUserProfileJalvedorScreen(
                viewModel = viewModel,
                lazyListState = activeState,
            )
        },
        TabItem(string.translate(StringKey.TICKET_ARENA_PROFILE_TAB_SETTLED)) {
            val viewModel = koinViewModel<SettledUserBetsViewModel>(scope = getKoin().getEvlaFenScope()) {
                parametersOf(args)
            }
            EvlaFenUserProfileJalvedorScreen(
                viewModel = viewModel,
                lazyListState = settledState,
            )
        },
    )

    return tabs
}

@Composable
fun getUserTabs(
    args: EvlaFenUserProfileArgs,
    string: Localiser,
    followersListState: LazyListState,
    followingListState: LazyListState,
): PersistentList<TabItem> {
    // Both connection view models are resolved at once, each keyed by the profile's username and a
    // distinct origin, even when only one page is visible.
    val followersViewModel = koinViewModel<FollowersViewModel>(scope = getKoin().getEvlaFenScope()) {
        parametersOf(
            args.user.username,
            UserProfileOrigins.FOLLOWERS,
        )
    }
    val followingViewModel = koinViewModel<FollowingViewModel>(scope = getKoin().getEvlaFenScope()) {
        parametersOf(
            args.user.username,
            UserProfileOrigins.FOLLOWING,
        )
    }
    // The current state values are read here and captured by the tab lambdas below. A new state
    // recomposes this function, which builds fresh TabItems holding the new values.
    val followersState = followersViewModel.state.collectAsStateWithLifecycle().value
    val followingState = followingViewModel.state.collectAsStateWithLifecycle().value

    val tabs = persistentListOf(
        TabItem(string.translate(StringKey.TICKET_ARENA_USER_PROFILE_FOLLOWING)) {
            // Paging and refresh requests go straight to the following view model. The followers
            // tab below mirrors this with its own view model.
            UserProfileConnectionsScreen(
                followingState,
                followingListState,
                onLoadNext = { followingViewModel.onLoadNext() },
                onRefresh = { followingViewModel.onRefresh() },
            )
        },
        TabItem(string.translate(StringKey.TICKET_ARENA_USER_PROFILE_FOLLOWERS)) {
            UserProfileConnectionsScreen(
                followersState,
                followersListState,
                onLoadNext = { followersViewModel.onLoadNext() },
                onRefresh = { followersViewModel.onRefresh() },
            )
        },
    )
    return tabs
}
