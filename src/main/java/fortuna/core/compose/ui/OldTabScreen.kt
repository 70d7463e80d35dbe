/*
 * Builds a tabbed screen from a tab row stacked above a horizontal pager, with both driven by one
 * PagerState. The pager's currentPage picks the highlighted tab and places the indicator. Tapping
 * a tab launches an animated scroll on a shared coroutine scope, which moves the pager and so the
 * selection. The pager's keys and pages read the same tab list, so tab i always shows page i. The
 * tab row is raised with zIndex and elevation so its shadow falls over the pager.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import fortuna.core.test.TestingTagsEnum
import melnotro.theme.FortunaTheme
import melnotro.ui.TabItem

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The default pagerState reads tabList.size through a lambda, so its page count follows the list.
 * A caller's own state must not report more pages than tabList holds, or tabs[page] in the pager
 * goes out of range.
 */
@Composable
fun OldTabScreen(
    tabList: ImmutableList<TabItem>,
    defaults: UiDefaults = UiDefaults.rememberDefaults(),
    pagerState: PagerState = rememberPagerState(pageCount = { tabList.size }),
    scrollable: Boolean = false,
    beyondBoundsPageCount: Int = 0,
) {
    // The scope belongs to this composition, so tab-click scrolls still running are cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A single tab hides the tab row unless the defaults ask to always show it
        if (tabList.size != 1 || defaults.alwaysShowTabs()) {
            // ScrollableTabRow keeps tabs at their own width and scrolls them when they overflow.
            // TabRow splits the width evenly among all tabs.
            if (scrollable) {
                TabScreenScrollableTabs(
                    pagerState,
                    tabList,
                    defaults,
                    coroutineScope,
                )
            } else {
                TabScreenTabs(
                    pagerState,
                    tabList,
                    defaults,
                    coroutineScope,
                )
            }
        }

        // weight(1f) gives the pager all height left under the tab row. An empty list still shows
        // a tab row because 0 is not 1, while a single tab without alwaysShowTabs gives the pager
        // the whole column.
        TabScreenPager(
            modifier = Modifier.weight(1f),
            beyondBoundsPageCount = beyondBoundsPageCount,
            pagerState = pagerState,
            tabs = tabList,
        )
    }
}

@Composable
fun TabScreenTabs(
    pagerState: PagerState,
    tabs: ImmutableList<TabItem>,
    defaults: UiDefaults,
    coroutineScope: CoroutineScope,
) {
    // The surface matches the row height, and zIndex 1f draws its elevation shadow over the pager
    // beneath it.
    Surface(
        modifier = Modifier
            .height(defaults.tabRowHeight())
            .zIndex(1f),
        elevation = defaults.elevation(),
    ) {
        // The selection is never stored here; it is recomputed from pagerState.currentPage on each
        // recomposition, and the indicator offset is derived from the same state and the measured
        // tab positions.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .height(defaults.tabRowHeight())
                .fillMaxWidth(),
            backgroundColor = defaults.tabRowColor(),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    height = defaults.indicatorHeight(),
                    color = defaults.indicatorColor(),
                )
            },
        ) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    name = tab.label,
                    selected = pagerState.currentPage == index,
                    defaults = defaults,
                ) {
                    // A click only starts the scroll, and the highlight moves once currentPage
                    // changes. A later scroll on the same PagerState cancels an earlier one that
                    // is still animating.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
        }
    }
}

@Composable
fun TabScreenScrollableTabs(
    pagerState: PagerState,
    tabs: ImmutableList<TabItem>,
    defaults: UiDefaults,
    coroutineScope: CoroutineScope,
) {
    // Unlike TabScreenTabs, the surface height is left to the row, and the colors come from
    // FortunaTheme instead of the defaults.
    Surface(
        modifier = Modifier
            .zIndex(1f)
            .testTag(TestingTagsEnum.EvlaFenTabs.text),
        elevation = defaults.elevation(),
    ) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .height(defaults.tabRowHeight())
                .fillMaxWidth(),
            backgroundColor = FortunaTheme.palette.tabRowBackground,
            contentColor = FortunaTheme.colors.tabSelectedText,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    height = defaults.indicatorHeight(),
                    color = FortunaTheme.colors.tabSelectedText,
                )
            },
        ) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    name = tab.label,
                    selected = pagerState.currentPage == index,
                    defaults = defaults,
                ) {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
        }
    }
}

/**
 * Wraps the material Tab so that both row variants share the same label layout, colors and test
 * tag.
 */
@Composable
private fun Tab(
    name: String,
    selected: Boolean,
    defaults: UiDefaults,
    onClick: () -> Unit,
) {
    androidx.compose.material.Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .testTag(TestingTagsEnum.Tab.text),
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // For example, a selected tab uses the theme's selected text color, and every other
            // tab uses defaults.unselectedTextColor().
            val color = if (selected) {
                FortunaTheme.colors.tabSelectedText
            } else {
                defaults.unselectedTextColor()
            }
            Text(
                text = name,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = color,
                style = if (selected) {
                    FortunaTheme.typography.tab.copy(fontWeight = FontWeight.Bold)
                } else {
                    FortunaTheme.typography.tab
                },
                fontWeight = if (selected) {
                    FontWeight.Bold
                } else {
                    null
                },
            )
        }
    }
}

@Composable
fun TabScreenPager(
    modifier: Modifier = Modifier,
    innerModifier: Modifier = Modifier.fillMaxSize(),
    beyondBoundsPageCount: Int = 0,
    pagerState: PagerState,
    tabs: List<TabItem>,
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier.background(FortunaTheme.colors.surface),
        beyondViewportPageCount = beyondBoundsPageCount,
        verticalAlignment = Alignment.Top,
        key = { index ->
            tabs.getOrNull(index)?.label ?: index.toString()
        },
    ) { page ->
        Box(
            modifier = innerModifier,
        ) {
            // Unlike the key lambda, this index has no bounds guard and throws when page is at or
            // past tabs.size.
            tabs[page].content()
        }
    }
}
