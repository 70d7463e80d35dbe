package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState

fun verticalOffsetEffect(
    verticalOffset: Float?,
    normalizedVerticalOffset: MutableState<Float>,
    isScrolledInParent: MutableState<Boolean>,
    isAutoScrolling: MutableState<Boolean>,
) {
    normalizedVerticalOffset.value = normalizeVerticalOffset(verticalOffset)
    isScrolledInParent.value = isOffsetScrolledInParent(verticalOffset)
    // This only turns auto-scrolling back on and never turns it off here.
    if (!isScrolledInParent.value) {
        isAutoScrolling.value = true
    }
}
