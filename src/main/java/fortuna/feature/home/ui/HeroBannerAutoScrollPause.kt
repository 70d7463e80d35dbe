/*
 * Stops auto-scrolling and clears any accumulated drag offset to zero.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState

fun pauseAutoScrollAndResetOffset(
    isAutoScrolling: MutableState<Boolean>,
    dragOffset: MutableState<Float>,
) {
    isAutoScrolling.value = false
    dragOffset.value = 0f
}
