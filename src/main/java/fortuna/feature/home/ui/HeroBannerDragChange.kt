package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Handles drag changes on the hero banner.
 * Consumes the change and accumulates the drag delta into the drag offset state.
 */
internal class HeroBannerDragChange(
    private val dragOffset: MutableState<Float>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        onDragChange(change, dragAmount)
    }

    private fun onDragChange(change: PointerInputChange, dragAmount: Float) {
        // Consuming the change keeps other pointer handlers from also acting on this move.
        change.consume()
        // Deltas add up over the whole drag, and drag end reads only the sign of the sum.
        dragOffset.value = dragOffset.value + dragAmount
    }
}
