/*
 * Raises furthestDisplayedIndex to the list's first visible index whenever that index is larger,
 * so the stored value only grows.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private class ForumDataScreenUpdateFurthestIndex(
    private val scrollState: LazyListState,
    private val furthestDisplayedIndex: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        val firstVisibleIndex = scrollState.firstVisibleItemIndex
        // Stored 5 and visible 3 keeps 5; visible 8 stores 8.
        if (firstVisibleIndex <= furthestDisplayedIndex.value) {
            return
        }
        furthestDisplayedIndex.value = firstVisibleIndex
    }
}
