/*
 * Builds the box content for the collapsing top section of the live overview. A full-width lazy
 * column holds chat banner items, live carousel items and a section header, in that order on
 * screen, and a pull-to-refresh indicator is drawn over its top centre. The indicator's spinning
 * follows the shared refreshing flag.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import fortuna.core.chat.ui.ChatBannerProvider
import fortuna.core.compose.tool.Origin
import fortuna.core.test.TestingTagsEnum
import melnotro.vegas.crosssell.CrossSellProvider
import melnotro.chat2.ChatBannerState
import fortuna.feature.live.presentation.model.LiveOverviewState

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CollapsingContent(
    topSectionListState: LazyListState,
    refreshing: MutableState<Boolean>,
    pullRefreshState: PullRefreshState,
    chatBanner: ChatBannerProvider,
    chatBannerState: ChatBannerState,
    liveCarousel: CrossSellProvider,
    liveCarouselState: Any?,
    stateDelegate: State<LiveOverviewState>,
): @Composable BoxScope.() -> Unit = {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = topSectionListState
    ) {
        // Each provider receives the column's scope and adds its own items. Each is bound to the
        // live origin and tagged for tests.
        chatBanner.items(
            scope = this,
            data = chatBannerState,
            origin = Origin.LIVE,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TestingTagsEnum.LiveChatBanner.text)
        )
        // The carousel state is untyped here and is passed unchanged to the provider.
        liveCarousel.items(
            lazyListScope = this,
            state = liveCarouselState,
            origin = Origin.LIVE,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TestingTagsEnum.LiveCarousel.text)
        )

        item {
            // Reading the state's value inside the item ties the header text to the current
            // overview state, so it recomposes when that state changes.
            SectionHeader(text = stateDelegate.value.sections)
        }
    }

    PullRefreshIndicator(
        refreshing = refreshing.value,
        state = pullRefreshState,
        modifier = Modifier.align(Alignment.TopCenter)
    )
}
