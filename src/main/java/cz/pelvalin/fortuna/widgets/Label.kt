/*
 * Draws one line of text with up to four optional compound drawables around it, reading its setup
 * from styled attributes at construction. onMeasure measures the text width first, then runs one
 * of two measure paths. onLayout runs the matching layout path, which works out the text origin,
 * the baseline, the ellipsized display string and the drawable bounds, and onDraw only paints
 * those cached values. The snap bit in drawableFlags picks the pair: edge mode pins the drawables
 * inside the padding box, while snap mode keeps them beside the text and moves the whole group by
 * gravity. Font metrics are cached in -1-sentinel fields that are reset whenever the size or
 * typeface changes.
 */
package cz.pelvalin.fortuna.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import cz.pelvalin.fortuna.cz.R
import java.util.Locale

@SuppressLint("ShiftFlags")
open class Label @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.labelStyle) : View(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Bit 0 holds the layout mode and is kept apart from the visibility bits, so each property
         * can mask its own part of drawableFlags.
         */
        private const val DRAWABLE_SNAP = 0x1
        private const val DRAWABLE_ALWAYS_BOTTOM = 0x10
        private const val DRAWABLE_ALWAYS_RIGHT = 0x20
        private const val DRAWABLE_ALWAYS_TOP = 0x40
        private const val DRAWABLE_ALWAYS_LEFT = 0x80
        private const val DRAWABLE_MIRROR_VERTICAL = 0x100
        /**
         * Covers the four side bits plus the mirror bit 0x100, but not the snap bit.
         */
        private const val DRAWABLE_ALWAYS_ALL = 0x1f0
    }

    /**
     * Holds the size, typeface, color, alignment, fake bold and skew that measuring, layout and
     * drawing all read.
     */
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Resolved on first use and reused afterwards. On API 24 and later it takes the first
     * configured locale, falling back to English when the list is empty.
     */
    private val primaryLocale by lazy {
        if (Build.VERSION.SDK_INT >= 24)
            context.resources.configuration.locales.let { if (it.size() > 0) it.get(0) else Locale.ENGLISH }
        else
            context.resources.configuration.locale
    }

    private val textBounds = Rect(0, 0, 0, 0)
    /**
     * Stays -1 until the first layout, which getBaseline reports as is.
     */
    private var baseline = -1
    private var textWidth = 0
    /**
     * -1 means not yet computed; measuredFontHeight and measuredFontTop fill these lazily.
     */
    private var fontHeight = -1
    private var fontTop = -1
    /**
     * The x passed to drawText. Its meaning follows paint.textAlign: the left edge, the right edge
     * or the centre of the text.
     */
    private var textX = 0
    /**
     * Packs the snap bit and the visibility/mirror bits. The two properties below each rewrite
     * only their own mask.
     */
    private var drawableFlags = 0
    /**
     * Slots are left, top, right, bottom (indices 0 to 3) everywhere in this class. The array is
     * null when all four are null.
     */
    var compoundDrawables: Array<Drawable?>? = null
        private set
    /**
     * Caps and ellipsis are applied in layout, not in the text setter, so onDraw always paints
     * what the last layout produced.
     */
    private var displayText: String? = null
    /**
     * Start and end drawables, kept so they can be placed again once the layout direction resolves.
     */
    private var relativeDrawables: Array<Drawable?>? = null

    /**
     * Ellipsizing happens in layout against the available width, so a change needs a new layout,
     * not just a redraw.
     */
    var ellipsize: TextUtils.TruncateAt? = null
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }
    /**
     * Caps change the measured width, so the setter asks for both measure and draw.
     */
    var textAllCaps = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }
    var compoundDrawablePadding = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }
    /**
     * Only a changed value triggers layout. Setting the same string again costs nothing.
     */
    var text: String? = null
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }
    /**
     * Only pushes the color to the paint through updateTextColor, since color does not affect size
     * or placement.
     */
    var textColor: ColorStateList = ColorStateList.valueOf(0x8A000000.toInt())
        set(value) {
            if (value != field) {
                field = value
                updateTextColor()
            }
        }
    var gravity: Int = 0
        @SuppressLint("RtlHardcoded") // Relative gravity is resolved manually against the layout direction
        set(value) {
            if (field != value) {
                field = value
                val directional = (value and Gravity.RELATIVE_LAYOUT_DIRECTION) != 0
                val horizontal = value and Gravity.HORIZONTAL_GRAVITY_MASK
                // LEFT (0x03) and RIGHT (0x05) both contain the CENTER_HORIZONTAL bit (0x01), so
                // centre must be tested last or every side gravity would centre. When the relative
                // bit is set (START/END), alignment flips in RTL, using the layout direction at
                // the moment gravity is set and again whenever the direction is resolved.
                paint.textAlign = when {
                    (horizontal and Gravity.RIGHT) == Gravity.RIGHT -> if (directional && isRtl) Paint.Align.LEFT else Paint.Align.RIGHT
                    (horizontal and Gravity.LEFT) == Gravity.LEFT -> if (directional && isRtl) Paint.Align.RIGHT else Paint.Align.LEFT
                    (horizontal and Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL -> Paint.Align.CENTER
                    else -> Paint.Align.LEFT
                }
                requestLayout()
                invalidate()
            }
        }

    /**
     * Display mode for compound drawables.
     * Flags contains the display mode in a bit mask:
     * - 0x10 - draw the bottom drawable
     * - 0x20 - draw the right drawable
     * - 0x40 - draw the top drawable
     * - 0x80 - draw the left drawable
     * - 0x100 - swap the left and right flags in RTL layouts
     */
    var compoundDrawableVisibility: Int
        get() = drawableFlags and DRAWABLE_ALWAYS_ALL
        set(value) {
            // Bits outside the visibility mask are dropped, so the snap bit cannot be changed
            // here. Example: with snap set (0x1), setting 0x30 gives flags 0x31, which draws the
            // bottom and right drawables.
            val clean = value and DRAWABLE_ALWAYS_ALL
            if ((drawableFlags and DRAWABLE_ALWAYS_ALL) != clean) {
                drawableFlags = drawableFlags and DRAWABLE_ALWAYS_ALL.inv() or clean
                invalidate()
            }
        }

    /**
     * Drawable layout mode: 0 places the drawables at the view edges, 1 keeps them next to the text
     */
    var drawableSnap: Int
        get() = drawableFlags and DRAWABLE_SNAP
        set(snap) {
            // Any odd value turns snap on and any even value turns it off. Because the mode
            // changes the geometry, a layout is requested.
            val clean = snap and DRAWABLE_SNAP
            if ((drawableFlags and DRAWABLE_SNAP) != clean) {
                drawableFlags = drawableFlags and DRAWABLE_SNAP.inv() or clean
                requestLayout()
                invalidate()
            }
        }

    /**
     * Scale factor to be applied to text as it's drawn
     */
    var textScaleX: Float
        get() = paint.textScaleX
        set(value) {
            if (paint.textScaleX != value) {
                // Font metric caches are not reset here; only the measured width changes through
                // layout.
                paint.textScaleX = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * Text size, set in sp units
     */
    var textSize: Float
        get() = paint.textSize // Returns raw value
        set(sizeSp) = setRealSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics)) // Input value is processed through conversion

    /**
     * Font typeface configurable from styles
     */
    var typeface: Typeface?
        get() = paint.typeface
        set(value) {
            if (paint.typeface != value) {
                paint.typeface = value
                requestLayout()
                invalidate()

                // The metrics depend on the typeface, so the caches are cleared and
                // measuredFontHeight recomputes them on next use.
                fontHeight = -1
                fontTop = -1
            }
        }

    init {
        // Runs after all property initializers, so the setters it calls see the default paint and
        // fields.
        initAttributes(attrs, defStyleAttr, R.style.Label)
    }

    /**
     * Takes pixels directly. The sp setter and setTextSize both convert to pixels first, then
     * clear the metric caches on a real change.
     */
    private fun setRealSize(sizePx: Float) = paint.let {
        if (it.textSize != sizePx) {
            it.textSize = sizePx
            fontHeight = -1
            fontTop = -1
            requestLayout()
            invalidate()
        }
    }

    fun setTextSize(unit: Int, size: Float) {
        // Example: with a unit of TypedValue.COMPLEX_UNIT_DIP, size 10 and a density of 2, the
        // paint gets 20 px.
        setRealSize(TypedValue.applyDimension(unit, size, resources.displayMetrics))
    }

    fun setText(resId: Int) {
        // Goes through the text setter, so an identical string causes no relayout.
        text = context.getString(resId)
    }

    fun setTextColor(color: Int) {
        textColor = ColorStateList.valueOf(color)
    }

    /**
     * Moves the drawable so it is centred between start and end, with its top at the given y.
     * Example: start 0, end 100 and width 24 give left (100-24)/2 = 38.
     */
    private fun centerDrawableHorizontally(drawable: Drawable?, top: Int, start: Int, end: Int) =
        drawable?.bounds?.offsetTo((start + end - drawable.intrinsicWidth) shr 1, top)

    /**
     * Vertical counterpart. Example: top 0, bottom 50 and height 20 give y 15, with shr 1 rounding
     * halves down.
     */
    private fun centerDrawableVertically(drawable: Drawable?, left: Int, top: Int, bottom: Int) =
        drawable?.bounds?.offsetTo(left, (top + bottom - drawable.intrinsicHeight) shr 1)

    /**
     * Edge mode: drawables sit against the padding box, and the text gets the space left between
     * them.
     */
    private fun layoutText(left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        // Falls back to the direction-based side only if the paint reports no alignment.
        val textAlign = paint.textAlign ?: if (isRtl) Paint.Align.RIGHT else Paint.Align.LEFT
        val vGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        // Start from the padding box; the drawable sizes are then subtracted from it.
        var horizontalStart = paddingLeft
        var horizontalEnd = width - paddingRight
        var verticalTop = paddingTop
        var verticalBottom = height - paddingBottom

        compoundDrawables?.let {
            // Drawables were measured before, simple center placement according to direction
            centerDrawableVertically(it[0], horizontalStart, 0, height)
            // The top drawable is centred across the full view width, not the padded width.
            centerDrawableHorizontally(it[1], verticalTop, 0, width)
            // Recalculate usable margins after placing the drawables
            horizontalStart += getDrawableWidth(it[0])
            verticalTop += getDrawableHeight(it[1])
            // Each drawable's width includes compoundDrawablePadding. Example: width 200, padding
            // 10 and a 24 px right drawable with padding 4 give horizontalEnd 200-10-28 = 162.
            horizontalEnd -= getDrawableWidth(it[2])
            verticalBottom -= getDrawableHeight(it[3])
            // The right and bottom drawables start one gap past the text area. In the example
            // above, the right drawable spans 166 to 190, ending at the right padding.
            centerDrawableVertically(it[2], horizontalEnd + compoundDrawablePadding, 0, height)
            centerDrawableHorizontally(it[3], verticalBottom + compoundDrawablePadding, 0, width)
        }

        // The x matches the paint's alignment, so a RIGHT-aligned drawText ends exactly at
        // horizontalEnd.
        textX = when (textAlign) {
            Paint.Align.LEFT -> horizontalStart
            Paint.Align.RIGHT -> horizontalEnd
            Paint.Align.CENTER -> (horizontalEnd + horizontalStart) shr 1
        }

        // Vertical placement of the text baseline
        baseline = when {
            (vGravity and Gravity.BOTTOM) == Gravity.BOTTOM -> verticalBottom - measuredFontHeight + measuredFontTop
            (vGravity and Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL && (vGravity and Gravity.TOP) != Gravity.TOP -> {
                ((verticalBottom + verticalTop - measuredFontHeight) shr 1) + measuredFontTop
            }
            else -> verticalTop + measuredFontTop
        }

        // Example: text "abc" with caps becomes "ABC", then is cut to the width between the side
        // drawables if ellipsize is set. Without ellipsize, longer text is only clipped in onDraw.
        displayText = text
            ?.let { if (textAllCaps) it.uppercase(primaryLocale) else it }
            ?.let { t -> ellipsize?.let { TextUtils.ellipsize(t, paint, (horizontalEnd - horizontalStart).toFloat(), it).toString() } ?: t }
    }

    /**
     * Snap mode: text and drawables are first laid out around a local origin at the text's
     * top-left, then shifted together by gravity.
     */
    private fun layoutTextSnapped(left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        val textAlign = paint.textAlign ?: if (isRtl) Paint.Align.RIGHT else Paint.Align.LEFT
        val vGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        // The text box is the measured text width, capped by the padded width minus the side
        // drawables and their gaps.
        val measuredWidth = Math.min(width - paddingLeft - paddingRight - (compoundDrawables?.let { getDrawableWidth(it[0]) + getDrawableWidth(it[2]) } ?: 0), textWidth)

        textX = when (textAlign) {
            Paint.Align.LEFT -> 0
            Paint.Align.RIGHT -> measuredWidth
            Paint.Align.CENTER -> measuredWidth shr 1
        }
        // Local coordinates put the top of the font box at y 0, so the baseline sits fontTop below
        // it.
        baseline = measuredFontTop

        displayText = text
            ?.let { if (textAllCaps) it.uppercase(primaryLocale) else it }
            ?.let { t -> ellipsize?.let { TextUtils.ellipsize(t, paint, measuredWidth.toFloat(), it).toString() } ?: t }

        // Starts the group box as the text box; the drawables are unioned into it below.
        textBounds.set(0, 0, measuredWidth, measuredFontHeight)

        compoundDrawables?.let {
            // The left drawable ends one gap before x 0. Example: with width 16 and padding 4 it
            // spans -20 to -4.
            centerDrawableVertically(it[0], -getDrawableWidth(it[0]), 0, measuredFontHeight)
            centerDrawableVertically(it[2], measuredWidth + compoundDrawablePadding, 0, measuredFontHeight)
            centerDrawableHorizontally(it[1], -getDrawableHeight(it[1]), 0, measuredWidth)
            centerDrawableHorizontally(it[3], measuredFontHeight + compoundDrawablePadding, 0, measuredWidth)

            // After this, textBounds encloses the text and every drawable, possibly with negative
            // left or top.
            it.forEach { d -> d?.let { textBounds.union(it.bounds) } }
        }

        // Perform adjustments as needed to translate into position
        val offsetX = when (textAlign) {
            // Example: with the left drawable above at -20 and paddingLeft 10, offsetX is 30,
            // which puts the drawable at the padding edge and the text at 30.
            Paint.Align.LEFT -> paddingLeft - textBounds.left
            Paint.Align.RIGHT -> width - paddingRight - textBounds.right
            Paint.Align.CENTER -> (width shr 1) - textBounds.centerX()
        }
        // The same TOP/CENTER_VERTICAL bit test as edge mode: BOTTOM is checked first, and TOP is
        // excluded from centring.
        val offsetY = if ((vGravity and Gravity.BOTTOM) == Gravity.BOTTOM) {
            height - paddingBottom - textBounds.bottom
        } else if ((vGravity and Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL && (vGravity and Gravity.TOP) != Gravity.TOP) {
            (height shr 1) - textBounds.centerY()
        } else {
            paddingTop - textBounds.top
        }

        // The same shift goes to the text and every drawable, so their relative placement from the
        // local pass is kept.
        baseline += offsetY
        textX += offsetX
        compoundDrawables?.let { it.forEach { d -> d?.bounds?.offset(offsetX, offsetY) } }
    }

    /**
     * Edge-mode sizing: the text row plus the side drawables, or a wider top/bottom drawable, with
     * the padding then added.
     */
    private fun measureContent(widthSpec: Int, heightSpec: Int) {
        val measuredWidth = when (MeasureSpec.getMode(widthSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthSpec)
            else -> {
                // Side drawables add their width plus gap. For top and bottom, only the raw
                // intrinsic width counts. Example: text 80 with 16+4 on each side gives 120,
                // unless a top drawable is wider.
                val result = compoundDrawables?.let { drawables ->
                    Math.max(textWidth + getDrawableWidth(drawables[0]) + getDrawableWidth(drawables[2]), Math.max(drawables[1]?.intrinsicWidth ?: 0, drawables[3]?.intrinsicWidth ?: 0))
                } ?: textWidth
                // UNSPECIFIED takes the full content size, and AT_MOST clamps it to the spec size.
                if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED)
                    result + paddingLeft + paddingRight
                else
                    Math.min(result + paddingLeft + paddingRight, MeasureSpec.getSize(widthSpec))
            }
        }
        val measuredHeight = when (MeasureSpec.getMode(heightSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightSpec)
            else -> {
                // Height is the font height plus top/bottom drawables with their gaps, or a taller
                // side drawable.
                val result = compoundDrawables?.let { drawables ->
                    Math.max(measuredFontHeight + getDrawableHeight(drawables[1]) + getDrawableHeight(drawables[3]), Math.max(drawables[0]?.intrinsicHeight ?: 0, drawables[2]?.intrinsicHeight ?: 0))
                } ?: measuredFontHeight
                if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED)
                    result + paddingTop + paddingBottom
                else
                    Math.min(result + paddingTop + paddingBottom, MeasureSpec.getSize(heightSpec))
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Snap-mode sizing: the result matches the group box that layoutTextSnapped builds around the
     * text origin.
     */
    private fun measureContentSnapped(widthSpec: Int, heightSpec: Int) {
        // We calculate the measured drawable bounds if present
        val measuredDrawableBounds = compoundDrawables?.let { drawables -> {
            // The starting box is the text plus any drawables with their gaps; the drawables then
            // widen it if they overhang.
            var minX = -getDrawableWidth(drawables[0])
            var minY = -getDrawableHeight(drawables[1])
            var maxX = textWidth + getDrawableWidth(drawables[2])
            var maxY = measuredFontHeight + getDrawableHeight(drawables[3])

            // A side drawable taller than the font sticks out above and below. Example: font
            // height 20 and drawable height 32 give y -6 to 26, so the box height becomes 32.
            drawables[0]?.let {
                val size = (measuredFontHeight - it.intrinsicHeight) shr 1
                if (size < minY)
                    minY = size
                if (size + it.intrinsicHeight > maxY)
                    maxY = size + it.intrinsicHeight
            }
            drawables[2]?.let {
                val size = (measuredFontHeight - it.intrinsicHeight) shr 1
                if (size < minY)
                    minY = size
                if (size + it.intrinsicHeight > maxY)
                    maxY = size + it.intrinsicHeight
            }
            // A top or bottom drawable wider than the text overhangs on both sides, using the same
            // centring as the layout.
            drawables[1]?.let {
                val size = (textWidth - it.intrinsicWidth) shr 1
                if (size < minX)
                    minX = size
                if (size + it.intrinsicWidth > maxX)
                    maxX = size + it.intrinsicWidth
            }
            drawables[3]?.let {
                val size = (textWidth - it.intrinsicWidth) shr 1
                if (size < minX)
                    minX = size
                if (size + it.intrinsicWidth > maxX)
                    maxX = size + it.intrinsicWidth
            }
            // Left/top may be negative; only the width and height of this box are used below.
            Rect(minX, minY, maxX, maxY)
        }() }
        // With no drawables, the content is just the text width and font height.
        val measuredWidth = measuredDrawableBounds?.let { it.width() } ?: textWidth
        val measuredHeight = measuredDrawableBounds?.let { it.height() } ?: measuredFontHeight

        // Unlike edge mode, here AT_MOST and any other non-EXACTLY mode clamp to the spec size.
        val resultWidth: Int = when (MeasureSpec.getMode(widthSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthSpec)
            MeasureSpec.UNSPECIFIED -> measuredWidth + paddingLeft + paddingRight
            else -> Math.min(measuredWidth + paddingLeft + paddingRight, MeasureSpec.getSize(widthSpec))
        }
        val resultHeight: Int = when (MeasureSpec.getMode(heightSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightSpec)
            MeasureSpec.UNSPECIFIED -> measuredHeight + paddingTop + paddingBottom
            else -> Math.min(measuredHeight + paddingTop + paddingBottom, MeasureSpec.getSize(heightSpec))
        }
        setMeasuredDimension(resultWidth, resultHeight)
    }

    //region Public overrides
    override fun getBaseline(): Int = baseline

    /**
     * The snap bit picks the layout routine that matches the measure routine onMeasure used.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (drawableSnap == 0)
            layoutText(left, top, right, bottom)
        else
            layoutTextSnapped(left, top, right, bottom)
    }

    /**
     * Gravity and start/end drawables are mapped using isRtl when they are set, which can happen
     * before the direction resolves. They are mapped again here.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // Clearing the field and setting it back forces the gravity setter past its equality
        // check, so the text alignment is worked out again for the new direction.
        gravity.let { gravity = 0; gravity = it }
        // Re-maps start/end to left/right while keeping the current top and bottom drawables.
        relativeDrawables?.let { setCompoundDrawablesRtlAware(it[0], compoundDrawables?.get(1), it[1], compoundDrawables?.get(3)) }
    }

    /**
     * textWidth is measured here from the text with caps applied and read again by snapped layout,
     * so layout depends on a prior measure. The float width is truncated to whole pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width of the text with caps applied
        textWidth = text?.let { paint.measureText(if (textAllCaps) it.uppercase(primaryLocale) else it).toInt() } ?: 0

        // Both routines read textWidth, so it has to be set first.
        if (drawableSnap == 0)
            measureContent(widthMeasureSpec, heightMeasureSpec)
        else
            measureContentSnapped(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Balanced by restore at the end, so the clip does not leak into later drawing on this
        // canvas.
        canvas.save()

        // Everything is clipped to the padding box, including drawables that layout placed past
        // it.
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        displayText?.let { canvas.drawText(it, textX.toFloat(), baseline.toFloat(), paint) }
        compoundDrawables?.let { drawables ->
            val rtlMode = isRtl && (drawableFlags and DRAWABLE_MIRROR_VERTICAL) != 0
            // With the mirror bit set in RTL, the left slot obeys the right flag and the other way
            // round. Example: flags 0x180 in RTL hide the left slot and draw the right one.
            val displayLeft = if (rtlMode) DRAWABLE_ALWAYS_RIGHT else DRAWABLE_ALWAYS_LEFT
            val displayRight = if (rtlMode) DRAWABLE_ALWAYS_LEFT else DRAWABLE_ALWAYS_RIGHT
            drawables[0]?.let { if ((drawableFlags and displayLeft) != 0) it.draw(canvas) }
            drawables[1]?.let { if ((drawableFlags and DRAWABLE_ALWAYS_TOP) != 0) it.draw(canvas) }
            drawables[2]?.let { if ((drawableFlags and displayRight) != 0) it.draw(canvas) }
            drawables[3]?.let { if ((drawableFlags and DRAWABLE_ALWAYS_BOTTOM) != 0) it.draw(canvas) }
        }

        canvas.restore()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Only stateful color lists can change with the drawable state; a plain color needs no
        // update.
        if (textColor.isStateful)
            updateTextColor()

        val state = drawableState
        // setState returns true only when the drawable's look changed, so redraws happen only
        // then.
        compoundDrawables?.forEach { if (it != null && it.isStateful && it.setState(state)) invalidate() }
    }

    /**
     * Lets compound drawables, whose callback is this view, schedule redraws and animations
     * through it.
     */
    override fun verifyDrawable(who: Drawable): Boolean = super.verifyDrawable(who) || (compoundDrawables?.contains(who) ?: false)
    //endregion Public overrides

    //region Utility methods
    private fun updateTextColor() {
        // A color of 0 is used when the state list has no match for the current state.
        val color = textColor.getColorForState(drawableState, 0)
        if (paint.color != color) {
            paint.color = color
            invalidate()
        }
    }

    /**
     * The order matters: density comes first for measuring, then text and style, then the typeface
     * and drawables, and gravity comes last.
     */
    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Gives the text paint the display density.
        paint.density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.Label, defStyleAttr, defStyleRes)
        // Fill up static attributes as needed
        text = a.getString(6)
        // A missing color attribute falls back to the same default as the field initializer.
        textColor = a.getColorStateList(3)
                ?: ColorStateList.valueOf(0x8A000000.toInt())
        updateTextColor()
        // Values 1 to 4 map to the truncate modes; any other value, including the default 0,
        // leaves the text unellipsized.
        ellipsize = when (a.getInt(4, 0)) {
            1 -> TextUtils.TruncateAt.START
            2 -> TextUtils.TruncateAt.MIDDLE
            3 -> TextUtils.TruncateAt.END
            4 -> TextUtils.TruncateAt.MARQUEE
            else -> null // Do not ellipsize
        }
        // The value is in pixels and written straight to the paint, so the metric caches still
        // hold their initial -1. Only a positive size replaces the paint's size.
        a.getDimension(0, 9F).let { if (it > 0F) paint.textSize = it }
        textAllCaps = a.getBoolean(12, false)
        // Read before the drawables are set, so their gaps are already known at the first layout.
        compoundDrawablePadding = a.getDimensionPixelSize(11, 0)
        // Font configuration
        val typeface: Typeface? = if (a.hasValue(15)) {
            // Index 15 may hold either a font resource or a font name; the resource form is tried
            // first.
            val fontId = a.getResourceId(15, 0)
            try {
                // A font resource gets the style from index 2 through applyTypefaceStyle, which
                // fakes any bits the font lacks.
                if (fontId != 0) ResourcesCompat.getFont(context, fontId).also { applyTypefaceStyle(it, a.getInt(2, -1)) } else null
            } catch (e: Resources.NotFoundException) {
                null
            }.let {
                // When no resource font loaded, the same attribute is read as a string and
                // resolved by name, with the family index from index 1.
                if (it == null) { // Fall back to string names
                    a.getString(15).let {
                        setTypefaceFromName(it, a.getInt(1, -1), a.getInt(2, -1))
                    }
                }
                // setTypefaceFromName writes the property, so that resulting typeface is what the
                // check below sees.
                it ?: this.typeface
            }
        } else
            null
        // Falls back to the theme's android:fontFamily only when the view's own attributes gave no
        // typeface.
        if (typeface == null) { // Try applying the font family from the current theme
            // Reads from the theme alone, not from the view's attribute set, and recycles the
            // array right away.
            val colonId = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.fontFamily)).let {
                val r = it.getResourceId(0, 0)
                it.recycle()
                r
            }
            // A missing theme font leaves the paint's current typeface unchanged.
            if (colonId != 0) {
                try {
                    applyTypefaceStyle(ResourcesCompat.getFont(context, colonId), a.getInt(2, -1))
                } catch (e: Resources.NotFoundException) {
                    // Font not found, keep the current typeface
                }
            }
        }
        // Start/end drawables take precedence over left/right ones
        val topDrawable = a.getDrawable(7)
        // Top and bottom are read once and used in either branch.
        val bottomDrawable = a.getDrawable(8)
        // If either start or end is present, the RTL-aware path is used and left/right are
        // ignored.
        a.getDrawable(13).let { start ->
            a.getDrawable(14).let { end ->
                if (start == null && end == null)
                    // The left/right path does not record relative drawables, so these do not swap
                    // when the direction changes.
                    setCompoundDrawablesInternal(a.getDrawable(9), topDrawable, a.getDrawable(10), bottomDrawable)
                else
                    setCompoundDrawablesRtlAware(start, topDrawable, end, bottomDrawable)
            }
        }
        // Flags
        drawableFlags = (a.getInt(16, 0) and DRAWABLE_SNAP) or (a.getInt(17, DRAWABLE_ALWAYS_ALL) and DRAWABLE_ALWAYS_ALL)
        // The default is TOP or START. Because it is assigned last, the alignment uses the fully
        // set up paint, and onRtlPropertiesChanged fixes the direction later.
        gravity = a.getInt(5, Gravity.TOP or Gravity.START)
        // Recycled only after every attribute, including the late typeface and style reads, has
        // been read.
        a.recycle()
    }

    /**
     * Looks up the system font matching the provided [fontName], if such does not exist it uses the provided [fontFamilyIndex] as a fallback.
     * The options for [fontFamilyIndex] are sans serif (1), serif (2), monospace (3), none (otherwise)
     */
    private fun setTypefaceFromName(fontName: String?, fontFamilyIndex: Int, style: Int) {
        // A named font is set directly, without the fake bold or skew of applyTypefaceStyle.
        fontName?.let { Typeface.create(it, style) }?.let {
            typeface = it
            return
        }
        // Runs when fontName is null or create yields null. A null family makes applyTypefaceStyle
        // use the default typeface for the style.
        applyTypefaceStyle(
                when (fontFamilyIndex) {
                    1 -> Typeface.SANS_SERIF
                    2 -> Typeface.SERIF
                    3 -> Typeface.MONOSPACE
                    else -> null
                },
                style)
    }

    /**
     * Start maps to the left slot in LTR and the right one in RTL, resolved at call time and again
     * when the layout direction is resolved.
     */
    private fun setCompoundDrawablesRtlAware(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        // Kept so onRtlPropertiesChanged can run the mapping again with the resolved direction.
        relativeDrawables = arrayOf(start, end)
        // Example: in RTL, start lands in the right slot (index 2) and end in the left slot (index
        // 0).
        setCompoundDrawablesInternal(if (isRtl) end else start, top, if (!isRtl) end else start, bottom)
    }

    /**
     * Resource id 0 means an empty slot. The drawables are loaded without a theme.
     */
    fun setCompoundDrawablesRes(left: Int, top: Int, right: Int, bottom: Int) {
        // Clearing the start/end pair stops a later direction change from replacing these fixed
        // left/right drawables.
        relativeDrawables = null
        resources.let { res ->
            setCompoundDrawablesInternal(
                    if (left != 0) res.getDrawable(left, null) else null,
                    if (top != 0) res.getDrawable(top, null) else null,
                    if (right != 0) res.getDrawable(right, null) else null,
                    if (bottom != 0) res.getDrawable(bottom, null) else null)
        }
    }

    /**
     * Every drawable path ends here, which keeps the slot order left, top, right, bottom.
     */
    private fun setCompoundDrawablesInternal(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // A null array means no drawables, so measure, layout and draw skip the drawable code
        // entirely.
        compoundDrawables = if (left == null && right == null && top == null && bottom == null) null else arrayOf(left, top, right, bottom)
        // Each drawable is reset to its intrinsic size at the origin; layout then moves it into
        // place.
        val state = drawableState
        compoundDrawables?.let { drawables ->
            drawables.forEach { drawable ->
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // Syncs each drawable with the view's current state, so it looks right before any
                // later state change.
                drawable?.state = state
                // Needed for invalidation; verifyDrawable accepts only drawables in
                // compoundDrawables.
                drawable?.callback = this
            }
        }
        // Drawables change the measured size, so both measure and draw are requested.
        requestLayout()
        invalidate()
    }

    /**
     * The gap is counted only for a present drawable. Example: 24 wide with padding 4 gives 28,
     * while null gives 0.
     */
    private fun getDrawableWidth(drawable: Drawable?): Int = if (drawable != null) drawable.intrinsicWidth + compoundDrawablePadding else 0

    private fun getDrawableHeight(drawable: Drawable?): Int = if (drawable != null) drawable.intrinsicHeight + compoundDrawablePadding else 0

    /**
     * The style is a Typeface style bit set; values of 0 or less, including a missing attribute's
     * -1, take the else branch.
     */
    private fun applyTypefaceStyle(typeface: Typeface?, style: Int) {
        if (style > 0) {
            // A null typeface falls back to the default family in the requested style.
            this.typeface = typeface?.let { Typeface.create(it, style) } ?: Typeface.defaultFromStyle(style)
            // Style bits the styled typeface lacks are faked on the paint. Example: a styled
            // typeface reporting style 0 with BOLD_ITALIC (3) fakes both; one reporting bold (1)
            // with 3 fakes only italic. A style of 0 or less, including -1 from a missing
            // attribute, clears both fakes.
            val restore = (this.typeface?.style ?: 0).inv() and style
            // Fake bold is set only for a bold bit the resulting typeface does not provide itself.
            paint.isFakeBoldText = (restore and Typeface.BOLD) != 0
            paint.textSkewX = if ((restore and Typeface.ITALIC) != 0) -0.25F else 0F
        } else {
            // With no style requested, earlier fakes are cleared so they do not carry over to the
            // new typeface.
            paint.isFakeBoldText = false
            paint.textSkewX = 0F
            this.typeface = typeface
        }
    }

    /**
     * Computed once from the integer font metrics. Example: top -24 and bottom 6 give 30.
     */
    private val measuredFontHeight: Int
        get() {
            if (fontHeight == -1) {
                // Uses the whole box from top to bottom, so the text row height does not depend on
                // the string.
                paint.fontMetricsInt.let { fontHeight = it.bottom - it.top }
            }
            return fontHeight
        }
    /**
     * Distance from the box top to the baseline; with the metrics above it is 24.
     */
    private val measuredFontTop: Int
        get() {
            // The metric top is negative above the baseline, so it is negated to get a positive
            // offset.
            if (fontTop == -1) fontTop = -paint.fontMetricsInt.top
            return fontTop
        }

    /**
     * Reads the resolved layout direction; start/end mappings made before it resolves are redone
     * in onRtlPropertiesChanged.
     */
    private val isRtl: Boolean
        get() {
            return layoutDirection == View.LAYOUT_DIRECTION_RTL
        }
    //endregion Utility methods
}
