package fortuna.feature.live.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(val listState: LazyListState) : FlowCollector<Unit> {
    /**
     * The emitted value carries nothing; each emission only scrolls to item 0.
     */
    override suspend fun emit(value: Unit) {
        listState.scrollToItem(0)
    }
}
