/*
 * Draws one row of the forum list by looking up the item at the given index and branching on its
 * state type. Comment rows become a forum item indented 16 dp for each level past the first, with
 * the screen's item actions and the response callback passed through. Next-page rows become
 * centred, full-width, link-coloured text that runs the item's own click handler. Other item types
 * draw nothing.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fortuna.core.forum.presentation.ForumItemState
import melnotro.forum.ForumListItem
import melnotro.forum.ForumNextItemState
import melnotro.forum.ForumScreenState
import melnotro.forum.SpannedFormatter
import melnotro.theme.AppTheme

/**
 * Renders a forum list item: comments indented by level, and the clickable "next" entry.
 */
internal class ForumItemRenderer(
    private val items: List<ForumListItem>,
    private val insertTicket: SpannedFormatter,
    private val state: ForumScreenState.Data,
    private val onCommentResponse: (Any?, Any?) -> Unit,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index comes from the lazy list, so it must lie within items.
        val item = items[index]
        when (item) {
            is ForumItemState -> {
                Forum.ForumItem(
                    modifier =
                        Modifier.padding(
                            start = (16 * (item.level - 1)).coerceAtLeast(0).dp,
                        ),
                    state = item,
                    insertTicket = insertTicket,
                    forumItemActions = state.forumItemActions,
                    onCommentResponse = onCommentResponse,
                )
            }
            is ForumNextItemState -> {
                Text(
                    text = item.message,
                    color = AppTheme.colors.link,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp)
                            .clickable { item.onClick.invoke() },
                    textAlign = TextAlign.Center,
                )
            }
            else -> {}
        }
    }
}
