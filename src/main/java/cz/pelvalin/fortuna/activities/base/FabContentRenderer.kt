package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fortuna.core.jalvedor.model.JalvedorFabState
import fortuna.core.jalvedor.ui.JalvedorFab
import androidx.compose.runtime.MutableIntState
/**
 * Draws the jalvedor fab when there is state, and otherwise clears the space it took.
 */
internal class FabContentRenderer(
    private val fabData: JalvedorFabState?,
    private val activity: NavigationActivity,
    private val fabHeight: MutableIntState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderFab(p1, p2)
    }

    fun renderFab(
        composer: Composer,
        changed: Int,
    ) {
        // Skipped only when no inputs changed and the composer is skipping.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    979895789,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.activities.base.NavigationActivity.setupFab.<anonymous>.<anonymous> (NavigationActivity.kt:682)",
                )
            }
            val state = fabData
            if (state != null) {
                // The fab reports its own height through FabHeightHandler, which updates both the
                // state and the inset.
                JalvedorFab(
                    state,
                    TicketKindClickHandler(activity),
                    FabHeightHandler(activity, fabHeight),
                    composer,
                    JalvedorFabState.`$stable`,
                )
            } else {
                // Without fab state, height and inset go back to 0, so no stale gap stays under
                // the content.
                fabHeight.intValue = 0
                NavigationActivity.setBottomInset(activity, 0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
