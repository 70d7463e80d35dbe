/*
 * After every nested scroll pass over the forum list, this reports the visible messages found
 * through Forum's helpers, asks for more data and raises a flag. It also closes the expanded state
 * whenever the first visible item sits exactly at offset 0. It consumes nothing itself and returns
 * whatever the default onPostScroll returns.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import melnotro.forum.ForumListItem
import melnotro.forum.ForumScreenState

internal class ForumScrollConnection(
    private val listState: LazyListState,
    private val onLoadMore: () -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val onFirstVisible: (Forum.DisplayedMessage, List<ForumListItem>) -> Unit,
    private val data: ForumScreenState.Data,
    private val onLastVisible: (Forum.DisplayedMessage, List<ForumListItem>) -> Unit,
    private val flagState: MutableState<Boolean>,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (listState.firstVisibleItemScrollOffset == 0) {
            expandedState.value = false
        }
        // The last visible message is passed to onFirstVisible and the first visible message to
        // onLastVisible. Each call also receives the full item list from data, and a null lookup
        // skips its callback.
        val lastVisibleItem = with(Forum) { listState.findLastVisibleMessage() }
        if (lastVisibleItem != null) {
            onFirstVisible(lastVisibleItem, data.items)
        }
        val firstVisibleItem = with(Forum) { listState.findFirstVisibleMessage() }
        if (firstVisibleItem != null) {
            onLastVisible(firstVisibleItem, data.items)
        }
        // Both onLoadMore and the flag update run on every post-scroll call, whatever the
        // direction or distance of the scroll.
        onLoadMore()
        flagState.value = true
        return super.onPostScroll(consumed, available, source)
    }
}
