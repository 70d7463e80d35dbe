package fortuna.feature.live.ui

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.OnRemeasuredModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.ui.ChatBannerKt
import melnotro.forum.ForumInputsState
import melnotro.model.LiveDetailUiState
import melnotro.provider.ForumContent
import melnotro.provider.ScoreboardHolder
import melnotro.theme.AppTheme
import melnotro.viewmodel.LiveDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the BoxWithConstraints. It builds a scrollable outer column (scoreboard, chat banner,
 * tabs, spacer), a pager column as tall as the box, and optional forum input drawn on top.
 */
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
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    public override fun invoke(
        BoxWithConstraints: BoxWithConstraintsScope,
        composer: Composer,
        it: Int,
    ) {
        var changed = it
        // When bits 1–3 of it are all clear, the scope's change state is looked up here and
        // recorded as 4 or 2.
        if (changed and 14 == 0) {
            changed = changed or if (composer.changed(BoxWithConstraints)) 4 else 2
        }
        // Example: changed = 18 gives 18 and 91 == 18, so a skipping composer jumps past the whole
        // body.
        if (changed and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-782551894, changed, -1, "fortuna.feature.live.ui.LiveDetail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveDetail.kt:200)")
        }
        // Read once, before the outer column opens. It is used later as the pager column's height.
        val maxHeight = BoxWithConstraints.maxHeight
        composer.startReplaceableGroup(447262129)
        // The theme background is used unless the scoreboard is both not hidden and shown.
        val backgroundContainer = if (!state.isScoreboardHidden && showScoreboard) {
            Color.Companion.e()
        } else {
            AppTheme.colors(composer, AppTheme.STABLE).background
        }
        composer.endReplaceableGroup()
        val modifier = BackgroundKt.background(
            ScrollKt.f(
                SizeKt.f(Modifier.Companion, 0.0f, 1, null),
                scrollState,
                false,
                null,
                false,
                14,
                null,
            ),
            backgroundContainer,
            null,
            2,
            null,
        )
        // Every group and node opened from here must be closed in exact reverse order further
        // down. A missing or extra end call corrupts the composition.
        composer.startReplaceableGroup(-483455358)
        val arrangement = Arrangement
        val top = arrangement.Top
        val alignment = Alignment.Companion
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.Start, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val groupHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val compositionLocalMap = composer.currentCompositionLocalMap
        val companion = ComposeUiNode.Companion
        val factory = companion.Constructor
        val measureBlocks = LayoutKt.modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val composer2 = Updater.constructor(composer)
        Updater.set(composer2, columnMeasurePolicy, companion.SetMeasurePolicy)
        Updater.set(composer2, compositionLocalMap, companion.SetResolvedCompositionLocals)
        val setCompositeKeyHash = companion.SetCompositeKeyHash
        // The key hash is written to the node only on insert or when it differs from the
        // remembered one.
        if (composer2.inserting || composer2.rememberedValue() != groupHash) {
            composer2.updateRememberedValue(groupHash)
            composer2.apply(groupHash, setCompositeKeyHash)
        }
        measureBlocks.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val columnScopeInstance = ColumnScopeInstance
        composer.startReplaceableGroup(-1051375393)
        // The scoreboard stays in composition whenever it isn't hidden. showScoreboard only swaps
        // its modifier for one built with a zero Dp.
        if (!state.isScoreboardHidden) {
            var modifier2: Modifier = Modifier.Companion
            val placement = ScoreboardPlacement.UNPINNED
            if (!showScoreboard) {
                modifier2 = SizeKt.l(Modifier.Companion, Dp(0f))
            }
            val scoreboard = placement
            LiveDetailKt.Scoreboard(
                modifier2,
                scoreboardHolder,
                scoreboard,
                composer,
                (dirty shr 3 and 112) or 384,
            )
        }
        composer.endReplaceableGroup()
        val screenName = ScreenName.LIVE_DETAIL
        ChatBannerKt.ChatBanner(screenName, composer, 6)
        // The tabs appear and disappear with showScoreboard. The key -1647860488 matches the trace
        // key inside PagerVisibilityContent.
        AnimatedVisibilityKt.AnimatedVisibility(
            columnScopeInstance,
            showScoreboard,
            null,
            null,
            null,
            null,
            ComposableLambdaKt.composableLambda(
                composer,
                -1647860488,
                true,
                PagerVisibilityContent(pagerState, state, scope, viewModel, dirty),
            ),
            composer,
            1572870,
            30,
        )
        composer.startReplaceableGroup(-1051374690)
        // Draws a 48 dp block in the theme background when the scoreboard exists but is not shown.
        if (!state.isScoreboardHidden && !showScoreboard) {
            SpacerKt.Spacer(
                BackgroundKt.background(
                    SizeKt.height(Modifier.Companion, Dp(48f)),
                    AppTheme.colors(composer, AppTheme.STABLE).background,
                    null,
                    2,
                    null,
                ),
                composer,
                0,
            )
        }
        composer.endReplaceableGroup()
        // Sized to maxHeight, so the pager column is exactly one box height tall inside the
        // scrolling outer column.
        var modifier3 = BackgroundKt.background(
            SizeKt.height(Modifier.Companion, maxHeight),
            AppTheme.colors(composer, AppTheme.STABLE).background,
            null,
            2,
            null,
        )
        composer.startReplaceableGroup(-483455358)
        val top2 = arrangement.Top
        val alignment2 = alignment.Start
        val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(top2, alignment2, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val groupHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val compositionLocalMap2 = composer.currentCompositionLocalMap
        val factory2 = companion.Constructor
        val measureBlocks2 = LayoutKt.modifierMaterializerOf(modifier3)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory2)
        } else {
            composer.useNode()
        }
        val composer3 = Updater.constructor(composer)
        Updater.set(composer3, columnMeasurePolicy2, companion.SetMeasurePolicy)
        Updater.set(composer3, compositionLocalMap2, companion.SetResolvedCompositionLocals)
        val setCompositeKeyHash2 = companion.SetCompositeKeyHash
        if (composer3.inserting || composer3.rememberedValue() != groupHash2) {
            composer3.updateRememberedValue(groupHash2)
            composer3.apply(groupHash2, setCompositeKeyHash2)
        }
        measureBlocks2.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        modifier3 = SizeKt.d(Modifier.Companion, 0.0f, 1, null)
        // The nested scroll connection is built from the same scrollState as the outer column.
        // Pager scrolling is routed through it.
        val nestedScrollConnection = LiveDetailKt.rememberNestedScrollConnection(scrollState, composer, 0)
        val pagerModifier = NestedScrollModifierKt.nestedScroll(modifier3, nestedScrollConnection, null, 2, null)
        // Keeps one listener instance across recompositions. A new one is made only when
        // setPagerWidth changes or nothing is remembered yet.
        composer.startReplaceableGroup(1157296644)
        val widthChanged = composer.changed(setPagerWidth)
        var widthListener = composer.rememberedValue()
        if (widthChanged || widthListener == Composer.Empty) {
            widthListener = PagerWidthListener(setPagerWidth)
            composer.updateRememberedValue(widthListener)
        }
        composer.endReplaceableGroup()
        PagerKt.HorizontalPager(
            pagerState,
            OnRemeasuredModifierKt.onSizeChanged(pagerModifier, widthListener as (IntSize) -> Unit),
            null,
            null,
            0,
            0.0f,
            null,
            null,
            false,
            false,
            null,
            null,
            ComposableLambdaKt.composableLambda(
                composer,
                2088080217,
                true,
                PagerPageContent(state, forumProvider, onForumEvent, onCommentResponse, requestLoginDialog, dirty, viewModel),
            ),
            composer,
            0,
            384,
            4092,
        )
        // The closes unwind, in reverse order, the groups and nodes opened by the two columns.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The forum input is drawn after the columns, so it sits above them in the box. It is only
        // drawn while chatControlsVisible is true.
        if (chatControlsVisible.value) {
            val controlsModifier = SizeKt.h(Modifier.Companion, 0.0f, 1, null)
            val density = composer.consume(CompositionLocalsKt.getLocalDensity())
            val inputModifier = with(BoxWithConstraints) {
                OffsetKt.c(
                    controlsModifier,
                    density.I0(scrollOffset.value),
                    0.0f,
                    2,
                    null,
                ).align(alignment.b())
            }
            // As in the forum page, a null forumId becomes an empty string.
            var title = state.forumId
            if (title == null) {
                title = ""
            }
            forumProvider.ForumInput(
                inputModifier,
                title,
                forumInputs,
                composer,
                dirty shl 6 and 7168 or 512,
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
