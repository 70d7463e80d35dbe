/*
 * Reveals a banner page's title, subtitle, foreground and button, either all at once or staggered
 * in three steps.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun animatePageVisibility(
    isAnimationDisabled: Boolean,
    titleVisibility: MutableState<Boolean>,
    subtitleVisibility: MutableState<Boolean>,
    foregroundVisibility: MutableState<Boolean>,
    buttonVisibility: MutableState<Boolean>,
) {
    if (isAnimationDisabled) {
        titleVisibility.value = true
        subtitleVisibility.value = true
        foregroundVisibility.value = true
        buttonVisibility.value = true
    } else {
        // Staggered timing: title at 50 ms, subtitle and foreground at 110 ms, button at 170 ms;
        // if the coroutine is cancelled during a delay, the later items are never set.
        delay(50)
        titleVisibility.value = true

        delay(60)
        subtitleVisibility.value = true
        foregroundVisibility.value = true

        delay(60)
        buttonVisibility.value = true
    }
}
