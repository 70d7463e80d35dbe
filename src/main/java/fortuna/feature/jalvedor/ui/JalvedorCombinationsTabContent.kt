/*
 * Picks the composable body for a combinations tab. The content lambda hands the tab to
 * tabContent, which shows the basic view for BASIC, the advanced view for ADVANCED and nothing for
 * any other value. Each branch sits in its own replaceable group, so switching tabs replaces the
 * subtree instead of reusing its slots. It has no skip check, so the body runs on every call.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fortuna.feature.jalvedor.presentation.CombinationsTab
import melnotro.jalvedor.model.CombinationsState

internal class JalvedorCombinationsTabContent(
    private val state: CombinationsState,
    private val dirty: Int,
) {

    /**
     * Passes zero changed flags; tabContent uses them only for the trace event, not for skipping.
     */
    val content: @Composable AnimatedContentScope.(CombinationsTab) -> Unit = { tab ->
        this@JalvedorCombinationsTabContent.tabContent(this, tab, currentComposer, 0)
    }

    @Composable
    fun tabContent(
        scope: AnimatedContentScope,
        tab: CombinationsTab,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1540176778,
                changed,
                -1,
                "fortuna.feature.jalvedor.ui.JalvedorCombinationsTabs.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JalvedorCombinations.kt:73)",
            )
        }
        // The branch is chosen by the tab passed in, not by any field of state.
        when (tab) {
            CombinationsTab.BASIC -> {
                composer.startReplaceableGroup(-1426891617)
                showBasicCombinations(state)
                composer.endReplaceableGroup()
            }

            CombinationsTab.ADVANCED -> {
                composer.startReplaceableGroup(-1426891525)
                // The advanced view also gets state.displayMoreAdvancedView, which is read from
                // the state on each composition.
                showAdvancedCombinations(
                    state,
                    state.displayMoreAdvancedView,
                )
                composer.endReplaceableGroup()
            }

            else -> {
                // Any other tab still opens and closes an empty group, so every branch leaves the
                // group structure balanced.
                composer.startReplaceableGroup(-1426891327)
                composer.endReplaceableGroup()
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
