/*
 * Shows a row of up to five odds buttons that share the bar's width equally. updateOdds puts each
 * odd into the next free button, setting its text, enabled state, selection and numbered state. It
 * then hides the unused buttons and stores how many are shown in visibleCount. onMeasure, onLayout
 * and updateBackgrounds all read visibleCount, so they size, place and restyle only the buttons
 * updateOdds filled. The five buttons are made once in init and kept in the buttons array, which
 * every update reuses.
 */
package cz.pelvalin.fortuna.widgets.odds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.withStyledAttributes
import androidx.core.view.children
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.model.OddsSelectionHolder
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.Top5EventData
import fortuna.core.odds.data.isDisabling
import fortuna.core.odds.data.tipId
import fortuna.core.ticket.data.TicketKind
import melnotro.oddsclick.OddsJalvedorHandler
import melnotro.oddsclick.OddButton
import app.styles.StyleableAttributes
import fortuna.support.HighlightText

class OddButtonBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.oddsButtonBarStyle
) : ViewGroup(context, attrs, defStyleAttr), OddsJalvedorHandler<Odd> {

    override fun addOdds(odds: List<Odd>?, ticketKind: TicketKind?, enableRowAnimation: Boolean, changeCheckedToAltColor: Boolean) {
        // Runs the same update with no top-5 data and not in live mode, so no hotpick and no
        // previous-value text are shown.
        updateOdds(odds, ticketKind, null, enableRowAnimation, changeCheckedToAltColor, false)
    }

    companion object {
        private const val MAX_ITEMS = 5
    }

    /**
     * Drawable ids are read from styled attributes in initButtons, and backgroundFor picks one of
     * them for each button by its position.
     */
    private var singleBackground: Int = 0
    private var middleBackground: Int = 0
    private var firstBackground: Int = 0
    private var lastBackground: Int = 0
    /**
     * Number of buttons currently shown; it is 0 after empty input.
     */
    private var visibleCount = 0

    /**
     * A button stays in this array even after its view is removed from the group, and the other
     * methods reach buttons through this array, not through children.
     */
    private val buttons = arrayOfNulls<OddButton>(MAX_ITEMS)


    init {
        initButtons(context, attrs, defStyleAttr)
    }

    fun updateOdds(odds: List<Odd>?, ticketKind: TicketKind?, top5EventData: Top5EventData?, enableRowAnimation: Boolean, changeCheckedToAltColor: Boolean, isLiveOdds: Boolean) {
        // Empty or missing input hides the whole bar and zeroes visibleCount, so onLayout and
        // onMeasure then skip the children.
        if (odds.isNullOrEmpty() || ticketKind == null) {
            visibleCount = 0
            visibility = GONE
            return
        }

        visibility = VISIBLE

        val oddsSelectionHolder = OddsSelectionHolder.get(ticketKind)
        // max starts as the odds count and drops by one for each read-only odd, so it ends as the
        // number of buttons really used, before the cap of five.
        var max = odds.size
        // i walks the odds and j points at the next free button; j moves on only for odds that are
        // not read-only.
        var i = 0
        var j = 0

        while (i < odds.size) {
            if (j >= MAX_ITEMS) {
                break
            } else {
                val odd = odds[i]
                // An odd whose tipId is null gets a null selectedTip, so it can never show as
                // selected.
                val selectedTip = odd.tipId?.let { oddsSelectionHolder.get(it) }
                val button: OddButton? = buttons[j]

                button?.visibility = VISIBLE

                val disabledWithRelated = odd.isSupporting || odd.isDisabled || odd.isRelated || odd.displayType.isDisabling()

                // A disabling display type forces 0.0, so the odd falls into the no-value branch
                // below.
                val toDisplay = if (odd.displayType.isDisabling()) 0.0 else odd.value

                // Values under 1.01, including that forced 0.0, get empty value text, are disabled
                // and get state 3.
                if (toDisplay >= 1.01) {
                    if (isLiveOdds) {
                        // The previous value is shown only when it is above 1.01; otherwise the
                        // text is empty.
                        val lastValueText = if (odd.previousValue > 1.01) (HighlightText.Format.format(odd.previousValue, stripDecimalZeros = true)) else ""

                        button?.setOddWithPreviousValue(odd,
                            valueHighlightText = lastValueText,
                            currentValueText = HighlightText.Format.format(toDisplay, stripDecimalZeros = true),
                            labelText = odd.nameOdds ?: "")
                    } else {
                        button?.setOdd(odd, odd.nameOdds ?: "", HighlightText.Format.format(display = toDisplay, stripDecimalZeros = true))
                    }

                    // A valid value still disables the button if the odd is supporting, disabled,
                    // related or of a disabling type, giving state 6 instead of 0.
                    button?.isEnabled = !disabledWithRelated
                    if (disabledWithRelated) button?.setState(6) else button?.setState(0)
                } else {
                    button?.setOdd(odd, odd.nameOdds ?: "", "")
                    button?.isEnabled = false
                    button?.setState(3)
                }

                // A read-only odd sets state 5 on the current button but does not advance j, so
                // the next odd writes over the same button. Example: with three odds where the
                // third is read-only, j reaches 2 and max drops to 2, so buttons 0 and 1 are shown
                // and button 2 is hidden.
                if (odd.readOnly) {
                    button?.setState(5)
                    max--
                } else {
                    button?.isSelected = selectedTip != null && selectedTip == odd.tipId && !odd.isDisabled
                    button?.setAlternativeSelectedColor(changeCheckedToAltColor)
                    // Marks as hotpick the button whose odd id equals the top-5 tip id.
                    button?.setHotpick(top5EventData?.tipId == odd.id)
                    j++
                    if (j >= max) break
                }
            }
            i++
        }

        // Example: with seven odds and none read-only, the loop stops at j = 5 and max goes from 7
        // to 5.
        if (max > MAX_ITEMS) max = MAX_ITEMS
        for (k in 0 until max) {
            buttons[k]?.setBackgroundResource(backgroundFor(k, max))
            // Passes position k when row animation is on, or -1 when it is off, together with the
            // row length.
            buttons[k]?.setPosition(if (enableRowAnimation) k else -1, max)
        }

        for (l in max until MAX_ITEMS) {
            buttons[l]?.visibility = GONE
        }

        visibleCount = max
    }

    override fun getChildAt(index: Int): OddButton {
        // The cast throws ClassCastException if a child is not an OddButton; initButtons adds only
        // OddButtons.
        return super.getChildAt(index) as OddButton
    }


    private fun initButtons(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Each of the four ids is read by its styleable index and falls back to
        // btn_odds_row_middle when the attribute is absent.
        context.withStyledAttributes(attrs, StyleableAttributes.OddButtonBar, defStyleAttr, 0) {
            singleBackground = getResourceId(4, R.drawable.btn_odds_row_middle)
            middleBackground = getResourceId(0, R.drawable.btn_odds_row_middle)
            firstBackground = getResourceId(1, R.drawable.btn_odds_row_middle)
            lastBackground = getResourceId(3, R.drawable.btn_odds_row_middle)
        }

        for (index in 0 until MAX_ITEMS) {
            OddButton(context).let { oddButton ->
                buttons[index] = oddButton
                // Buttons are inserted at the same index they have in the array, so child i is
                // buttons[i].
                addView(oddButton, index)
            }
        }
    }

    /**
     * After a removal, reapplies backgrounds to the first visibleCount buttons in the array.
     */
    private fun updateBackgrounds() {
        for (i in 0 until visibleCount) {
            buttons[(i)]?.setBackgroundResource(backgroundFor(i, visibleCount))
        }
    }

    /**
     * Example: with a length of 3 the buttons get first, middle and last; with a length of 1 the
     * single button gets singleBackground.
     */
    private fun backgroundFor(index: Int, dataLength: Int): Int {
        return when {
            dataLength == 1 -> singleBackground
            index == 0 -> firstBackground
            index == dataLength - 1 -> lastBackground
            else -> middleBackground
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = visibleCount
        if (count <= 0) return

        // The remainder of the integer division goes to the last column: an inner width of 302
        // over 3 buttons gives 100, 100 and 102.
        val columnWidth = (r - l - paddingLeft - paddingRight) / count
        val top = paddingTop
        val bottom = b - t - paddingBottom
        var left = paddingLeft
        var right = 0

        for (i in 0 until count) {
            right = if (i == count - 1) {
                r - l - paddingRight
            } else {
                left + columnWidth
            }
            buttons[i]?.layout(left, top, right, bottom)
            left = right
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val buttonWidth = 100
        // Height comes from the tallest minimum height among the children, or 0 when there are
        // none.
        val maxHeight = children.maxOfOrNull { it.minimumHeight } ?: 0

        // The wanted width is 100 per child plus padding, resolved against the parent's spec.
        setMeasuredDimension(resolveSize(childCount * buttonWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec))

        // Visible buttons are measured to the same columns that onLayout gives them.
        val count = visibleCount
        if (count > 0) {
            val innerWidth = measuredWidth - paddingLeft - paddingRight
            val columnWidth = innerWidth / count
            val childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                (measuredHeight - paddingTop - paddingBottom).coerceAtLeast(0), View.MeasureSpec.EXACTLY)
            for (i in 0 until count) {
                // As in onLayout, the last column takes the remainder so the columns fill the
                // inner width exactly.
                val width = if (i == count - 1) innerWidth - columnWidth * (count - 1) else columnWidth
                buttons[i]?.measure(View.MeasureSpec.makeMeasureSpec(width.coerceAtLeast(0), View.MeasureSpec.EXACTLY), childHeightSpec)
            }
        }
    }

    /**
     * Each removal override below calls updateBackgrounds after the superclass removal.
     */
    override fun removeDetachedView(child: View, animate: Boolean) {
        super.removeDetachedView(child, animate)
        updateBackgrounds()
    }

    override fun removeView(view: View) {
        super.removeView(view)
        updateBackgrounds()
    }

    override fun removeViewAt(index: Int) {
        super.removeViewAt(index)
        updateBackgrounds()
    }

    override fun removeViewInLayout(view: View) {
        super.removeViewInLayout(view)
        updateBackgrounds()
    }

    override fun removeViews(start: Int, count: Int) {
        super.removeViews(start, count)
        updateBackgrounds()
    }

    override fun removeViewsInLayout(start: Int, count: Int) {
        super.removeViewsInLayout(start, count)
        updateBackgrounds()
    }

    override fun setOnOddClickListener(onClickListener: OddClickHandler) {
        // Every button, hidden ones included, gets the same handler for both click and long click.
        buttons.forEach { oddButton ->
            oddButton?.setOnClickListener(onClickListener)
            oddButton?.setOnLongClickListener(onClickListener)
        }
    }
}
