/*
 * A page-index callback that jumps the pager to the given page from a coroutine in the supplied
 * scope.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveDetailPageScroller(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        scope.launch {
            pagerState.scrollToPage(page)
        }
    }
}
