/*
 * Drives the indicator's progress bar toward its full 32 dp width. Dragging or scrolling in the
 * parent freezes the bar where it is, and disabled animations snap it straight to full. Otherwise
 * it animates linearly over the unelapsed share of the auto-scroll duration.
 */
package fortuna.feature.home.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

suspend fun indicatorProgress(
    isUserDragging: Boolean,
    isScrolledInParent: Boolean,
    progressWidth: Animatable<Dp, AnimationVector1D>,
    isAnimationDisabled: Boolean,
    state: HeroBanner.State,
) {
    if (isUserDragging || isScrolledInParent) {
        progressWidth.stop()
    } else {
        if (isAnimationDisabled) {
            progressWidth.snapTo(32.dp)
        } else {
            // For example, a bar at 8 dp of 32 leaves 0.75 to go, which turns a 5000 ms duration
            // into 3750 ms.
            val percentageDone = 1 - progressWidth.value.value / 32
            val remainingTime =
                (state.autoScrollDurationMs * percentageDone).toInt()
            progressWidth.animateTo(
                targetValue = 32.dp,
                animationSpec = tween(
                    durationMillis = remainingTime,
                    easing = LinearEasing,
                ),
            )
        }
    }
}
