/*
 * Detaches a global-layout listener from a view's tree observer when the owning Compose effect is
 * disposed, so its callbacks stop.
 */
package fortuna.core.compose.ui

import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult

class KeyboardListenerDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
