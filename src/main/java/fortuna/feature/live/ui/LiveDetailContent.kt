/*
 * Holds the values the live detail screen needs and, when invoked as a composable, lays them out
 * inside a BoxWithConstraints padded by the given insets. The invoke step is the outer link of a
 * chain: it builds a LiveDetailLayout from every constructor value except insets and calls it with
 * the box's constraints scope. That scope lets the layout read the available height and align
 * children inside the box. Callers supply the composer and changed mask, as with any composable
 * call.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import melnotro.foruminput.ForumInputs as ForumInputsState
import melnotro.model.LiveDetailUiState
import melnotro.provider.ForumContent
import melnotro.provider.ScoreboardHolder
import melnotro.viewmodel.LiveDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The insets are used only as padding on the outer box; all the other values go unchanged, in the
 * same order, to LiveDetailLayout.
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
) {
    @Composable
    public operator fun invoke(composer: Composer, it: Int) {
        // Trace start and end are both guarded by isTraceInProgress, so sections open and close in
        // pairs only while a trace is being recorded.
        if (isTraceInProgress()) {
            traceEventStart(-311298476, it, -1, "fortuna.feature.live.ui.LiveDetail.<anonymous>.<anonymous>.<anonymous> (LiveDetail.kt:199)")
        }
        // Because the padding is applied to the box itself, the maxHeight that the layout reads
        // from this scope is already reduced by the insets.
        BoxWithConstraints(Modifier.padding(insets)) {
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
            )(this, currentComposer, 0)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
