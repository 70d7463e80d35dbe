/*
 * Shows a list of odds as a grid of OddButton children grouped into visual rows. renderOdds grows
 * or shrinks the child list to match the odds, sets each button's text, state, selection and
 * flags, records where each visual row begins in rowStarts, and picks a background per button from
 * its place in the grid. onMeasure turns rowStarts into per-row heights in rowHeights, and
 * onLayout reads both to place the buttons, so rowStarts must stay the same between measure and
 * layout. The click handler is stored so that buttons created later get the same one.
 */
package cz.pelvalin.fortuna.widgets.odds

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import app.styles.StyleableAttributes
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.model.OddsSelectionHolder
import fortuna.core.odds.data.BaseOdd
import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.Top5EventData
import fortuna.core.odds.data.isDisabling
import fortuna.core.odds.data.tipId
import fortuna.core.ticket.data.TicketKind
import fortuna.support.HighlightText
import melnotro.support.IntArrayList
import melnotro.oddsclick.OddsJalvedorHandler
import melnotro.oddsclick.OddButton

class OddButtonMatrix @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.oddsButtonMatrixStyle) : ViewGroup(context, attrs, defStyleAttr), OddsJalvedorHandler<BaseOdd> {

    companion object {
        /**
         * Read once from the first instance's attributes and then reused by every later instance,
         * whatever attrs or style those pass.
         */
        private var sharedStyle: ButtonStyle? = null
    }

    init {
        sharedStyle = sharedStyle ?: run {
            // Indices are positions within StyleableAttributes.OddButtonMatrix, and any attribute
            // left unset falls back to btn_odds_mat_middle. The array is recycled once the style
            // is filled.
            val ta = context.obtainStyledAttributes(attrs, StyleableAttributes.OddButtonMatrix, defStyleAttr, 0)
            ButtonStyle().apply {
                soloSingle = ta.getResourceId(12, R.drawable.btn_odds_mat_middle)
                soloFirst = ta.getResourceId(9, R.drawable.btn_odds_mat_middle)
                soloLast = ta.getResourceId(11, R.drawable.btn_odds_mat_middle)
                soloMiddle = ta.getResourceId(10, R.drawable.btn_odds_mat_middle)
                topFirst = ta.getResourceId(14, R.drawable.btn_odds_mat_middle)
                topLast = ta.getResourceId(15, R.drawable.btn_odds_mat_middle)
                topMiddle = ta.getResourceId(13, R.drawable.btn_odds_mat_middle)
                bottomFirst = ta.getResourceId(1, R.drawable.btn_odds_mat_middle)
                bottomLast = ta.getResourceId(2, R.drawable.btn_odds_mat_middle)
                bottomMiddle = ta.getResourceId(0, R.drawable.btn_odds_mat_middle)
                middleFirst = ta.getResourceId(5, R.drawable.btn_odds_mat_middle)
                middleLast = ta.getResourceId(8, R.drawable.btn_odds_mat_middle)
                middleMiddle = ta.getResourceId(4, R.drawable.btn_odds_mat_middle)
                topSingle = ta.getResourceId(16, R.drawable.btn_odds_mat_middle)
                bottomSingle = ta.getResourceId(3, R.drawable.btn_odds_mat_middle)
                middleSingle = ta.getResourceId(6, R.drawable.btn_odds_mat_middle)
            }.also { ta.recycle() }
        }
    }

    /**
     * Kept so that buttons created later by addButtons get the handler last given to
     * setOnOddClickListener; buttons made before any handler is set get null.
     */
    private var clickHandler: OddClickHandler? = null

    /**
     * Child index where each visual row begins, in increasing order; rebuilt by every renderOdds
     * call.
     */
    private val rowStarts = IntArrayList(9)
    /**
     * Height of each visual row, filled by onMeasure and read by onLayout.
     */
    private val rowHeights = mutableListOf<Int>()

