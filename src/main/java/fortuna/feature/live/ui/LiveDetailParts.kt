package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import melnotro.model.LiveDetailUiState
import melnotro.theme.FortunaTheme
import melnotro.viewmodel.LiveDetailViewModel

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
    if (state.pages.isEmpty()) return
    val scrollToPage = LiveDetailPageScroller(coroutineScope, pagerState)
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage.coerceIn(0, state.pages.size - 1),
        backgroundColor = FortunaTheme.colors.matchBgColor,
        contentColor = Color.Transparent,
        edgePadding = 16.dp,
        divider = {},
    ) {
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
 * Stand-in: the live detail's overview page (the match's markets) is not part of the tree; this
 * fills the page and draws nothing.
 */
@Composable
internal fun LiveDetailOverview(viewModel: LiveDetailViewModel) {
    Box(modifier = Modifier.fillMaxSize())
}
