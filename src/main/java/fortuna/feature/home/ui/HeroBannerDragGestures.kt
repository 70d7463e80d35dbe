/*
 * Wires horizontal drag detection to four handler objects that share the caller's auto-scroll flag
 * and drag offset: each move consumes its pointer change and adds its delta to dragOffset, and a
 * cancel turns auto-scrolling off.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Configures drag gesture handling for the hero banner carousel.
 * Attaches drag start, end, cancel, and change callbacks.
 */
private suspend fun PointerInputScope.handleDragGestures(
    isAutoScrolling: MutableState<Boolean>,
    dragOffset: MutableState<Float>,
    coroutineScope: CoroutineScope,
    swipeDirection: MutableState<Int>,
    autoScrollStopTimestamp: MutableState<Long>,
    pagerState: PagerState,
    state: HeroBanner.State,
) {
    // The handlers bind by position as start, end, cancel, then move, so this order must be kept.
    detectHorizontalDragGestures(
        HeroBannerDragStart(isAutoScrolling, dragOffset),
        HeroBannerDragEnd(
            coroutineScope, dragOffset, swipeDirection, autoScrollStopTimestamp,
            pagerState, state, isAutoScrolling
        ),
        HeroBannerDragCancel(isAutoScrolling),
        HeroBannerDragChange(dragOffset),
    )
}
