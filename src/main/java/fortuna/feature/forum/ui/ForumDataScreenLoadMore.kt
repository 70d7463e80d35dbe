package fortuna.feature.forum.ui

import androidx.compose.runtime.MutableState
import melnotro.forum.ForumScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Requests the next page when fewer than 20 items are loaded beyond the furthest displayed one.
 */
internal class ForumDataScreenLoadMore(
    private val state: ForumScreenState.Data,
    private val furthestDisplayedIndexState: MutableState<Int>,
    private val coroutineScope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, 30 items with furthest index 15 gives 30 < 35, so nextPage gets size 30.
        // Nothing happens when nextPage is null.
        if (state.items.size < furthestDisplayedIndexState.value + 20) {
            state.nextPage?.let {
                coroutineScope.launch {
                    it(state.items.size)
                }
            }
        }
    }
}
