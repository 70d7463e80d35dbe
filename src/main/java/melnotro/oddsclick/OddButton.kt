package melnotro.oddsclick

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.cz.R
import fortuna.core.odds.data.BaseOdd

/**
 * One odd of a bar or matrix: its name over its value, the odd itself kept as the view's tag for
 * the click handler. States: 0 open, 1 value rose, 2 value fell, 3 unavailable (no value),
 * 5 read-only, 6 disabled by a related odd.
 */
class OddButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }
    private val previousValue = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = GONE
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }
    private val value = TextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
        setTypeface(typeface, Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    private var state = 0
    private var alternativeSelectedColor = false
    private val resetState = Runnable { setState(0) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        minimumHeight = resources.getDimensionPixelSize(R.dimen.odd_button_min_height)
        addView(label)
        addView(previousValue)
        addView(value)
        applyColors()
    }

    fun setOdd(odd: BaseOdd, labelText: String, valueText: String) {
        tag = odd
        label.text = labelText
        previousValue.visibility = GONE
        value.text = valueText
        value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /** A live odd whose value changed: the earlier value is shown beside the current one. */
    fun setOddWithPreviousValue(odd: BaseOdd, valueHighlightText: String, currentValueText: String, labelText: String) {
        setOdd(odd, labelText, currentValueText)
        previousValue.text = valueHighlightText
        previousValue.visibility = if (valueHighlightText.isEmpty()) GONE else VISIBLE
    }

    fun setState(state: Int) {
        removeCallbacks(resetState)
        this.state = state
        alpha = if (state == 3 || state == 6) DISABLED_ALPHA else 1f
        applyColors()
    }

    /** Shows a rise (1) or fall (2) until UPDATE_HIGHLIGHT_MS after the update, elapsed ms ago. */
    fun animateState(state: Int, elapsed: Long) {
        setState(state)
        val remaining = UPDATE_HIGHLIGHT_MS - elapsed
        if (remaining > 0) postDelayed(resetState, remaining) else setState(0)
    }

    /** A read-only odd shows the icon in place of its value. */
    fun setReadOnlyIcon(icon: Int) {
        value.text = ""
        value.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /** position -1: no row animation; otherwise the button fades in after the ones before it. */
    fun setPosition(position: Int, count: Int) {
        animate().cancel()
        if (position < 0 || count <= 0) {
            alpha = if (state == 3 || state == 6) DISABLED_ALPHA else 1f
            return
        }
        val target = if (state == 3 || state == 6) DISABLED_ALPHA else 1f
        alpha = 0f
        animate().alpha(target).setStartDelay(position * ROW_ANIMATION_STEP_MS).setDuration(ROW_ANIMATION_MS).start()
    }

    fun setAlternativeSelectedColor(alternative: Boolean) {
        alternativeSelectedColor = alternative
        applyColors()
    }

    /** A hot pick (the top event's tip) is marked through the activated state of the background. */
    fun setHotpick(hotpick: Boolean) {
        isActivated = hotpick
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        applyColors()
    }

    private fun applyColors() {
        val text = ContextCompat.getColor(
            context,
            when {
                isSelected && alternativeSelectedColor -> R.color.odd_button_text_selected_alt
                isSelected -> R.color.odd_button_text_selected
                else -> R.color.odd_button_text
            },
        )
        label.setTextColor(text)
        previousValue.setTextColor(text)
        value.setTextColor(
            when (state) {
                1 -> ContextCompat.getColor(context, R.color.odd_button_rise)
                2 -> ContextCompat.getColor(context, R.color.odd_button_fall)
                else -> text
            },
        )
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
        const val UPDATE_HIGHLIGHT_MS = 3000L
        const val ROW_ANIMATION_STEP_MS = 50L
        const val ROW_ANIMATION_MS = 200L
    }
}
