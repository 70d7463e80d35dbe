/*
 * Renders the tab row of the live detail screen as the content of the AnimatedVisibility block in
 * LiveDetailLayout, so the tabs animate in and out with showScoreboard. It hands LiveDetailTabs
 * the same PagerState that drives the HorizontalPager below it, along with the UI state, a
 * coroutine scope and the view model, so the tabs and the pager read one shared pager state.
 */
package fortuna.feature.live.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import melnotro.model.LiveDetailUiState
import melnotro.viewmodel.LiveDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class PagerVisibilityContent(
    private val pagerState: PagerState,
    private val state: LiveDetailUiState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: LiveDetailViewModel,
    private val dirty: Int,
) {
    @Composable
    public operator fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        it: Int,
    ) {
        // The trace section is opened only while tracing is active and is closed right after the
        // tabs are composed.
        if (isTraceInProgress()) {
            traceEventStart(-1647860488, it, -1, "fortuna.feature.live.ui.LiveDetail.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveDetail.kt:223)")
        }
        LiveDetailTabs(pagerState, state, coroutineScope, viewModel)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
