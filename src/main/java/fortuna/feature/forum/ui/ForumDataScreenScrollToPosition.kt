/*
 * Scrolls the list to a position the view model asks for, leaving up to two earlier items above
 * it. A negative index means nothing is requested. Scrolling clears the scroll-to-top offer and
 * records the current first item as the known top. The data scroll effect then does not raise the
 * offer again while that top is unchanged.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import fortuna.feature.forum.presentation.ForumViewModel
import melnotro.forum.ForumScreenState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

/**
 * Scrolls to the requested position, keeping two items of context above it.
 */
internal class ForumDataScreenScrollToPosition(
    private val scrollToPosition: ForumViewModel.ScrollIndex,
    private val scrollState: LazyListState,
    private val state: ForumScreenState.Data,
    private val showScrollToTopState: MutableState<Boolean>,
    private val lastTopMessageState: MutableState<Forum.DisplayedMessage?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollToPosition.index
            .takeIf { it >= 0 }
            ?.takeIf {
                scrollState.firstVisibleItemIndex <= it || with(Forum) { scrollState.findLastVisibleIndex() } >= it
            }
            ?.let { replyIndex ->
                showScrollToTopState.value = false
                lastTopMessageState.value = state.items.firstOrNull()?.id?.let { Forum.DisplayedMessage(it) }
                // Example: index 5 scrolls to item 3, and index 1 is clamped to 0.
                scrollState.scrollToItem(max(replyIndex - 2, 0))
            }
    }
}
