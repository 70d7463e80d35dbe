package melnotro.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import melnotro.foruminput.ForumInputs

/** Draws a match forum as a live detail page, and its input controls over the screen. */
interface ForumContent {
    @Composable
    fun Forum(
        modifier: Modifier,
        forumId: String,
        onForumEvent: Function1<*, Unit>,
        onCommentResponse: Function2<*, *, Unit>,
        requestLoginDialog: () -> Unit,
    )

    @Composable
    fun ForumInput(
        modifier: Modifier,
        forumId: String,
        forumInputs: ForumInputs,
    )
}
