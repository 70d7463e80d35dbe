/*
 * Builds the body of the live detail screen: a vertically scrolling column holding the scoreboard,
 * a chat banner, an animated tab row and a horizontal pager. When chat controls are visible, the
 * forum input is drawn over the bottom of the box. The outer scroll and the pager are linked
 * through a nested-scroll connection made from the same ScrollState, and the pager reports its
 * width back through setPagerWidth. It needs the BoxWithConstraints scope from LiveDetailContent,
 * both for the viewport height and for aligning the input to the bottom.
 */
package fortuna.feature.live.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.ui.ChatBanner
import melnotro.foruminput.ForumInputs as ForumInputsState
import melnotro.model.LiveDetailUiState
import melnotro.provider.ForumContent
import melnotro.provider.ScoreboardHolder
import melnotro.theme.AppTheme
import melnotro.viewmodel.LiveDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class LiveDetailLayout(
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
    public operator fun invoke(
        BoxWithConstraints: BoxWithConstraintsScope,
        composer: Composer,
        it: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(-782551894, it, -1, "fortuna.feature.live.ui.LiveDetail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveDetail.kt:200)")
        }
        // The box's height bound is read once here and later used as the fixed height of the pager
        // area.
        val maxHeight = BoxWithConstraints.maxHeight
        // The column is transparent only while the scoreboard is both allowed by state and shown;
        // every other case paints the theme background. Example: isScoreboardHidden false with
        // showScoreboard true gives Transparent, and any other pair gives the background color.
        val backgroundContainer = if (!state.isScoreboardHidden && showScoreboard) {
            Color.Transparent
        } else {
            AppTheme.colors.background
        }
        // verticalScroll measures its children with unbounded height, which is why the pager
        // column further down gets an explicit height.
        Column(Modifier.fillMaxSize().verticalScroll(scrollState).background(backgroundContainer)) {
            // When the scoreboard is not hidden, it stays composed even while showScoreboard is
            // false and is only shrunk to 0 dp. It therefore keeps its place in the composition
            // instead of leaving and re-entering it on every toggle.
            if (!state.isScoreboardHidden) {
                Scoreboard(
                    if (showScoreboard) Modifier else Modifier.size(Dp(0f)),
                    scoreboardHolder,
                    ScoreboardPlacement.UNPINNED,
                )
            }
            ChatBanner(ScreenName.LIVE_DETAIL)
            // The tab row enters and leaves with an animation driven by showScoreboard, the same
            // flag that sizes the scoreboard.
            AnimatedVisibility(showScoreboard) {
                PagerVisibilityContent(pagerState, state, scope, viewModel, dirty)(this, currentComposer, 0)
            }
            // This 48 dp background-colored spacer appears only when the scoreboard is allowed by
            // state but collapsed.
            if (!state.isScoreboardHidden && !showScoreboard) {
                Spacer(Modifier.height(Dp(48f)).background(AppTheme.colors.background))
            }
            // Fixing this column to maxHeight gives the pager exactly one viewport of height
            // inside the scrolling column, so fillMaxHeight on the pager has a finite bound.
            Column(Modifier.height(maxHeight).background(AppTheme.colors.background)) {
                // The connection is built from the outer column's ScrollState and attached to the
                // pager below, so scroll deltas from inside the pages pass through it before and
                // after the pages consume them.
                val nestedScrollConnection = rememberNestedScrollConnection(scrollState)
                // Keeps one listener instance across recompositions. A new one is made only when
                // setPagerWidth changes.
                val widthListener = remember(setPagerWidth) { PagerWidthListener(setPagerWidth) }
                // Each page is composed by a new PagerPageContent, which picks what to show from
                // state.pages at that page index.
                HorizontalPager(
                    pagerState,
                    Modifier.fillMaxHeight().nestedScroll(nestedScrollConnection).onSizeChanged(widthListener),
                ) { page ->
                    PagerPageContent(state, forumProvider, onForumEvent, onCommentResponse, requestLoginDialog, dirty, viewModel)(this, page, currentComposer, 0)
                }
            }
        }
        // Reading chatControlsVisible.value here subscribes this composable, so the input appears
        // or disappears on the next recomposition after the flag changes.
        if (chatControlsVisible.value) {
            // scrollOffset holds a pixel value that density converts to dp, so the input shifts
            // sideways by that amount; reading it here recomposes on every change.
            val density = LocalDensity.current
            // The modifier is built in the box scope because align exists only there; it pins the
            // input to the bottom center, drawn over the scrolling column composed before it.
            val inputModifier = with(BoxWithConstraints) {
                Modifier.fillMaxWidth()
                    .offset(x = with(density) { scrollOffset.value.toDp() })
                    .align(Alignment.BottomCenter)
            }
            // A null forumId is replaced by a non-null fallback, so the input is still composed.
            forumProvider.ForumInput(inputModifier, state.forumId ?: "", forumInputs)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
