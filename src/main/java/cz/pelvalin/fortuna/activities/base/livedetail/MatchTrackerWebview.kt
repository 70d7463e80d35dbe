package cz.pelvalin.fortuna.activities.base.livedetail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import kotlin.math.abs

/**
 * Web view that handles swipe gestures itself and decides
 * when its parent view may intercept the touch events.
 */
class MatchTrackerWebview(context: Context, attrs: AttributeSet) : WebView(context, attrs), KoinComponent {

    private val ufcHtmlGenerator by inject<UfcHtmlGenerator>()

    /**
     * Starts true, so the parent cannot intercept until this is cleared.
     */
    var parentTouchDisabled = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The web view still handles the event itself; its result is ignored because this method
        // always returns true.
        super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // When a touch starts, the parent may not intercept it while parent touch is disabled
                this.parent.requestDisallowInterceptTouchEvent(parentTouchDisabled)
            }

            MotionEvent.ACTION_MOVE -> {
                // Compare against the most recent historical sample.
                val position = ev.historySize - 1
                // historySize is 0 when the event carries no batched samples; the earlier
                // intercept decision then stands.
                if (position >= 0) {
                    // Check if the user's movement was more horizontal or more vertical,
                    // and request the parent to disallow the interception and handling of
                    // the motion events if the scroll was more vertical (or equal in both axes)
                    // or parent touch is disabled.
                    val dx = abs(ev.x - ev.getHistoricalX(position))
                    val dy = abs(ev.y - ev.getHistoricalY(position))

                    // Example: dx 10, dy 4 lets the parent intercept only when parentTouchDisabled
                    // is false.
                    this.parent.requestDisallowInterceptTouchEvent(dx <= dy || parentTouchDisabled)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Whenever we receive up action, the parent is allowed to intercept again
                this.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning true for every action keeps later MOVE and UP events coming to this view, so
        // the parent decision can change mid-gesture.
        return true
    }

    companion object
}
