package fortuna.feature.live.ui

import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import app.dispatch.Localiser
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.viewmodel.ComposeSharedLiveDetailViewModelImpl
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.presentation.ForumItemState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.toolbar.ui.ToolbarColors
import melnotro.forum.LiveDetailForumProvider
import melnotro.foruminput.ForumInputs
import melnotro.live.LiveDetailController
import melnotro.model.LiveDetailPage
import melnotro.model.LiveDetailUiState
import melnotro.provider.ScoreboardHolder
import melnotro.score.ScoreOption
import melnotro.scoreboard.ScoreboardContent
import melnotro.viewmodel.LiveDetailViewModel
import org.koin.compose.koinInject

/**
 * The live match detail screen: the scoreboard, chat banner, the pages' tabs and pager (the
 * match's markets, and its forum once the match is known) and the forum's inputs over it, drawn by
 * LiveDetailContent; pulling down refreshes the match. The parameters are the ones the live detail
 * fragment hands it.
 * It lies under LiveDetailToolbar: back, and the match's title with its countdown (the tree's live detail view
 * models hold no pin for the match, so the toolbar has none).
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
    val localiser = koinInject<Localiser>()
    val forumProvider = koinInject<LiveDetailForumProvider>()
    val match by viewModel.match.collectAsState()
    val timerText by viewModel.timerText.collectAsState()
    // One forum per match, named by the match id.
    val forumId = (viewModel.matchId ?: match?.id)?.toString()
    val state = LiveDetailUiState(
        listOfNotNull(
            LiveDetailPage.Overview(localiser.translate(StringKey.MATCH_DETAIL_OVERVIEW)),
            forumId?.let { LiveDetailPage.Forum(localiser.translate(StringKey.FORUM_TOOLBAR)) },
        ),
        forumId,
        isScoreboardHidden = false,
    )
    // The pages' refresh reaches them through the controller; reset puts the scoreboard back.
    val detailViewModel = remember(controller, scoreboard) {
        object : LiveDetailViewModel {
            override fun refresh() = controller.onRefresh()

            override fun reset() = scoreboard.reset()

            override val channelId get() = viewModel.channelId ?: match?.channel
        }
    }
    val pagerState = rememberPagerState { state.pages.size }
    var pagerWidth by remember { mutableIntStateOf(0) }
    val forumPage = state.pages.indexOfFirst { it is LiveDetailPage.Forum }
    // The forum inputs follow the forum page sideways while the pager is swiped.
    val scrollOffset = remember(pagerState, forumPage) {
        derivedStateOf { (forumPage - pagerState.currentPage - pagerState.currentPageOffsetFraction) * pagerWidth }
    }
    val chatControlsVisible = remember { mutableStateOf(false) }
    // Follows the pager's page (a SideEffect would see it only when this screen recomposes, not when the pager moves).
    LaunchedEffect(pagerState, forumPage) {
        snapshotFlow { pagerState.currentPage }.collect { chatControlsVisible.value = forumPage >= 0 && it == forumPage }
    }
    // Forum pages answer a comment with its quote (a String) or with true; either opens the answer.
    val onAnswer = { item: ForumItemState, added: Any? -> onCommentResponse(item, added as? Boolean ?: true) }
    // The dark toolbar scope draws light; its bar lies on the dark toolbar color.
    val toolbarBackground = ToolbarColors.dark().toolbarBackground
    Scaffold(
        topBar = {
            Box(Modifier.background(toolbarBackground)) {
                LiveDetailToolbar(
                    toolbarBackground,
                    primaryContent = {
                        BackArrow()
                        Title(match?.getTitle(LocalConfig.site, timerText).orEmpty())
                    },
                )
            }
        },
    ) { insets ->
    PullRefresh(false, LiveDetailRefresh(detailViewModel, onRefresh)) {
        LiveDetailContent(
            insets,
            state,
            showScoreboard = true,
            rememberScrollState(),
            chatControlsVisible,
            forumProvider,
            forumInputs,
            dirty = 0,
            scoreboard,
            pagerState,
            rememberCoroutineScope(),
            detailViewModel,
            { pagerWidth = it },
            onForumEvent,
            onAnswer,
            requestLoginDialog,
            scrollOffset,
        )(currentComposer, 0)
    }
    }
}

/** Hosts the scoreboard's view at [placement]. */
@Composable
internal fun Scoreboard(modifier: Modifier, scoreboardHolder: ScoreboardHolder, placement: ScoreboardPlacement) {
    AndroidView(
        factory = { scoreboardHolder.getView().apply { (parent as? ViewGroup)?.removeView(this) } },
        modifier = modifier,
        update = { scoreboardHolder.placement = placement },
    )
}

/** The live detail's nested scroll connection over [scrollState], kept while it stays the same. */
@Composable
internal fun rememberNestedScrollConnection(scrollState: ScrollState): NestedScrollConnection =
    remember(scrollState) { LiveDetailScrollConnection(scrollState) }

/** A labelled list of score options; tapping one reports it, [selected] is shown bold. */
@Composable
internal fun ScoreOptionPicker(
    options: List<ScoreOption>,
    label: String,
    selected: ScoreOption?,
    onSelect: (ScoreOption) -> Unit,
) {
    Column {
        Text(label)
        options.forEach { option ->
            Text(
                option.toString(),
                Modifier.clickable { onSelect(option) },
                fontWeight = if (option == selected) FontWeight.Bold else null,
            )
        }
    }
}
