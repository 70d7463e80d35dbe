// The Column node is written out with the layout internals Column inlines (@PublishedApi internal)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import fortuna.core.compose.ui.bottomSheet.LocalBottomSheetControl
import fortuna.core.live.ui.LiveEventsShimmer
import fortuna.feature.live.presentation.model.LiveOverviewState
import melnotro.bitmap.ResourceIdResolver

/**
 * Carries the overview state, the pager state and the icon resolver that the collapsing content
 * needs, and renders that content inside a BoxScope.
 */
internal class CollapsingLayoutContent(
    private val stateDelegate: State<LiveOverviewState>,
    private val pagerState: PagerState,
    private val iconProvider: ResourceIdResolver,
) {

    /**
     * Forwards to renderCollapsingLayout, so an instance can be passed wherever a BoxScope content
     * lambda taking a Composer and changed flags is expected.
     */
    @Composable
    operator fun invoke(p1: androidx.compose.foundation.layout.BoxScope, p2: Composer, p3: Int) = renderCollapsingLayout(p1, p2, p3)

    @Composable
    fun renderCollapsingLayout(
        collapsingLayoutScope: androidx.compose.foundation.layout.BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the masked changed bits equal 16 and the composer is skipping, the body is skipped
        // and the previous output stays; for example, changed 16 gives 16 and skips, while changed
        // 17 gives 17 and runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The trace section is opened and closed under the same isTraceInProgress check, and the
        // number and label only identify it in traces.
        if (isTraceInProgress()) {
            traceEventStart(
                1797931648,
                changed,
                -1,
                "fortuna.feature.live.ui.LiveOverviewContainer.<anonymous>.<anonymous> (LiveOverviewContainer.kt:212)",
            )
        }
        // Null tabs select the shimmer branch below, while any non-null list, even an empty one,
        // takes the tabs and pager branch.
        val tabs = liveOverviewState(stateDelegate).tabs
        if (tabs != null) {
            // Each branch has its own group key, so switching between tabs and shimmer replaces
            // the slots instead of reusing them.
            composer.startReplaceableGroup(-434677384)
            val tabsModifier = Modifier.fillMaxWidth()
            val tabPagerState = pagerState
            val tabIconProvider = iconProvider
            val currentStateDelegate = stateDelegate
            // Column(tabsModifier) layout node, written out
            composer.startReplaceableGroup(-483455358)
            // Top arrangement with start alignment places the tabs row and the pager one under the
            // other.
            val measurePolicy = columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
            )
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val materializer = composer.materialize(tabsModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Creates the layout node on first insertion and reuses the existing node on
            // recomposition.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, which is then updated to match.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializer, ComposeUiNode.SetModifier)
            composer.startReplaceableGroup(2058660585)

            LiveOverviewTabs(
                Modifier.fillMaxWidth(),
                true,
                tabs,
                tabPagerState,
                tabIconProvider,
                liveOverviewState(currentStateDelegate).tabsHeaderConfig,
            )
            // The bottom sheet control is read once here and handed to every page's content.
            val bottomSheetControl = composer.consume(LocalBottomSheetControl)
            // Tabs and pager share the same PagerState, so the selected tab and the visible page
            // follow each other, and each page renders LiveOverviewPagerPageContent for its index.
            HorizontalPager(
                tabPagerState,
                Modifier.fillMaxWidth(),
            ) { page ->
                LiveOverviewPagerPageContent(tabs, tabIconProvider, currentStateDelegate, bottomSheetControl)(this, page, currentComposer, 0)
            }

            // The ends mirror the starts in reverse order: first the content group, then the node,
            // then the three outer groups; a mismatch breaks the composer's group structure.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // The shimmer is shown while tabs is null.
            composer.startReplaceableGroup(-434675117)
            LiveEventsShimmer(
                6,
                5,
            )
            composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
