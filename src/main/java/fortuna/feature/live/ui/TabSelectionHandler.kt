package fortuna.feature.live.ui

import androidx.compose.foundation.pager.PagerState
import fortuna.feature.live.presentation.model.LiveOverviewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tab click action: scrolls the pager to the tab's page, then reports the tab as selected. */
internal class TabSelectionHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
    private val onTabSelected: (String) -> Unit,
    private val tab: LiveOverviewState.Tab
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends until the animation ends, so the tab is reported only after
        // the scroll finishes. A cancelled scroll skips the callback.
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
            onTabSelected(tab.title)
        }
    }
}
