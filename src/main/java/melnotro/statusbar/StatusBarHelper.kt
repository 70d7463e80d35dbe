package melnotro.statusbar

import android.view.Window

/** Paints the status bar of [window] in [color] (a screen's brand colour). */
fun setStatusBarColor(window: Window, color: Int) {
    window.statusBarColor = color
}

/** The same for callers that go through the helper object. */
object StatusBarHelper {
    fun setStatusBarColor(window: Window, color: Int) = melnotro.statusbar.setStatusBarColor(window, color)
}
