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
import fortuna.feature.ticketArena.presentation.FilterMenuItem.Faq as FaqItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.Inspiration as InspirationItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.Settled as SettledItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.TopBadBets as TopBadBetsItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.TopBettors as TopBettorsItem
import fortuna.feature.ticketArena.presentation.FilterMenuItem.TopTickets as TopTicketsItem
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
    val normalizedTabs by remember(state.tabs) { derivedStateOf { state.tabs.normalizeTabs() } }
    // The page count comes from the same list the tabs are built from, so pages and tab titles
    // line up.
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = initialPage, pageCount = { state.tabs.size }
    )

    // Notifies the tab shown by the pager whenever the current page changes.
    LaunchedEffect(state.tabs) {
        // The page index also indexes state.tabs. pageCount is state.tabs.size, but the list may be
        // empty, so a page without a tab is skipped. The starting page is emitted first, so the
        // initial tab is notified as well.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { currentPage ->
                state.tabs.getOrNull(currentPage)?.onSelected?.invoke()
            }
    }

    EvlaFenScreenInternal(normalizedTabs, pagerState)

}

@Composable
internal fun EvlaFenScreenInternal(
    tabs: ImmutableList<TabItem>,
    pagerState: PagerState
) {
    OldTabScreen(
        tabList = tabs,
        pagerState = pagerState,
    )
}

/**
 * FilterMenuItem is a Java interface, so the when needs an else branch; a new subtype must be
 * mapped here or it fails at runtime. Order is kept, so tab i matches state.tabs[i] and pager page i.
 */
internal fun List<FilterMenuItem>.normalizeTabs(): ImmutableList<TabItem> {
    return map {
        when (it) {
            is InspirationItem -> TabItem(
                label = it.title,
                content = ComposableSingletonsEvlaFenScreenKt.lambda1
            )
            is TopBettorsItem -> TabItem(
                label = it.title,
                content = ComposableSingletonsEvlaFenScreenKt.lambda2
            )
            is TopTicketsItem -> TabItem(
                label = it.title,
                content = ComposableSingletonsEvlaFenScreenKt.lambda3
            )
            is TopBadBetsItem -> TabItem(
                label = it.title,
                content = ComposableSingletonsEvlaFenScreenKt.lambda4
            )
            is SettledItem -> TabItem(
                label = it.title,
                content = ComposableSingletonsEvlaFenScreenKt.lambda5
            )
            is FaqItem -> TabItem(
                label = it.title,
                content = ComposableSingletonsEvlaFenScreenKt.lambda6
            )
            else -> error("unknown ticket arena tab $it")
        }
    }.toImmutableList()
}
