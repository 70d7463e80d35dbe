package fortuna.feature.forum.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import melnotro.forum.ForumScreenState

/**
 * Trailing list item that requests the next page once it is composed.
 */
internal class ForumDataScreenLoadMoreItem(
    private val nextPage: (Int) -> Unit,
    private val state: ForumScreenState.Data,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Keyed on Unit, so it fires once per entry into composition, not on recomposition.
        LaunchedEffect(Unit) {
            nextPage(state.items.size)
        }
    }
}
