/*
 * Makes ClickableSpans in a TextView respond to touches by mapping the touch point to a character
 * offset and firing the span when the finger is released. Down and up events that land over a span
 * are reported as handled. All other events, and touches that miss a span, are left to the view.
 */
package fortuna.feature.forum.ui

import android.text.Layout
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

internal class LinkTouchListener(private val textView: TextView) : View.OnTouchListener {
    override fun onTouch(
        @Suppress("UNUSED_PARAMETER") v: View,
        event: MotionEvent,
    ): Boolean {
        var isHandled = false
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll; for example, x 50 with 16 left padding and no scroll gives 34.
            val x: Float = event.x - textView.totalPaddingLeft + textView.scrollX
            val y: Float = event.y - textView.totalPaddingTop + textView.scrollY

            val layout: Layout = textView.layout
            val line: Int = layout.getLineForVertical(y.toInt())
            val offset: Int = layout.getOffsetForHorizontal(line, x)

            // A new Spannable is built from the current text on every touch, and spans are looked
            // up at that single offset.
            val spans = Spannable.Factory
                .getInstance()
                .newSpannable(textView.text)
                .getSpans(
                    offset, offset,
                    ClickableSpan::class.java,
                )

            // Only touches on the text of the line itself count as link touches
            if (spans.isNotEmpty() && x < layout.getLineWidth(line)) {
                if (event.action == MotionEvent.ACTION_UP) {
                    // When several spans overlap the offset, only the first one returned is
                    // clicked.
                    spans[0].onClick(textView)
                }
                isHandled = true
            }
        }
        return isHandled
    }
}
