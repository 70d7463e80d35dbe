/*
 * Produces lazy-item content that shows the leagues chip only when the filter state enables it. A
 * chip click is forwarded as onLeaguesClick(Unit), never null.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fortuna.feature.live.presentation.model.FilterState

@Composable
internal fun LeaguesChipItem(
    state: FilterState,
    onLeaguesClick: (Unit?) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    if (state.showLeagues) {
        LeaguesChip(
            state = state,
            onClick = { onLeaguesClick(Unit) }
        )
    }
}
