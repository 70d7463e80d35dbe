/*
 * Turns the parent's vertical offset into a scale, which is 1 when computeScale returns null, and
 * a scrolled-in-parent flag; clearing that flag re-enables auto-scrolling.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState

fun verticalOffsetEffect(
    verticalOffset: Float?,
    normalizedVerticalOffset: MutableState<Float>,
    isScrolledInParent: MutableState<Boolean>,
    isAutoScrolling: MutableState<Boolean>,
) {
    normalizedVerticalOffset.value = HeroBanner.computeScale(verticalOffset) ?: 1f
    isScrolledInParent.value = HeroBanner.isVerticalOffsetActive(verticalOffset)
    if (!isScrolledInParent.value) {
        isAutoScrolling.value = true
    }
}
