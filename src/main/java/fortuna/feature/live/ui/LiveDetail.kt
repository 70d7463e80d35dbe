package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.fortuna.viewmodel.ComposeSharedLiveDetailViewModelImpl
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.presentation.ForumItemState
import melnotro.foruminput.ForumInputs
import melnotro.live.LiveDetailController
import melnotro.scoreboard.ScoreboardContent

/**
 * Stand-in: the live detail renderer (scoreboard, chat banner, market tabs and pager, forum) is not
 * part of the tree, so this plain stand-in fills the screen and draws nothing. The parameters are
 * the ones the live detail fragment hands the renderer.
 */
@Composable
fun LiveDetail(
    viewModel: ComposeSharedLiveDetailViewModelImpl,
    controller: LiveDetailController,
    scoreboard: ScoreboardContent,
    forumInputs: ForumInputs,
    onRefresh: () -> Unit,
    onForumEvent: (ForumEvent) -> Unit,
    onCommentResponse: (ForumItemState, Boolean) -> Unit,
    requestLoginDialog: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize())
}
