package fortuna.core.compose.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.chrisbanes.snapper.SnapperFlingBehavior
import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

/**
 * A composable that displays a horizontally scrollable list of items with varying page sizes.
 *
 * @param modifier The modifier to be applied to the carousel.
 * @param itemCount The total number of items in the carousel.
 * @param itemSpacing The spacing between items.
 * @param startSpacing The spacing at the start of the carousel.
 * @param endSpacing The spacing at the end of the carousel.
 * @param lazyListState The state object for the lazy list.
 * @param flingBehavior The fling behavior for the carousel.
 * @param itemContent A composable function that provides the content for each item in the carousel.
 */
@Composable
fun VariablePageSizeCarousel(
    modifier: Modifier,
    itemCount: Int,
    itemSpacing: Dp = 0.dp,
    startSpacing: Dp = itemSpacing,
    endSpacing: Dp = startSpacing,
    lazyListState: LazyListState = rememberLazyListState(),
    flingBehavior: FlingBehavior = rememberSnapperFlingBehaviourForVariableCarousel(
        itemCount,
        itemSpacing,
        startSpacing,
        endSpacing,
        lazyListState,
    ),
    itemContent: @Composable LazyItemScope.(Int) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The content lambda is remembered on its inputs, so the item list is rebuilt only when
        // the count, a spacing or itemContent changes.
        LazyRow(
            state = lazyListState,
            flingBehavior = flingBehavior,
            content = remember<LazyListScope.() -> Unit>(itemCount, startSpacing, itemSpacing, itemContent, endSpacing) {
                {
                    // The first item gets startSpacing instead of itemSpacing, so spacing never
                    // doubles at the left edge.
                    items(itemCount) {
                        if (it == 0) {
                            Spacer(Modifier.width(startSpacing))
                        } else {
                            Spacer(Modifier.width(itemSpacing))
                        }

                        itemContent(it)

                        // With a single item it gets both the start and end spacers.
                        if (it == itemCount - 1) {
                            Spacer(Modifier.width(endSpacing))
                        }
                    }
                }
            },
        )
    }
}

@Composable
fun rememberSnapperFlingBehaviourForVariableCarousel(
    itemCount: Int,
    itemSpacing: Dp,
    startSpacing: Dp,
    endSpacing: Dp,
    lazyListState: LazyListState,
): SnapperFlingBehavior {
    // Snapper works in pixels, so the Dp spacings are rounded to whole pixels with the current
    // density.
    val density = LocalDensity.current
    val itemSpacingPx = remember {
        derivedStateOf {
            with(density) {
                itemSpacing.roundToPx()
            }
        }
    }
    val startSpacingPx = remember {
        derivedStateOf {
            with(density) {
                startSpacing.roundToPx()
            }
        }
    }
    val endSpacingPx = remember {
        derivedStateOf {
            with(density) {
                endSpacing.roundToPx()
            }
        }
    }

    // Centres each item in the viewport, leaving out the spacer placed next to it.
    val calculateOffset = remember(startSpacingPx, itemCount, itemSpacingPx, endSpacingPx) {
        { layout: SnapperLayoutInfo, item: SnapperLayoutItemInfo ->
            val layoutSize = layout.endScrollOffset - layout.startScrollOffset
            // Item size includes its leading spacer, so only that spacer is subtracted. For
            // example, a 1000 px viewport, 316 px item and 16 px spacing gives (1000 - 316 - 16) /
            // 2 = 334 px from the start. With one item, index 0 matches first, so endSpacing is
            // never subtracted.
            when (item.index) {
                0 -> {
                    val size = layoutSize - item.size - startSpacingPx.value
                    layout.startScrollOffset + (size / 2)
                }

                // The last item carries both a leading itemSpacing spacer and a trailing
                // endSpacing spacer.
                itemCount - 1 -> {
                    val size = layoutSize - item.size -
                        (itemSpacingPx.value + endSpacingPx.value)
                    layout.startScrollOffset + (size / 2)
                }

                else -> {
                    val size = layoutSize - item.size - itemSpacingPx.value
                    layout.startScrollOffset + (size / 2)
                }
            }
        }
    }

    // A fling moves at most one item away from the current one.
    val targetIndex = remember(itemCount) {
        { _: SnapperLayoutInfo, currentIndex: Int, targetIndex: Int ->
            var moveTo = targetIndex
            // A matching target is kept. For example, current 3 and target 7 gives 4, and current
            // 3 and target 0 gives 2.
            if (moveTo != currentIndex) {
                moveTo = when {
                    moveTo > currentIndex -> currentIndex + 1
                    else -> currentIndex - 1
                }
            }
            // This requires itemCount of at least 1, because coerceIn throws on the empty range
            // 0..-1.
            moveTo.coerceIn(0, itemCount - 1)
        }
    }

    val flingBehavior = rememberSnapperFlingBehavior(
        lazyListState = lazyListState,
        snapOffsetForItem = calculateOffset,
        snapIndex = targetIndex,
    )

    return flingBehavior
}