    data class ButtonStyle(
        var soloSingle: Int = 0,
        var topSingle: Int = 0,
        var bottomSingle: Int = 0,
        var middleSingle: Int = 0,
        var soloFirst: Int = 0,
        var soloLast: Int = 0,
        var soloMiddle: Int = 0,
        var middleFirst: Int = 0,
        var middleLast: Int = 0,
        var middleMiddle: Int = 0,
        var topFirst: Int = 0,
        var topLast: Int = 0,
        var topMiddle: Int = 0,
        var bottomFirst: Int = 0,
        var bottomLast: Int = 0,
        var bottomMiddle: Int = 0
    )

    override fun addOdds(odds: List<BaseOdd>?, ticketKind: TicketKind?, paySlip: Boolean, useAlternativeColor: Boolean) {
        // No locale is passed, so LiveOdd names are looked up with an empty locale; there is no
        // hot pick and there are no read-only icons.
        renderOdds(odds, ticketKind, null, null, null, paySlip, useAlternativeColor)
    }

    fun addButtons(count: Int) {
        val context = context

        repeat(count) {
            val btn = OddButton(context)
            btn.setOnClickListener(clickHandler)
            btn.setOnLongClickListener(clickHandler)

            addView(btn)
        }
    }

    fun updateOdds(odds: List<BaseOdd>?, ticketKind: TicketKind?, locale: String, readOnlyIcons: IntArray?, useAlternativeColor: Boolean) {
        renderOdds(odds, ticketKind, locale, null, readOnlyIcons, false, useAlternativeColor)
    }

    fun renderOdds(odds: List<BaseOdd>?, ticketKind: TicketKind?, locale: String?, topOdd: Top5EventData?, readOnlyIcons: IntArray?, paySlip: Boolean, useAlternativeColor: Boolean) {
        // Cleared first, so the empty case below also leaves no rows behind.
        rowStarts.clear()
        // Null or empty odds, or a missing ticket kind, removes every button and hides the view.
        if (odds.isNullOrEmpty() || ticketKind == null) {
            removeAllViews()
            visibility = GONE
            return
        }

        visibility = VISIBLE
        var iconIndex = 0
        val timestamp = System.currentTimeMillis()
        val oldSize = childCount
        val newSize = odds.size

        // Surplus buttons are removed from the end and missing ones are appended, so existing
        // buttons are reused by index.
        if (oldSize > newSize) {
            removeViews(newSize, (oldSize - newSize))
        } else if (newSize != oldSize) {
            addButtons(newSize - oldSize)
        }

        val choiceStorage = OddsSelectionHolder.get(ticketKind)
        // A new row group starts whenever displayRow differs from the previous odd's.
        // markRowStarts trusts displayCount to equal the number of consecutive odds in that row.
        var lastRow = Int.MIN_VALUE
        for (index in 0 until newSize) {
            val btn = getChildAt(index)
            val item = odds[index]
            if (lastRow != item.displayRow) {
                markRowStarts(index, item.displayCount)
                lastRow = item.displayRow
            }
            // A disabling display type forces the value to 0.0, so such an odd is never available.
            // Available means a value of at least 1.01; for example, 1.00 shows no price text.
            val value = if (item.displayType.isDisabling()) 0.0 else item.value
            val available = value >= 1.01
            val readOnly = item.isSupporting || item.isRelated || item.isDisabled || item.displayType.isDisabling()
            var lastAvailableFound = false
            if (available && !readOnly) {
                lastAvailableFound = true
            }

            // Enabled only when the odd is both available and not read-only by any of the four
            // checks above.
            btn.isEnabled = lastAvailableFound

            val name = getOddName(item, locale) ?: ""
            btn.setOdd(item, name, if (available) HighlightText.formatOdd(value, true) else "")

            // Unavailable gives state 3. Available live odds in state 1 or 2 animate, given the
            // milliseconds since updateTimestamp, or 0 when the timestamp is unset. Any other
            // available odd gets 6 when read-only and 0 otherwise.
            if (item is LiveOdd) {
                if (available) {
                    if (item.state == 1 || item.state == 2) {
                        btn.animateState(item.state, if (item.updateTimestamp != 0L) timestamp - item.updateTimestamp else 0L)
                    } else {
                        btn.setState(if (readOnly) 6 else 0)
                    }
                } else {
                    btn.setState(3)
                }
            } else {
                if (available) {
                    btn.setState(if (readOnly) 6 else 0)
                } else {
                    btn.setState(3)
                }
            }

            // The readOnly flag overrides the state chosen above with 5. Icons are handed out in
            // order to read-only odds only, and read-only odds beyond the array's length get none.
            if (item.readOnly) {
                btn.setState(5)

                if (readOnlyIcons != null) {
                    if (iconIndex < readOnlyIcons.size) {
                        btn.setReadOnlyIcon(readOnlyIcons[iconIndex++])
                    }
                }
            }

            // The index is passed only for pay slips, and -1 otherwise.
            btn.setPosition(if (paySlip) index else -1, newSize)
            btn.setAlternativeSelectedColor(useAlternativeColor)

            btn.setHotpick(topOdd != null && topOdd.tipId == item.id)
            // Selected when the holder for this ticket kind maps the odd's tipId to that same
            // tipId. Odds without a tipId stay unselected.
            val rowSelectedId = item.tipId?.let {
                choiceStorage.get(it)
            }
            btn.isSelected = rowSelectedId != null && rowSelectedId == item.tipId
        }

        // Backgrounds depend on the rowStarts just built, and layout has to run again because the
        // row split can change.
        applyBackgrounds()
        requestLayout()
    }

