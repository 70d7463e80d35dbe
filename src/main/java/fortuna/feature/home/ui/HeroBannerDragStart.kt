package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Handles the start of a drag gesture: auto-scrolling pauses and the accumulated offset starts again from 0
 * (pauseAutoScrollAndResetOffset in HeroBannerAutoScrollPause.kt).
 */
internal class HeroBannerDragStart(
    private val isAutoScrolling: MutableState<Boolean>,
    private val dragOffset: MutableState<Float>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pauseAutoScrollAndResetOffset(isAutoScrolling, dragOffset)
    }
}
