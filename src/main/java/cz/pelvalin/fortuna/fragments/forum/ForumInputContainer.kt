/*
 * Embeds the ForumInputs view in a Compose Box, setting a PostSubmitter built on the repository as
 * its submitter before view() is called.
 */
package cz.pelvalin.fortuna.fragments.forum

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import melnotro.forumdata.ForumRepository
import melnotro.foruminput.ForumInputs

@Composable
fun ForumInputContainer(
    modifier: Modifier,
    forumInputs: ForumInputs,
    repository: ForumRepository
) {

    Box(modifier = modifier) {
        // The factory runs once when the view is created, and the empty update leaves the view
        // unchanged on recomposition.
        AndroidView(
            factory = { forumInputs.apply { setSubmitter(PostSubmitter(repository)) }.view() },
            update = { }
        )
    }
}
