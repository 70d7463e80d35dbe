/*
 * Composes the jalvedor fab from nullable state, wiring its ticket-kind clicks to navigation and
 * its measured height to both the shared height state and the activity's bottom inset.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composable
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
) {
    @Composable
    fun renderFab() {
        val state = fabData
        if (state != null) {
            JalvedorFab(
                state,
                TicketKindClickHandler(activity),
                FabHeightHandler(activity, fabHeight),
            )
        } else {
            // With no state, both the height and the inset are reset to 0, so updateFabPadding
            // then sets no bottom padding.
            fabHeight.intValue = 0
            activity.bottomInset = 0
        }
    }
}
