package melnotro.forum

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.presentation.ForumItemState
import melnotro.foruminput.ForumInputs

/**
 * The forum tab of a live match's detail: its comment list, the inputs under it, and a reload.
 * One forum per match; [match] is the match id the forum belongs to.
 */
interface LiveDetailForumProvider {
    @Composable
    fun forumPage(
        modifier: Modifier,
        match: String,
        onForumEvent: (ForumEvent) -> Unit,
        onCommentResponse: (ForumItemState, String) -> Unit,
        requestLoginDialog: () -> Unit,
    )

    fun reload()

    @Composable
    fun forumInputs(
        modifier: Modifier,
        match: String,
        forumInputs: ForumInputs,
    )
}
