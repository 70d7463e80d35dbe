package fortuna.core.compose.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.lerp
import kotlin.math.abs

/**
 * Places a tab row indicator under the pager's current tab, sliding and resizing it towards the next tab while the
 * pager is dragged.
 */
fun Modifier.pagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
): Modifier = layout { measurable, constraints ->
    if (tabPositions.isEmpty()) {
        layout(constraints.maxWidth, 0) {}
    } else {
        val currentPage = minOf(tabPositions.lastIndex, pagerState.currentPage)
        val currentTab = tabPositions[currentPage]
        val fraction = pagerState.currentPageOffsetFraction
        val targetTab = tabPositions.getOrNull(currentPage + if (fraction > 0) 1 else -1)
        val width = if (targetTab != null) lerp(currentTab.width, targetTab.width, abs(fraction)) else currentTab.width
        val left = if (targetTab != null) lerp(currentTab.left, targetTab.left, abs(fraction)) else currentTab.left
        val indicatorWidth = width.roundToPx()
        val placeable = measurable.measure(
            Constraints(minWidth = indicatorWidth, maxWidth = indicatorWidth, minHeight = 0, maxHeight = constraints.maxHeight),
        )
        layout(constraints.maxWidth, maxOf(placeable.height, constraints.minHeight)) {
            placeable.placeRelative(left.roundToPx(), maxOf(constraints.minHeight - placeable.height, 0))
        }
    }
}
