package melnotro.listener

import android.os.SystemClock
import android.view.View

/** A click listener that passes a click on only when a second has gone by since the last one it passed. */
abstract class SingleClickListener : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < STRIDE_MS) return
        lastClick = now
        onSingleClick(view)
    }

    companion object {
        const val STRIDE_MS = 1000L
    }
}