    /**
     * Narrows the return type. Any child that is not an OddButton makes this throw
     * ClassCastException.
     */
    override fun getChildAt(index: Int): OddButton {
        return super.getChildAt(index) as OddButton
    }

    /**
     * Picks a drawable by row kind (only row, top, bottom or middle) and column kind (single,
     * first, last or middle). For example, row 1 of 3 rows at pos 0 of size 3 gives middleFirst,
     * and a lone row of two gives soloFirst then soloLast.
     */
    fun getBackgroundResource(pos: Int, size: Int, row: Int, rowsCount: Int): Int {
        // Returns 0 if no shared style has been loaded.
        val ss = sharedStyle ?: return 0
        return if (row == 0) {
            if (rowsCount > 1) {
                when {
                    size == 1 -> ss.topSingle
                    pos == 0 -> ss.topFirst
                    pos + 1 == size -> ss.topLast
                    else -> ss.topMiddle
                }
            } else {
                when {
                    size == 1 -> ss.soloSingle
                    pos == 0 -> ss.soloFirst
                    pos + 1 == size -> ss.soloLast
                    else -> ss.soloMiddle
                }
            }
        } else if (row + 1 == rowsCount) {
            when {
                size == 1 -> ss.bottomSingle
                pos == 0 -> ss.bottomFirst
                pos + 1 == size -> ss.bottomLast
                else -> ss.bottomMiddle
            }
        } else {
            when {
                size == 1 -> ss.middleSingle
                pos == 0 -> ss.middleFirst
                pos + 1 == size -> ss.middleLast
                else -> ss.middleMiddle
            }
        }
    }

    fun getOddName(odd: BaseOdd, locale: String?): String? {
        return when (odd) {
            is Odd -> odd.nameOdds
            is LiveOdd -> odd.getName(locale ?: "")
            else -> null
        }
    }

    fun applyBackgrounds() {
        val starts = rowStarts.toArray()
        var stx = 0
        val etx = starts.size
        val cnt = childCount

        // Each row runs from its start up to the next row's start, and the last row runs up to
        // childCount. stx walks the children in order, which assumes the first start is 0.
        for (row in 0 until etx) {
            val rowEnd = if (row + 1 < etx) starts[row + 1] else cnt
            val n = rowEnd - starts[row]
            for (k in 0 until n) {
                getChildAt(stx++).setBackgroundResource(getBackgroundResource(k, n, row, etx))
            }
        }
    }

