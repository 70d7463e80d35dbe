package fortuna.feature.home.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the end of a drag gesture. Determines the swipe direction
 * based on the accumulated drag offset, then launches the page change
 * for that direction. Re-enables auto-scrolling when the drag concludes.
 */
internal class HeroBannerDragEnd(
    private val coroutineScope: CoroutineScope,
    private val dragOffset: MutableState<Float>,
    private val swipeDirection: MutableState<Int>,
    private val autoScrollStopTimestamp: MutableState<Long>,
    private val pagerState: PagerState,
    private val state: HeroBanner.State,
    private val isAutoScrolling: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentOffset = dragOffset.value
        // 0 for a positive offset, 1 for a negative one, -1 otherwise
        val newDirection = if (currentOffset > 0f) {
            0
        } else if (currentOffset < 0f) {
            1
        } else {
            -1
        }

        swipeDirection.value = newDirection

        val direction = swipeDirection.value
        HeroBanner.slideDirection = direction

        // A zero offset gives -1, which matches neither branch, so no page change is launched and
        // the stop timestamp keeps its value.
        when (direction) {
            0 -> {
                autoScrollStopTimestamp.value = -1L
                coroutineScope.launch {
                    // The scroll runs in the launched coroutine, so invoke returns before the page
                    // change finishes.
                    scrollToPreviousPage(pagerState, state)
                }
            }

            1 -> {
                autoScrollStopTimestamp.value = -1L
                coroutineScope.launch {
                    scrollToNextPage(pagerState, state)
                }
            }
        }

        // This runs on every drag end, including a zero-offset drag, so auto-scrolling always
        // resumes on release.
        isAutoScrolling.value = true
    }
}
