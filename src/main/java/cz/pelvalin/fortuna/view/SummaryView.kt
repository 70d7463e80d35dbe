package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One label - value row of the ticket detail's footer summary (owner, placement time, source ...).
 * setColors stripes a row: background, label colour, value colour.
 */
class SummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val label = TextView(context)
    private val value = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setLabel(text: CharSequence?) {
        label.text = text
    }

    fun setValue(text: CharSequence?) {
        value.text = text
    }

    fun setColors(backgroundColor: Int, labelColor: Int, valueColor: Int) {
        setBackgroundColor(backgroundColor)
        label.setTextColor(labelColor)
        value.setTextColor(valueColor)
    }
}
