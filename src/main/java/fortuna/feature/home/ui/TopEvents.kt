/*
 * Shows promoted matches as a horizontal carousel whose cards are sized from the screen width and
 * scaled in X by how much of each card lies within the viewport. TopEventsWidget passes one
 * LazyListState to VariablePageSizeCarousel and to every card's modifier, so each card reads the
 * same scroll layout that the carousel produces.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.VariablePageSizeCarousel
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.home.presentation.TopEventListViewModel
import androidx.compose.ui.util.lerp
import kotlin.math.abs

@Composable
internal fun TopEventsWidget(
    liveText: String = "",
    items: List<TopEventListViewModel.State.PromotedMatch>
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val lazyListState = rememberLazyListState()
    val itemSpacing by remember { mutableStateOf(8.dp) }
    val horizontalPadding by remember { mutableStateOf(32.dp) }
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = 9.dp)
        .testTag(TestingTagsEnum.HomepagePromotedMatchCards.text)

    VariablePageSizeCarousel(
        modifier = modifier,
        itemCount = items.size,
        itemSpacing = itemSpacing,
        lazyListState = lazyListState,
        itemContent = { pageIndex: Int ->
            val width = when (pageIndex) {
                // Edge cards lose one padding, while middle cards lose two paddings but gain two
                // spacings, so on a 360dp screen the first and last cards are 328dp wide and the
                // others are 312dp.
                0, items.lastIndex -> screenWidth - horizontalPadding
                else -> screenWidth - horizontalPadding * 2 + itemSpacing * 2
            }

            val pageModifier = Modifier
                .width(width)
                .carouselItem(lazyListState, pageIndex, horizontalPadding)

            PromotedMatchCard(liveText, items[pageIndex], pageModifier)
        }
    )
}

/**
 * Sets a 167dp minimum width, then sets scaleX between 0.75 and 1 inside a graphics layer; a page
 * that is not among the visible items gets no scaleX from this block.
 */
private fun Modifier.carouselItem(
    lazyListState: LazyListState,
    page: Int,
    horizontalPadding: Dp,
) = defaultMinSize(minWidth = 167.dp).graphicsLayer {
    val pageInfo = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == page }
    if (pageInfo != null) {
        val viewPortLength = lazyListState.layoutInfo.viewportStartOffset + lazyListState.layoutInfo.viewportEndOffset

        // An item that does not fit the viewport only counts its visible part plus a fixed margin
        val pageOffset = if (viewPortLength - pageInfo.offset < pageInfo.size) {
            (viewPortLength - pageInfo.offset).toFloat() to 32.dp.toPx()
        } else {
            (horizontalPadding.toPx() + pageInfo.offset) to pageInfo.size.toFloat()
        }

        // With 64px for the padding and margin and a 1000px viewport, an 800px card at offset 0
        // gives (64 + 800) / 1000 = 0.864, so scaleX is about 0.97; at offset 600 it gives (400 +
        // 64) / 1000 = 0.464, so scaleX is about 0.87.
        val availableSpace = (pageOffset.first + pageOffset.second) / viewPortLength.toFloat()

        // Clamping keeps any ratio above 1 at full width.
        scaleX = lerp(
            start = 0.75f,
            stop = 1f,
            fraction = abs(availableSpace).coerceIn(0f, 1f)
        )
    }
}
