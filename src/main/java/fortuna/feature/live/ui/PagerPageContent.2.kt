package fortuna.feature.live.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fortuna.feature.live.presentation.model.LiveOverviewState
import melnotro.bitmap.ResourceIdResolver
import melnotro.bottomsheet.BottomSheetControl
import kotlinx.collections.immutable.ImmutableList

/**
 * Content for one pager page. The page index selects from the captured tabs list.
 */
internal class PagerPageContent(
    private val tabs: ImmutableList<LiveOverviewState.Tab>,
    private val iconProvider: ResourceIdResolver,
    private val stateDelegate: State<LiveOverviewState>,
    private val bottomSheetControl: BottomSheetControl,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override operator fun invoke(
        p1: PagerScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) = renderPage(p1, p2, p3, p4)

    fun renderPage(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1773157204,
                changed,
                -1,
                "fortuna.feature.live.ui.LiveOverviewContainer.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveOverviewContainer.kt:232)",
            )
        }
        // tabs[page] throws if the pager reports more pages than tabs holds. The disclaimer texts
        // are read from the current state on each call. The page index doubles as the handler's
        // tab index.
        SportPage(
            tabs[page],
            iconProvider,
            liveOverviewState(stateDelegate).disclaimerTitle,
            liveOverviewState(stateDelegate).claimerText,
            LeaguesClickHandler(page, stateDelegate, bottomSheetControl),
            composer,
            64,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
