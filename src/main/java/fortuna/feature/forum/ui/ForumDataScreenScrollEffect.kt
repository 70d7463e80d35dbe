/*
 * Brings the list's scroll position in line with newly delivered forum data. Until the user has
 * scrolled, the list is pinned to the first item and that item is remembered as the known top.
 * After scrolling, a changed first item raises the scroll-to-top flag instead. The furthest index
 * is then checked, the visible edge messages are reported, and the furthest index is recomputed.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import melnotro.forum.ForumListItem
import melnotro.forum.ForumScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs whenever the forum data changes: keeps the list at the top until the user has scrolled,
 * otherwise offers a scroll-to-top once a new top message arrives.
 */
internal class ForumDataScreenScrollEffect(
    private val state: ForumScreenState.Data,
    private val scrollState: LazyListState,
    private val scrolledState: MutableState<Boolean>,
    private val lastTopMessageState: MutableState<Forum.DisplayedMessage?>,
    private val showScrollToTopState: MutableState<Boolean>,
    private val furthestDisplayedIndexState: MutableState<Int>,
    private val updateFurthestDisplayedMessage: (Forum.DisplayedMessage, List<ForumListItem>) -> Unit,
    private val updateTopMostDisplayedMessage: (Forum.DisplayedMessage, List<ForumListItem>) -> Unit,
    private val updateFurthestDisplayedIndex: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null when the list is empty.
        val currentTopMessage = state.items.firstOrNull()?.id?.let { Forum.DisplayedMessage(it) }
        if (!scrolledState.value) {
            lastTopMessageState.value = currentTopMessage
            scrollState.scrollToItem(0)
        } else if (currentTopMessage != lastTopMessageState.value) {
            showScrollToTopState.value = true
        }
        // Example: the furthest index is 30 but a refresh leaves only 12 items, so the stale index
        // resets to 0 instead of pointing past the end.
        if (state.items.size < furthestDisplayedIndexState.value) {
            furthestDisplayedIndexState.value = 0
        }

        with(Forum) {
            // The last visible message feeds the furthest-displayed callback, and the first
            // visible message feeds the top-most callback, both checked against the current items.
            scrollState.findLastVisibleMessage()?.let {
                updateFurthestDisplayedMessage(it, state.items)
            }
            scrollState.findFirstVisibleMessage()?.let {
                updateTopMostDisplayedMessage(it, state.items)
            }
        }

        updateFurthestDisplayedIndex()
    }
}
