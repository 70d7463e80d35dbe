/*
 * Builds the community forum screen: a pull-to-refresh container around a forum list, with an
 * input bar pinned to the bottom. The same repository goes to a Koin-resolved ForumViewModel and
 * to the input bar. When the view model's actionsEnabled flow turns true, the caller's
 * requestLoginDialog runs and the flag is reset. Forum events and comment responses are passed
 * straight through to the caller's callbacks.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.forum.ui.ForumInputs
import fortuna.feature.forum.presentation.ForumViewModel
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.presentation.ForumItemState
import melnotro.forumui.ForumInputsView
import melnotro.forumdata.ForumRepository
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun CommunityForum(
    repository: ForumRepository,
    forumInputs: ForumInputsView,
    onRefresh: () -> Unit,
    onForumEvent: (ForumEvent) -> Unit,
    onCommentResponse: (ForumItemState, String) -> Unit,
    requestLoginDialog: () -> Unit
) {

    PullRefresh(
        false,
        onRefresh = { onRefresh() }
    ) {
        // Koin reuses an existing ForumViewModel for the current owner, so the repository
        // parameter only takes effect when the instance is first created.
        val model = koinViewModel<ForumViewModel>(
            parameters = { parametersOf(repository) }
        )

        with (model) {
            val requestLogin by model.actionsEnabled.collectAsState()

            // Show the login dialog once per request, then clear the request
            LaunchedEffect(requestLogin) {
                if (requestLogin) {
                    requestLoginDialog()
                    // Resetting to false changes the effect key, so the effect restarts but does
                    // nothing; a later true shows the dialog again.
                    setActionsEnabled(false)
                }
            }

            BoxWithConstraints(
                modifier =
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.primaryBackground)
            ) {
                Forum(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = model,
                    onForumEvent = onForumEvent,
                    onCommentResponse = onCommentResponse
                )
                // Declared after Forum, so the input bar is drawn above the list where the two
                // overlap at the bottom.
                ForumInputs(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                    forumInputs = forumInputs,
                    repository = repository
                )
            }
        }
    }
}
