package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState

/**
 * Handles the cancellation of a drag gesture by turning auto-scrolling off.
 */
internal class HeroBannerDragCancel(
    private val isAutoScrolling: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Unlike drag end, a cancelled drag leaves auto-scrolling off.
        isAutoScrolling.value = false
    }
}
