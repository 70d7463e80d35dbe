/*
 * Renders the leagues filter screen for a LeaguesFilterSheet, passing the sheet's title and
 * dismiss action to LeaguesFilterScreen.Content.
 */
package fortuna.feature.live.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import melnotro.overview.LeaguesFilterSheet

internal class LeaguesFilterSheetContent(
    private val sheet: LeaguesFilterSheet,
) {

    @Composable
    operator fun invoke(p1: Composer, p2: Int) = renderSheet(p1, p2)

    @Composable
    fun renderSheet(
        composer: Composer,
        changed: Int,
    ) {
        // Here the changed bits are masked by 0xb, and when the result equals 2 while the composer
        // is skipping, the previous output stays; for example, changed 2 skips and changed 3 runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1978153459,
                changed,
                -1,
                "fortuna.feature.live.ui.LiveOverviewContainer.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveOverviewContainer.kt:245)",
            )
        }
        LeaguesFilterScreen.Content(sheet.title, sheet.onDismiss)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
