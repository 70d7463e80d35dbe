/*
 * Embeds the view of a given ForumInputsView in a Compose Box and, on creation, sets a listener
 * that wraps each submitted author, message, root and parent in a PostRequest for
 * repository.sendPost.
 */
package fortuna.core.forum.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import melnotro.forumdata.ForumRepository
import melnotro.forumui.ForumInputsView
import melnotro.forumui.PostListener
import fortuna.core.forum.data.PostRequest

@Composable
fun ForumInputs(
        modifier: Modifier,
        forumInputs: ForumInputsView,
        repository: ForumRepository
) {
    Box(modifier = modifier) {
        // The listener is set only in the factory and update is empty, so a later recomposition
        // with another repository keeps posting to the first one.
        AndroidView(modifier = Modifier, factory = {
            forumInputs.apply {
                setPostListener(object : PostListener {
                    override fun onSubmit(
                        author: String,
                        message: String,
                        root: String?,
                        parent: String?
                    ) {
                        repository.sendPost(PostRequest(author, message, root, parent))
                    }
                })
            }.view

        }, update = {

        })
    }
}
