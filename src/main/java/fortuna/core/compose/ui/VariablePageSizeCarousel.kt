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
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior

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
): FlingBehavior {
    // Snapping works in pixels, so the Dp spacings are rounded to whole pixels with the current
    // density.
    val density = LocalDensity.current
    val itemSpacingPx = remember(density, itemSpacing) {
        derivedStateOf {
            with(density) {
                itemSpacing.roundToPx()
            }
        }
    }
    val startSpacingPx = remember(density, startSpacing) {
        derivedStateOf {
            with(density) {
                startSpacing.roundToPx()
            }
        }
    }
    val endSpacingPx = remember(density, endSpacing) {
        derivedStateOf {
            with(density) {
                endSpacing.roundToPx()
            }
        }
    }

    // Centres each item in the viewport, leaving out the spacer placed next to it.
    val calculateOffset = remember(startSpacingPx, itemCount, itemSpacingPx, endSpacingPx) {
        object : SnapPosition {
            override fun position(
                layoutSize: Int,
                itemSize: Int,
                beforeContentPadding: Int,
                afterContentPadding: Int,
                itemIndex: Int,
                itemCount: Int,
            ): Int =
            // Item size includes its leading spacer, so only that spacer is subtracted. For
            // example, a 1000 px viewport, 316 px item and 16 px spacing gives (1000 - 316 - 16) /
            // 2 = 334 px from the start. With one item, index 0 matches first, so endSpacing is
            // never subtracted.
            when (itemIndex) {
                0 -> {
                    val size = layoutSize - itemSize - startSpacingPx.value
                    size / 2
                }

                // The last item carries both a leading itemSpacing spacer and a trailing
                // endSpacing spacer.
                itemCount - 1 -> {
                    val size = layoutSize - itemSize -
                        (itemSpacingPx.value + endSpacingPx.value)
                    size / 2
                }

                else -> {
                    val size = layoutSize - itemSize - itemSpacingPx.value
                    size / 2
                }
            }
        }
    }

    // A fling moves at most one item away from the current one: no approach phase, so the snap
    // goes to the neighbouring item in the fling direction.
    val snapLayoutInfoProvider = remember(lazyListState, calculateOffset) {
        val provider = SnapLayoutInfoProvider(lazyListState, calculateOffset)
        object : SnapLayoutInfoProvider by provider {
            override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float = 0f
        }
    }

    return rememberSnapFlingBehavior(snapLayoutInfoProvider)
}
