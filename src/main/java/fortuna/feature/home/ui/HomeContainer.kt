/*
 * Builds the home screen: a toolbar above a pull-to-refresh list whose rows follow the order of
 * widgets in HomeViewModel.homeItems, between a fixed hero banner row at the top and a footer row
 * at the bottom. List scroll state drives two derived values: how far the hero banner is pushed
 * down once the content above it has scrolled away, and a 0 to 1 visibility fraction that sets the
 * banner's alpha. A pull and every ON_RESUME both refresh the view model and topLiveEventsRefresh;
 * the pull passes true to viewModel.refresh and the resume passes false. Each emission of
 * scrollEvent animates the list back to its first item.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.tool.LifecycleViewModel
import fortuna.core.compose.tool.Origin
import fortuna.core.compose.ui.PullRefreshBox
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.webmessage.ui.WebMessagesOverviewContainer
import fortuna.feature.home.model.HomePageWidget
import fortuna.feature.home.presentation.HomeViewModel
import fortuna.feature.premadeAko.presentation.PremadeAkoViewModel
import fortuna.feature.premadeAko.ui.PremadeAkoList
import melnotro.theme.AppTheme
import melnotro.widget.InspirationWidgetProvider
import melnotro.widget.InspirationsWidgetProvider
import melnotro.widget.TopLiveEventsWidgetProvider
import melnotro.widget.TopPrematchEventsWidgetProvider
import melnotro.widget.LiveOverviewCarouselProvider
import app.refresh.Refreshable
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.sqrt

/**
 * scrollEvent emits whenever the list should return to the top; topLiveEventsRefresh is refreshed
 * together with the view model on every pull and every resume.
 */
