/*
 * One show runnable is shared by every call, so removing it cancels any show still pending.
 */
package melnotro.widget

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar

/**
 * Shows [progressBar] only when loading lasts longer than [delayMs]; hiding cancels a pending show.
 */
class DelayedProgressBar(private val progressBar: ContentLoadingProgressBar, private val delayMs: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private val show = Runnable { progressBar.visibility = View.VISIBLE }

    fun setVisible(visible: Boolean) {
        // Clearing first makes repeated true calls restart the delay: true at 0 ms and again at
        // 300 ms, with delayMs 500, shows the bar at 800 ms.
        handler.removeCallbacks(show)
        if (visible) handler.postDelayed(show, delayMs) else progressBar.visibility = View.GONE
    }

    fun setColor(color: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }
}
