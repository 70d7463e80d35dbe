/*
 * Advances the banner one page per timer round, wrapping from the last page to the first, and
 * keeps its countdown in caller-owned state so that a paused round later resumes with only its
 * remaining time. It returns at once with fewer than two pages, records the stop time when paused
 * or scrolled in its parent, and otherwise loops until its coroutine is cancelled.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

suspend fun autoScrollLoop(
    state: HeroBanner.State,
    pagerState: PagerState,
    isAutoScrolling: MutableState<Boolean>,
    isScrolledInParent: MutableState<Boolean>,
    autoScrollStopTimestamp: MutableState<Long>,
    autoScrollStartTimestamp: MutableState<Long>,
    remainingAutoScrollMs: MutableState<Int>,
) {
    try {
        // skip auto-scrolling if there aren't enough pages to auto-scroll to.
        if (state.pages.size <= 1) return

        // remember when auto-scrolling was paused so the remaining time can be resumed later
        if (!isAutoScrolling.value || isScrolledInParent.value) {
            autoScrollStopTimestamp.value = System.currentTimeMillis()
            return
        }

        while (true) {
            val remainingDurationToScroll =
                if (autoScrollStopTimestamp.value != -1L) {
                    // Subtracts the time that ran before the pause, e.g. 5000 ms remaining,
                    // started at 1000 and stopped at 3000, leaves 3000 ms; a negative remainder
                    // makes delay return at once.
                    val duration = (autoScrollStopTimestamp.value - autoScrollStartTimestamp.value).toInt()
                    remainingAutoScrollMs.value = remainingAutoScrollMs.value - duration
                    remainingAutoScrollMs.value
                } else {
                    remainingAutoScrollMs.value = state.autoScrollDurationMs
                    remainingAutoScrollMs.value
                }

            autoScrollStartTimestamp.value = System.currentTimeMillis()
            // -1 means no pause is pending, so the next round starts from the full
            // autoScrollDurationMs.
            autoScrollStopTimestamp.value = -1L

            delay(remainingDurationToScroll.toLong())

            // The modulo wraps the last page back to 0, e.g. page 3 of 4 goes to page 0.
            val nextPage = (pagerState.currentPage + 1) % state.pages.size
            HeroBanner.slideDirection = -1
            pagerState.animateScrollToPage(nextPage)
        }
    } catch (e: CancellationException) {
        return
    }
}