@Composable
fun HomeContainer(
    scrollEvent: Flow<Unit>,
    topLiveEventsRefresh: Refreshable,
) {
    val density = LocalDensity.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val viewModel = koinViewModel<HomeViewModel>()
    val liveEventsWidgetProvider = get<TopLiveEventsWidgetProvider>()
    val prematchEventsWidgetProvider = get<TopPrematchEventsWidgetProvider>()
    val inspirationsWidgetProvider = get<InspirationsWidgetProvider>()
    val topEventsProvider = get<LiveOverviewCarouselProvider>()
    // The two nulls and "home_screen" given here are the same values passed to PremadeAkoList
    // below, together with this instance, so the list and LifecycleViewModel share one view model.
    val premadeAkoViewModel = koinViewModel<PremadeAkoViewModel>(
        parameters = { parametersOf(null, null, "home_screen") },
    )

    val listState = rememberLazyListState()
    val isRefreshing = viewModel.isRefreshing.collectAsStateWithLifecycle()

    // 192dp in pixels, computed once from the density at first composition because remember has no
    // key; at density 3 this is 576 px. It is both the banner height subtracted from the hero item
    // size and the divisor for visibility.
    val heroBannerHeightPx by remember {
        mutableFloatStateOf(with(density) { 192.dp.toPx() })
    }

    LifecycleViewModel(premadeAkoViewModel)
    // Collect scroll to top event on tab selection
    LaunchedEffect(Unit) {
        // The LaunchedEffect is keyed on Unit, so one collector runs while HomeContainer stays in
        // composition, and a different scrollEvent passed later is not picked up.
        scrollEvent.collect {
            // wait for scroll to complete before returning
            listState.animateScrollToItem(0)
        }
    }

    // Hero banner item that is translated once the list scrolls past the part above the banner
    val firstItemTranslationY by remember {
        // The block reads layoutInfo and the scroll offsets, so it recomputes on every scroll
        // frame but only notifies readers when the resulting float changes.
        derivedStateOf {
            val hasItems = listState.layoutInfo.visibleItemsInfo.isNotEmpty()
            // Once the first visible index is past 0, the hero row is off screen and no
            // translation is applied.
            if (hasItems && listState.firstVisibleItemIndex == 0) {
                // If the visible items do not include the hero key, the result is 0 and the banner
                // is not moved.
                val firstItem =
                    listState.layoutInfo.visibleItemsInfo.find {
                        it.key == HomeHeroBannerKey
                    } ?: return@derivedStateOf 0f

                // The part of the hero item above the banner, taking the banner as
                // heroBannerHeightPx tall. With an 800 px item and a 576 px banner this is 224 px.
                // A scroll offset of 100 gives 0, and an offset of 300 gives 76. The banner top
                // then stays at the list top while the item keeps scrolling.
                val brToTopOfScreen = firstItem.size - heroBannerHeightPx
                val translationY =
                    if (listState.firstVisibleItemScrollOffset < brToTopOfScreen) 0f
                    else listState.firstVisibleItemScrollOffset - brToTopOfScreen
                translationY
            } else
                0f
        }
    }

    // The translation as a fraction of the banner height, clamped to 0..1. With the numbers above,
    // 76 / 576 is about 0.13, and it reaches 1 once the translation equals a full banner height.
    val visibility by remember {
        derivedStateOf {
            (firstItemTranslationY / heroBannerHeightPx).coerceIn(0f, 1f)
        }
    }

    Column(
        modifier = Modifier
            .background(color = AppTheme.colors.backgroundStandardPrimary)
            .testTag(TestingTagsEnum.Homepage.text),
    ) {
        DarkFortunaToolbar(
            { HomeToolbarLogo() },
            { HomeToolbarTitle() },
            screenName = ScreenName.HOMEPAGE,
        )

        // The pull-to-refresh callback passes true to viewModel.refresh. The resume observer at
        // the end passes false.
        PullRefreshBox(
            isRefreshing.value,
            {
                viewModel.refresh(true)
                topLiveEventsRefresh.refresh()
            },
            Modifier.fillMaxSize(),
        ) {
            val homeItems = viewModel.homeItems.collectAsStateWithLifecycle()
            val footerItems = viewModel.footerItems.collectAsStateWithLifecycle()
            // Each state is handed to its own provider's items call in the matching branch below.
            val liveEventsWidgetState = liveEventsWidgetProvider.createState(Unit)
            val topEventsState = topEventsProvider.createState(Unit)
            val inspirationsWidgetState = inspirationsWidgetProvider.createState(InspirationWidgetProvider(true))

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
            ) {
                // The hero row is always the first item, and firstItemTranslationY relies on that
                // through its index-0 check and its key lookup. Moving this row or changing its
                // key stops the banner translation.
                item(
                    key = HomeHeroBannerKey,
                    contentType = HomeHeroBannerKey,
                ) {
                    // The web messages are placed first and the hero banner second, so the banner
                    // sits below them with a 20dp overlap.
                    OverlappingBoxes {
                        WebMessagesOverviewContainer(Modifier.fillMaxWidth())
                        HeroBanner(
                            Modifier
                                .fillMaxWidth()
                                .graphicsLayer {
                                    // Both values change on scroll and are read inside the
                                    // graphicsLayer block as layer properties. visibility is also
                                    // passed to HeroBanner directly.
                                    alpha = heroBannerAlpha(visibility)
                                    translationY = firstItemTranslationY
                                },
                            visibility,
                        )
                    }
                }

                // iterate over the widgets in their order
                homeItems.value.forEach { widget ->
                    when (widget) {
                        // Each boxed or plain branch adds one row under a fixed key. A widget
                        // listed twice in homeItems would therefore repeat a key, which LazyColumn
                        // rejects. Values with no branch fall through to the empty else.
                        HomePageWidget.CAROUSEL -> {
                            itemInsideBox(
                                key = HomeCarouselKey,
                                contentType = HomeCarouselKey,
                            ) {
                                HomeCarousel()
                            }
                        }
                        HomePageWidget.CROSS_SELL -> {
                            itemInsideBox(
                                key = HomeVegasKey,
                                contentType = HomeVegasKey,
                            ) {
                                CrossSellBanner()
                            }
                        }
                        HomePageWidget.KYC -> {
                            itemInsideBox(
                                key = HomeKycKey,
                                contentType = HomeKycKey,
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .testTag(TestingTagsEnum.HomepageKycBanner.text),
                            ) {
                                KycBanner()
                            }
                        }
                        HomePageWidget.LIVE_EVENTS -> {
                            // The provider gets the LazyListScope itself, so it adds its own rows
                            // straight into this list rather than one wrapped row.
                            liveEventsWidgetProvider.items(
                                this,
                                liveEventsWidgetState,
                                Origin.HOME,
                                Modifier
                                    .fillMaxWidth()
                                    .testTag(TestingTagsEnum.HomepageLiveEvents.text),
                            )
                        }
                        HomePageWidget.MARATHONS -> {
                            itemInsideBox(
                                key = HomeMarathonKey,
                                contentType = HomeMarathonKey,
                            ) {
                                Marathons()
                            }
                        }
                        HomePageWidget.TOP_EVENTS -> {
                            topEventsProvider.items(
                                this,
                                topEventsState,
                                Origin.HOME,
                            )
                        }
                        HomePageWidget.TOP_COMPETITIONS -> {
                            itemInsideBox(
                                key = HomeTopCompetitionsKey,
                                contentType = HomeTopCompetitionsKey,
                            ) {
                                TopCompetitions()
                            }
                        }
                        HomePageWidget.UPCOMING_EVENTS -> {
                            itemInsideBox(
                                key = HomeUpcomingEventsKey,
                                contentType = HomeUpcomingEventsKey,
                            ) {
                                // Upcoming events render as a single Content call inside one boxed
                                // row, unlike the providers that add rows to the scope.
                                prematchEventsWidgetProvider.Content(
                                    Modifier
                                        .fillMaxWidth()
                                        .testTag(TestingTagsEnum.HomepageUpcomingEvents.text),
                                )
                            }
                        }
                        HomePageWidget.TICKET_ARENA -> {
                            inspirationsWidgetProvider.items(
                                this,
                                inspirationsWidgetState,
                                Origin.HOME,
                                Modifier
                                    .padding(horizontal = 8.dp)
                                    .fillMaxWidth()
                                    .testTag(TestingTagsEnum.HomepageEvlaFenSection.text),
                            )
                        }
                        HomePageWidget.PREMADE_AKO -> {
                            // Uses plain item instead of itemInsideBox, so the background comes
                            // from the modifier given to PremadeAkoList.
                            item(
                                key = HomePremadeAkoKey,
                                contentType = HomePremadeAkoKey,
                            ) {
                                PremadeAkoList(
                                    null,
                                    null,
                                    "home_screen",
                                    Modifier
                                        .padding(top = 14.dp)
                                        .background(color = AppTheme.colors.backgroundStandardPrimary),
                                    viewModel = premadeAkoViewModel,
                                )
                            }
                        }
                        HomePageWidget.QUICK_NAVIGATION -> {
                            item(
                                key = HomeQuickNavKey,
                                contentType = HomeQuickNavKey,
                            ) {
                                QuickNavigation()
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }

                // The footer is always the last row, after all widgets. Icon clicks go to
                // viewModel.onIconClicked.
                item(
                    key = HomeFooterKey,
                    contentType = HomeFooterKey,
                ) {
                    HomeFooter(
                        footerItems.value,
                        viewModel::onIconClicked,
                    )
                }
            }
        }
    }

    // The effect is keyed on lifecycle, so if the owner changes, the observer is removed from the
    // old lifecycle and added to the new one. A lifecycle that is already resumed delivers
    // ON_RESUME to a newly added observer. A refresh therefore also runs right after this effect
    // starts on a resumed screen.
    DisposableEffect(lifecycle) {
        val listener = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.refresh(false)
                topLiveEventsRefresh.refresh()
            }
        }
        lifecycle.addObserver(listener)
        // Removing the observer on dispose stops resume refreshes once HomeContainer leaves
        // composition.
        onDispose {
            lifecycle.removeObserver(listener)
        }
    }
}

