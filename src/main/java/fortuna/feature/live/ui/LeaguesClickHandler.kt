/*
 * Handles a click on the leagues header by opening a leagues filter sheet titled with the current
 * sport tab's title; the sheet's dismiss action hides the bottom sheet again.
 */
package fortuna.feature.live.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import fortuna.feature.live.presentation.model.LiveOverviewState
import melnotro.bottomsheet.BottomSheetControl
import melnotro.bottomsheet.hide
import melnotro.bottomsheet.show
import androidx.compose.runtime.currentComposer
import melnotro.overview.LeaguesFilterSheet
import kotlinx.collections.immutable.ImmutableList

internal class LeaguesClickHandler(
    private val tabId: Int,
    private val stateDelegate: State<LiveOverviewState>,
    private val bottomSheetControl: BottomSheetControl,
) : Function1<ImmutableList<*>, Unit> {

    override operator fun invoke(p1: ImmutableList<*>) = onLeaguesClick(p1)

    fun onLeaguesClick(leagues: ImmutableList<*>) {
        // tabId is used as an index into the current tabs; null tabs or a non-Sport tab leave the
        // title empty, and an index past the end of the list throws.
        val tabs: List<LiveOverviewState.Tab>? = liveOverviewState(stateDelegate).tabs
        val tab = if (tabs != null) tabs[tabId] else null
        val sportTab = tab as? LiveOverviewState.Tab.Sport
        val title = sportTab?.title
        val sheet = LeaguesFilterSheet(
            title ?: "",
            { bottomSheetControl.hide() },
        )
        // Shows the sheet with LeaguesFilterSheetContent as its body.
        bottomSheetControl.show(
            sheet,
            { LeaguesFilterSheetContent(sheet)(currentComposer, 0) },
        )
    }
}
