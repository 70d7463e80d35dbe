package fortuna.feature.live.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import melnotro.forum.ForumInputsState
import melnotro.model.LiveDetailUiState
import melnotro.provider.ForumContent
import melnotro.provider.ScoreboardHolder
import melnotro.viewmodel.LiveDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the screen body. It pads by insets and hands every argument unchanged to
 * LiveDetailLayout inside a BoxWithConstraints.
 */
internal class LiveDetailContent(
    private val insets: PaddingValues,
    private val state: LiveDetailUiState,
    private val showScoreboard: Boolean,
    private val scrollState: ScrollState,
    private val chatControlsVisible: MutableState<Boolean>,
    private val forumProvider: ForumContent,
    private val forumInputs: ForumInputsState,
    private val dirty: Int,
    private val scoreboardHolder: ScoreboardHolder,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val viewModel: LiveDetailViewModel,
    private val setPagerWidth: (Int) -> Unit,
    private val onForumEvent: Function1<*, Unit>,
    private val onCommentResponse: Function2<*, *, Unit>,
    private val requestLoginDialog: () -> Unit,
    private val scrollOffset: State<Float>,
) : (Composer, Int) -> Unit {
    public override fun invoke(composer: Composer, it: Int) {
        // Example: it = 2 gives 2 and 11 == 2, so a skipping composer skips the box entirely.
        if (it and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-311298476, it, -1, "fortuna.feature.live.ui.LiveDetail.<anonymous>.<anonymous>.<anonymous> (LiveDetail.kt:199)")
        }
        // The lambda key -782551894 matches the trace key inside LiveDetailLayout. dirty is passed
        // through as received.
        BoxWithConstraintsKt.BoxWithConstraints(
            PaddingKt.padding(Modifier.Companion, insets),
            null,
            false,
            ComposableLambdaKt.composableLambda(
                composer,
                -782551894,
                true,
                LiveDetailLayout(
                    state,
                    showScoreboard,
                    scrollState,
                    chatControlsVisible,
                    forumProvider,
                    forumInputs,
                    dirty,
                    scoreboardHolder,
                    pagerState,
                    scope,
                    viewModel,
                    setPagerWidth,
                    onForumEvent,
                    onCommentResponse,
                    requestLoginDialog,
                    scrollOffset,
                ),
            ),
            composer,
            3072,
            6,
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
