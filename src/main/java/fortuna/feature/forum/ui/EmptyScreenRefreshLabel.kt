/*
 * Draws the content of the empty forum screen's refresh button as a single Text showing the
 * refresh string held by the empty state.
 */
package fortuna.feature.forum.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import melnotro.forum.ForumScreenState

/**
 * Content of the empty screen's refresh button.
 */
internal class EmptyScreenRefreshLabel(
    private val state: ForumScreenState.Empty,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(text = state.refresh)
    }
}
