package fortuna.feature.evlaFen.ui.profile

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

/**
 * Sends each drag delta to one list only. A negative delta scrolls forward: the outer column
 * first, until its last item is first visible, then the inner list. Scrolling back reverses that
 * order.
 */
suspend fun scrollProfileLists(
    delta: Float,
    outerState: LazyListState,
    innerState: State<LazyListState>,
    innerFirstVisibleItemIndex: State<Int>,
) {
    if (delta <= 0) {
        // scroll the lazy column until it reaches the bottom
        if (outerState.firstVisibleItemIndex ==
            outerState.layoutInfo.totalItemsCount - 1
        ) {
            // lazy column reached the bottom, scroll the list
            innerState.value.scrollBy(-delta)
        } else {
            outerState.scrollBy(-delta)
        }
    } else {
        // scrolling up, reverse this time

        // inner list shows its first item without any offset
        if (innerFirstVisibleItemIndex.value == 0 &&
            innerState.value.firstVisibleItemScrollOffset == 0
        ) {
            // Inner list is already at the top, scroll the parent composable instead.
            outerState.scrollBy(-delta)
        } else {
            innerState.value.scrollBy(-delta)
        }
    }
}