// Places the second child below the first one, overlapping it by a fixed amount
@Composable
private fun OverlappingBoxes(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // 20dp converted once and truncated to whole pixels; at density 2.75 this is 55 px.
    val overlapPx by remember {
        mutableStateOf(with(density) { 20.dp.toPx() }.toInt())
    }
    // The heightIn minimum keeps the layout at least 1dp tall even when both children measure to
    // zero height.
    val minHeight by remember {
        mutableStateOf(1.dp)
    }

    Layout(
        content = content,
        modifier = modifier.heightIn(min = minHeight),
    ) { measurables, constraints ->
        val first = measurables.getOrNull(0)
        // Only the first two children are measured and placed; any further child is ignored.
        val second = measurables.getOrNull(1)
        // Children get zero minimums so they can measure smaller than the incoming minimum, while
        // the maximums still bound them.
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val firstPlaceable = first?.measure(childConstraints)
        val secondPlaceable = second?.measure(childConstraints)

        // With a 100 px first child, a 576 px second child and a 55 px overlap, the height is 45 +
        // 576 = 621. If the first child is shorter than the overlap, its part is clamped to 0 and
        // the second child starts at y 0.
        val height = if (firstPlaceable != null && secondPlaceable != null) {
            (firstPlaceable.height - overlapPx).coerceAtLeast(0) + secondPlaceable.height
        } else if (firstPlaceable != null) {
            firstPlaceable.height
        } else if (secondPlaceable != null) {
            secondPlaceable.height
        } else {
            0
        }

        // The width always takes the incoming maximum, so the parent must give a bounded width, as
        // fillMaxWidth inside the lazy row does.
        layout(constraints.maxWidth, height) {
            // The second child is placed before the first, so the first draws on top of it where
            // the two overlap.
            if (secondPlaceable != null) {
                secondPlaceable.placeRelative(
                    0,
                    ((firstPlaceable?.height ?: 0) - overlapPx).coerceAtLeast(0),
                )
            }
            firstPlaceable?.placeRelative(0, 0)
        }
    }
}

