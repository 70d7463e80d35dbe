/*
 * Adds a profile header, pinned tabs and a pager to a lazy list, but only when the state holds
 * profile data. The header's graphics layer turns changes in the outer list's scroll offset into a
 * parallax shift, using two shared refs that keep their values across passes. The tabs and the
 * pager share one pager state, so the selected tab and the shown page stay in step.
 */
package fortuna.feature.evlaFen.ui.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import fortuna.core.compose.ui.TabScreenPager
import fortuna.core.compose.ui.TabScreenTabs
import fortuna.core.compose.ui.UiDefaults
import fortuna.feature.evlaFen.presentation.profile.ProfileScreenState
import kotlinx.collections.immutable.ImmutableList
import melnotro.ui.TabItem
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

private class LazyColumnContent(
    private val userState: ProfileScreenState,
    private val defaults: fortuna.core.compose.ui.UiDefaults,
    private val scrolledY: Ref.FloatRef,
    private val outerState: LazyListState,
    private val previousOffset: Ref.IntRef,
    private val pagerState: PagerState,
    private val tabs: ImmutableList<TabItem>,
    private val scope: CoroutineScope,
) {
    @OptIn(ExperimentalFoundationApi::class)
    fun populateLazyColumn(lazyColumn: LazyListScope) {
        // Any other state leaves the list empty.
        if (userState is ProfileScreenState.ProfileScreenData) {
            lazyColumn.item {
                UserHeader(
                    userState,
                    defaults,
                    Modifier.graphicsLayer {
                        // moves the header at half the scroll speed of the outer list
                        scrolledY.element += outerState.firstVisibleItemScrollOffset - previousOffset.element

                        // Example: an offset moving from 10 to 50 adds 40, so translationY becomes
                        // 20.
                        this.translationY = scrolledY.element * .5f

                        // Saved after use so the next pass adds only the newer change instead of
                        // adding the whole offset again.
                        previousOffset.element = outerState.firstVisibleItemScrollOffset
                    },
                )
            }

            // The tabs stay pinned at the top once the header scrolls off.
            lazyColumn.stickyHeader {
                TabScreenTabs(
                    pagerState = pagerState,
                    tabs = tabs,
                    defaults = defaults,
                    coroutineScope = scope,
                )
            }

            lazyColumn.item {
                TabScreenPager(
                    Modifier.fillParentMaxWidth(),
                    Modifier.fillParentMaxWidth(),
                    pagerState = pagerState,
                    tabs = tabs,
                )
            }
        }
    }
}
