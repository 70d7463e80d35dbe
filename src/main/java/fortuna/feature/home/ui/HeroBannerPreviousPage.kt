/*
 * Animates one page back, special-casing page 0 so that it jumps to the last page, e.g. page 0 of
 * 4 goes to page 3.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousPage(
    pagerState: PagerState,
    state: HeroBanner.State,
) {
    pagerState.animateScrollToPage(
        if (pagerState.currentPage == 0) {
            state.pages.size - 1
        } else {
            (pagerState.currentPage - 1) % state.pages.size
        },
    )
}
