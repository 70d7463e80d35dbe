package melnotro.forum

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.presentation.ForumItemState
import melnotro.foruminput.ForumInputs
import melnotro.provider.ForumContent

/**
 * The forum tab of a live match's detail: its comment list, the inputs under it, and a reload.
 * One forum per match; [match] is the match id the forum belongs to.
 */
interface LiveDetailForumProvider : ForumContent {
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

    /** The live detail screen's pages hand their callbacks on untyped; they reach [forumPage] as they are. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Forum(
        modifier: Modifier,
        forumId: String,
        onForumEvent: Function1<*, Unit>,
        onCommentResponse: Function2<*, *, Unit>,
        requestLoginDialog: () -> Unit,
    ) = forumPage(
        modifier,
        forumId,
        onForumEvent as (ForumEvent) -> Unit,
        onCommentResponse as (ForumItemState, String) -> Unit,
        requestLoginDialog,
    )

    @Composable
    override fun ForumInput(modifier: Modifier, forumId: String, forumInputs: ForumInputs) =
        this.forumInputs(modifier, forumId, forumInputs)
}
