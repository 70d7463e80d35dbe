/*
 * Animates one page forward, wrapping the last page to page 0.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPage(
    pagerState: PagerState,
    state: HeroBanner.State,
) {
    pagerState.animateScrollToPage((pagerState.currentPage + 1) % state.pages.size)
}
