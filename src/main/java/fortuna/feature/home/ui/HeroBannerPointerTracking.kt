/*
 * Watches raw pointer events in a loop that ends only when the pointer-input coroutine is
 * cancelled.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope

// Pauses auto-scrolling while the banner is touched and resumes it on release.
suspend fun PointerInputScope.trackPointerEvents(isAutoScrolling: MutableState<Boolean>) =
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent()
            // A Move re-asserts the pause just as a Press does, while other types such as Enter,
            // Exit or Scroll leave the flag unchanged.
            if (event.type == PointerEventType.Move || event.type == PointerEventType.Press) {
                isAutoScrolling.value = false
            } else if (event.type == PointerEventType.Release) {
                isAutoScrolling.value = true
            }
        }
    }
