/*
 * Exposes whether the soft keyboard looks open as Compose state, recomputed on every global layout
 * pass of the current view. The listener is added when the effect starts and removed through
 * KeyboardListenerDisposable when it leaves composition or the view changes. The state stays false
 * until the first callback.
 */
package fortuna.core.compose.ui

import android.graphics.Rect
import android.view.ViewTreeObserver

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
fun rememberKeyboardAsState(): State<Boolean> {
    val keyboardVisible = remember { mutableStateOf(false) }
    val view = LocalView.current
    DisposableEffect(view) {
        val listener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                view.getWindowVisibleDisplayFrame(rect)
                val screenHeight = view.rootView.height
                // This is the part of the root view below the visible frame, e.g. root 2000 px
                // with bottom 1200 gives 800, which is above 300.
                val keypadHeight = screenHeight - rect.bottom
                // The keyboard counts as open once it covers more than 15% of the root view.
                keyboardVisible.value = keypadHeight > screenHeight * 0.15
            }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        KeyboardListenerDisposable(view, listener)
    }
    return keyboardVisible
}