    // Splits a display row of more than three odds into visual rows of three or two buttons.
    fun markRowStarts(newRowStart: Int, rowSize: Int) {
        rowStarts.add(newRowStart)
        // Three or fewer odds stay one row. Worked splits: 4 gives 2+2, 5 gives 3+2, 6 gives 3+3,
        // 7 gives 3+2+2, 8 gives 2+2+2+2, 11 gives 3+3+3+2 and 13 gives 3+3+3+2+2.
        if (rowSize > 3) {
            val q3 = rowSize % 3
            val q2 = rowSize % 2
            val qDiv = rowSize / 3
            // A count divisible by 3 gives rows of three. Any other even count gives rows of two.
            if (q3 == 0 || q2 == 0) {
                val div = if (q3 == 0) 3 else 2
                val cnt = rowSize / div
                for (i in 1 until cnt) {
                    rowStarts.add(newRowStart + i * div)
                }

            } else {
                // Rows of three, with the remainder placed in rows of two. Remainder 1 gives up
                // one row of three so that four odds become 2+2, and remainder 2 adds one final
                // row of two.
                val cnt = if (q3 == 1) qDiv - 1 else qDiv
                for (i in 1 until cnt) {
                    rowStarts.add(newRowStart + i * 3)
                }
                rowStarts.add(newRowStart + cnt * 3)
                if (q3 == 1) {
                    rowStarts.add(newRowStart + cnt * 3 + 2)
                }
            }
        }
    }

    override fun onLayout(change: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val cnt = childCount
        // There is nothing to place without children.
        if (cnt == 0) return

        val sumWidth = right - left - paddingLeft - paddingRight
        val starts = rowStarts.toArray()
        val rows = starts.size
        var stx = 0
        var y = paddingTop
        var x = paddingLeft
        var vPos: Int
        for (row in 0 until rows) {
            val rowEnd = if (row + 1 < rows) starts[row + 1] else cnt
            val n = rowEnd - starts[row]
            // The width is split by integer division, and the last column ends at the right
            // padding so it takes the remainder: 301 pixels over 3 buttons gives widths of 100,
            // 100 and 101.
            val btnWidth = (sumWidth / n).toFloat()
            // Row heights come from onMeasure, which must have seen the same rowStarts. The last
            // row stretches to the view's height less paddingBottom.
            vPos = if (row + 1 < rows) y + rowHeights[row] else bottom - top - paddingBottom
            for (k in 0 until n) {
                val colRight = if (k < n - 1) (x + btnWidth).toInt() else paddingLeft + sumWidth
                getChildAt(stx++).layout(x, y, colRight, vPos)
                x = colRight
            }
            x = paddingLeft
            y = vPos
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        val starts = rowStarts.toArray()

        var h = 0
        var rowIdx = 0
        var max = 0
        var stx = 0
        rowHeights.clear()
        for (hi in children) {
            // Moves to the next row when the child index reaches the next row's start, storing the
            // finished row's tallest minimumHeight.
            if (rowIdx < starts.size - 1 && starts[rowIdx + 1] <= stx) {
                rowIdx++
                rowHeights.add(max)
                max = 0
            }
            // A row's height is the largest minimumHeight among its buttons; the children are not
            // measured themselves.
            max = Math.max(max, hi.minimumHeight)
            stx++
        }
        // The last row's height is added after the loop. With no row starts, all children count as
        // one row.
        rowHeights.add(max)
        h = rowHeights.sum() + paddingTop + paddingBottom

        setMeasuredDimension(
                resolveSize(paddingLeft + paddingRight + count * 100, widthMeasureSpec),
                resolveSize(h, heightMeasureSpec)
        )
    }

    override fun setOnOddClickListener(handler: OddClickHandler) {
        var i = 0

        val n = childCount

        // Existing buttons get the handler now, and buttons added later get it through
        // clickHandler.
        while (i < n) {
            getChildAt(i).let {
                it.setOnClickListener(handler)
                it.setOnLongClickListener(handler)
            }

            i++
        }

        clickHandler = handler
    }
}
