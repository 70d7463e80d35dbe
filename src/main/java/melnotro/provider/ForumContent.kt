package melnotro.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Draws a match forum as a live detail page. */
interface ForumContent {
    @Composable
    fun Forum(
        modifier: Modifier,
        forumId: String,
        onForumEvent: Function1<*, Unit>,
        onCommentResponse: Function2<*, *, Unit>,
        requestLoginDialog: () -> Unit,
    )
}
