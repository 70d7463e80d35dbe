/*
 * Draws two parts of the live detail pager: the tab strip over it and the overview page of market
 * odds. The tab strip and the pager share one PagerState, so a tap scrolls the pager through
 * LiveDetailPageScroller on the given scope, and a swipe moves the highlighted tab. The overview
 * page gets its channel id from LiveDetailViewModel, loads that event through LiveEventLoader and
 * collects the live ticket's selected odd ids. Each change of either redraws the odd matrices, and
 * each tap on an odd toggles it on that same ticket.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dispatch.StringSupplier
import app.io.LiveEventLoader
import cz.pelvalin.fortuna.di.LiveTicketParametersFactory
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import melnotro.icon.ConditionalIconMapper
import melnotro.oddclick.toggleOdd
import melnotro.model.LiveDetailUiState
import melnotro.theme.FortunaTheme
import melnotro.viewmodel.LiveDetailViewModel
import org.koin.compose.koinInject

/**
 * The live detail pager's tab strip, one tab per page title; tapping a tab moves the pager there
 * (LiveDetailPageScroller).
 */
@Composable
internal fun LiveDetailTabs(
    pagerState: PagerState,
    state: LiveDetailUiState,
    coroutineScope: CoroutineScope,
    viewModel: LiveDetailViewModel,
) {
    // Returning here also keeps coerceIn below from getting an empty range: with no pages the
    // upper bound would be -1, and coerceIn(0, -1) throws.
    if (state.pages.isEmpty()) return
    val scrollToPage = LiveDetailPageScroller(coroutineScope, pagerState)
    // The selected index is clamped to the pages. For example, if the pages drop from two to one
    // while currentPage is still 1, the index becomes 0.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage.coerceIn(0, state.pages.size - 1),
        backgroundColor = FortunaTheme.colors.matchBgColor,
        contentColor = Color.Transparent,
        edgePadding = 16.dp,
        divider = {},
    ) {
        // Both the selection and the bold weight read pagerState.currentPage, so the strip follows
        // swipes as well as taps.
        state.pages.forEachIndexed { index, page ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scrollToPage(index) },
            ) {
                Text(
                    text = page.title,
                    color = FortunaTheme.colors.secondary,
                    fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else null,
                    style = FortunaTheme.typography.smallParagraph,
                )
            }
        }
    }
}

/**
 * The live detail's overview page: the markets of the match on screen (LiveEventLoader, by its channel), each its
 * name over its odds (OddMatrix; the odds on the live ticket are filled). Tapping an odd puts it on the live ticket,
 * or takes it off when it is there already.
 */
@Composable
internal fun LiveDetailOverview(viewModel: LiveDetailViewModel) {
    val channelId = viewModel.channelId
    val loader = koinInject<LiveEventLoader>()
    // The mapper is built with the live ticket's parameters, so the odd states it maps belong to
    // the live ticket rather than another one.
    val oddStateMapper = koinInject<OddStateMapper> { LiveTicketParametersFactory() }
    val iconMapper = koinInject<ConditionalIconMapper>()
    val locale = koinInject<StringSupplier>().invoke()
    // This is the live ticket (TicketKind.LIVE, false). Taps in this page toggle odds on it, and
    // its selected ids fill the matching odds.
    val ticket = koinInject<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false))
    @Suppress("UNCHECKED_CAST")
    val loadState by remember(channelId) {
        channelId?.let { loader.loadEvent(it) as Flow<LiveEventLoader.LoadState> } ?: emptyFlow()
    }.collectAsState(LiveEventLoader.LoadState.Idle.INSTANCE)
    // The selected ids start empty until the ticket emits, so no odd is filled on the first frame.
    val selected by ticket.selectedOdsIds.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    // Any state other than Loaded shows an empty full-size box in place of the list.
    val event = (loadState as? LiveEventLoader.LoadState.Loaded)?.event ?: return Box(modifier = Modifier.fillMaxSize())
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Markets are keyed by id. When a market has no id, its hashCode is used, so that key
        // changes whenever the market's content changes.
        items(event.markets.orEmpty(), key = { it.id ?: it.hashCode() }) { market ->
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = market.getSubName(locale).orEmpty(),
                    color = FortunaTheme.colors.secondary,
                    fontWeight = FontWeight.Bold,
                    style = FortunaTheme.typography.smallParagraph,
                )
                OddMatrix(
                    oddMatrixState = oddStateMapper.getLiveMatrixState(
                        event = event,
                        market = market,
                        selectedOdds = selected.toSet(),
                        teamIconProvider = iconMapper,
                    ),
                    onOddClicked = { odd -> scope.launch { ticket.toggleOdd(odd, market) } },
                )
            }
        }
    }
}
