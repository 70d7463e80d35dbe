/*
 * Fills a lazy list with the forum screen: one keyed row per item in state.items, each drawn by
 * ForumItemRenderer, then a load-more row only while state.nextPage is non-null, and always a
 * spacer row added last.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.lazy.LazyListScope
import fortuna.core.forum.presentation.ForumItemState
import melnotro.forum.ForumScreenState
import melnotro.forum.SpannedFormatter

private class ForumDataScreenLazyColumn(
    private val state: ForumScreenState.Data,
    private val insertTicket: SpannedFormatter,
    private val onCommentResponse: (Any?, Any?) -> Unit,
    private val dirty: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val list = state.items
        // Each row's key comes from its own item, so a row keeps its identity when items are added
        // or moved; all rows share a null content type.
        lazyListScope.items(
            count = list.size,
            key = { index -> ForumItemKeyProvider(list[index]) },
            contentType = { null },
            itemContent =
                { index ->
                    ForumItemRenderer(list, insertTicket, state, onCommentResponse)(this, index)
                },
        )
        val nextPage = state.nextPage
        if (nextPage != null) {
            lazyListScope.item(
                key = "forum_next_page_shimmer",
                contentType = null,
                content = { ForumDataScreenLoadMoreItem(nextPage as (Int) -> Unit, state)(this) },
            )
        }
        lazyListScope.item(content = ComposableSingletonsForumKt.spacerItem)
    }
}
