package fortuna.feature.ticketArena.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.compose.ui.OldTabScreen
import fortuna.feature.ticketArena.presentation.FilterMenuItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.FaqItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.InspirationItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.SettledItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.TopBadBetsItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.TopBettorsItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.TopTicketsItem
import fortuna.feature.ticketArena.presentation.EvlaFenViewModel

import melnotro.ui.TabItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun EvlaFenScreen(
    initialPage: Int,
    viewModel: EvlaFenViewModel,
) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val normalizedTabs by remember { derivedStateOf { state.tabs.normalizeTabs() } }
    // The page count comes from the same list the tabs are built from, so pages and tab titles
    // line up.
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = initialPage, pageCount = { state.tabs.size }
    )

    // Notifies the tab shown by the pager whenever the current page changes.
    LaunchedEffect(Unit) {
        // The page index also indexes state.tabs. It stays in range because pageCount is
        // state.tabs.size. The starting page is emitted first, so the initial tab is notified as
        // well.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { currentPage ->
                state.tabs[currentPage].onSelected.invoke()
            }
    }

    EvlaFenScreenInternal(normalizedTabs, pagerState)

}

@Composable
private fun EvlaFenScreenInternal(
    tabs: ImmutableList<TabItem>,
    pagerState: PagerState
) {
    OldTabScreen(
        tabs = tabs,
        pagerState = pagerState,
        backgroundImage = true
    )
}

/**
 * The when has no else branch, so a new FilterMenuItem subtype must be mapped here before this
 * compiles. Order is kept, so tab i matches state.tabs[i] and pager page i.
 */
private fun List<FilterMenuItem>.normalizeTabs(): ImmutableList<TabItem> {
    return map {
        when (it) {
            is InspirationItem -> TabItem(
                title = it.title,
                content = { InspirationBetsTab() }
            )
            is TopBettorsItem -> TabItem(
                title = it.title,
                content = { TopBettorsTab() }
            )
            is TopTicketsItem -> TabItem(
                title = it.title,
                content = { TopTicketsTab() }
            )
            is TopBadBetsItem -> TabItem(
                title = it.title,
                content = { TopBadBetsTab() }
            )
            is SettledItem -> TabItem(
                title = it.title,
                content = { SettledBetsTab() }
            )
            is FaqItem -> TabItem(
                title = it.title,
                content = { FaqTab() }
            )
        }
    }.toImmutableList()
}
