/*
 * Reports dropdown opening and closing to one listener: performClick marks the spinner as waiting
 * and reports opening, and the next gain of window focus while waiting reports closing.
 */
package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class ListenableSpinner(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs) {

    interface OnSpinnerEventsListener {
        fun onSpinnerOpened()

        fun onSpinnerClosed()
    }

    private var awaitingFocus: Boolean = false

    private var listener: OnSpinnerEventsListener? = null

    /**
     * Clears the waiting flag first, so a later focus gain does not report the close a second
     * time.
     */
    fun notifyClosed() {
        awaitingFocus = false
        listener?.onSpinnerClosed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && awaitingFocus) notifyClosed()
    }

    override fun performClick(): Boolean {
        awaitingFocus = true
        listener?.onSpinnerOpened()
        return super.performClick()
    }

    fun setSpinnerEventsListener(onSpinnerEventsListener: OnSpinnerEventsListener) {
        listener = onSpinnerEventsListener
    }
}
