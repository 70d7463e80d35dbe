/*
 * Returns the forum list to its top inside a coroutine: it stores the first item's id as the last
 * top message, clears the scroll-to-top and scrolled flags, and then jumps to item 0 with no
 * offset.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import fortuna.feature.forum.ui.Forum.DisplayedMessage
import melnotro.forum.ForumScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ForumDataScreenScrollReset(
    private val coroutineScope: CoroutineScope,
    private val state: ForumScreenState.Data,
    private val scrollState: LazyListState,
    private val lastTopMessage: MutableState<DisplayedMessage?>,
    private val showScrollToTop: MutableState<Boolean>,
    private val scrolled: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            // Stores the first item's id, or null when the list is empty.
            lastTopMessage.value =
                state.items.firstOrNull()?.id?.let(::DisplayedMessage)
            showScrollToTop.value = false
            scrolled.value = false
            // scrollToItem suspends, which is why the reset runs inside launch; both flags are
            // already cleared when the jump starts.
            scrollState.scrollToItem(
                index = 0,
                scrollOffset = 0,
            )
        }
    }
}
