/*
 * Renders the leagues header for a tab inside a lazy item scope, handing LeaguesHeader the tab's
 * leagues and a click callback of the same shape as LeaguesClickHandler.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fortuna.feature.live.presentation.model.LiveOverviewState
import kotlinx.collections.immutable.ImmutableList

/**
 * onLeaguesClick takes an ImmutableList and is passed straight to LeaguesHeader.
 */
internal class StickyHeaderContent(
    private val state: LiveOverviewState.Tab,
    private val onLeaguesClick: (ImmutableList<*>) -> Unit,
    private val dirty: Int,
) {

    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) = renderStickyHeader(p1, p2, p3)

    @Composable
    fun renderStickyHeader(
        stickyHeaderScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the masked changed bits equal 16 and the composer is skipping, the header keeps its
        // last output; for example, changed 16 skips and changed 0 runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                465473145,
                changed,
                -1,
                "fortuna.feature.live.ui.SportPage.<anonymous>.<anonymous>.<anonymous> (LiveOverviewContainer.kt:460)",
            )
        }
        LeaguesHeader(
            this.state.leagues,
            this.onLeaguesClick,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