// Fades the hero banner out as it scrolls away
private fun heroBannerAlpha(visibility: Float): Float =
    sqrt((1f - visibility).coerceIn(0f, 1f))

/**
 * Puts content in a Box with the primary background. The caller's modifier goes before the
 * background, so padding in it, such as the KYC row's 16dp bottom padding, stays outside the
 * painted area.
 */
private fun LazyListScope.itemInsideBox(
    key: Any? = null,
    contentType: Any? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    item(
        key = key,
        contentType = contentType,
    ) {
        Box(
            modifier = modifier.background(color = AppTheme.colors.backgroundStandardPrimary),
        ) {
            content()
        }
    }
}

/**
 * Used as both the hero item key and the key that firstItemTranslationY looks for among the
 * visible items.
 */
private const val HomeHeroBannerKey = "HERO_BANNER_AND_WEB_MESSAGES"
/**
 * Each key also serves as its row's content type, so every row kind gets its own reuse pool in the
 * LazyColumn.
 */
private const val HomeCarouselKey = "CAROUSEL"
private const val HomeVegasKey = "VEGAS"
private const val HomeKycKey = "KYC"
private const val HomeMarathonKey = "MARATHON"
private const val HomeTopCompetitionsKey = "TOP_COMPETITIONS"
private const val HomeUpcomingEventsKey = "UPCOMING_EVENTS"
private const val HomePremadeAkoKey = "PREMATCH_AKO"
private const val HomeQuickNavKey = "QUICK_NAV"
private const val HomeFooterKey = "HomeFooter"
