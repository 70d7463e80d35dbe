/*
 * Draws a row of dots, one per page of a bound ViewPager's adapter, marks the current page through
 * the selected drawable state, and moves a separate animated dot between positions as the pager
 * scrolls or settles. Binding happens through setup or automatically when attached inside a
 * ViewPager. setupInternal hooks page and adapter listeners, and setPagerAdapter registers a
 * data-set observer, so adapter changes rebuild the dots through refreshDots. onMeasure sizes the
 * content from the dot drawable and gap, onLayout places the dots and derives the drawing offset
 * from gravity, and onDraw paints them shifted by that offset. All movement shares one lazily
 * built animator whose two value holders are reset before each start, and every new movement
 * cancels the running one first.
 */
package cz.pelvalin.fortuna.widgets

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup

import androidx.annotation.AttrRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import app.styles.StyleableAttributes
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.max

/**
 * As a ViewPager decor view it is not treated as a page when it is a direct child of a pager;
 * setLayoutParams sets the gravity the pager uses for it.
 */
@ViewPager.DecorView
class DotPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Size in dp, used both for the default gap and for the side of the default dot.
         */
        private const val DEFAULT_DOT_SIZE = 8
        /**
         * Sentinel outside every index, so updateDotStates ignores it and getDotLeft returns 0 for
         * it.
         */
        private const val NO_SELECTED_ITEM = -1

        /**
         * Values of animationType: NONE only redraws, DOTS stretches and shrinks the animated dot
         * between positions, SHIFT slides it with drag progress.
         */
        private const val ANIMATION_NONE = 0
        private const val ANIMATION_DOTS = 1
        private const val ANIMATION_SHIFT = 2

        /**
         * Property names of the two animated ints, read back by name in the update listener.
         */
        private const val KEY_LEFT = "left"
        private const val KEY_RIGHT = "right"

        private const val DEFAULT_ANIMATION_DURATION = 375L
    }

    /**
     * True only when onAttachedToWindow did the binding, so detaching unbinds only a pager picked
     * from the parent and never one given to setup.
     */
    private var attachedAutomatically = false
    private var pagerAdapter : PagerAdapter? = null
    /**
     * One drawable per adapter page, each made from the dot's constantState so selection states
     * stay independent; null when there are no pages or no constant state.
     */
    private var dots: Array<Drawable>? = null

    /*
     * Layouting stuff
     */

    private var contentWidth = 0
    /**
     * Both content sizes come from onMeasure and are capped by the spec size; onDraw clips to
     * them.
     */
    private var contentHeight = 0

    /**
     * Computed in onLayout from gravity and padding; onDraw translates the canvas by them.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    /*
     * Drawable settings
     */

    private lateinit var mDot: Drawable

    /**
     * The drawable of the dot object; null falls back to a default dot in the theme colors.
     */
    var dot: Drawable?
        get() = mDot
        set(value) {
            // A null value builds the default theme-colored dot, and refreshDots then recreates
            // every page dot from the new drawable.
            mDot = withDefaultDot(value)
            refreshDots()
        }

    /**
     * The dot drawable for animating between positions.
     */
    var animatedDot: Drawable? = null
        set(value) {
            // Null always passes and switches animation off; setting a drawable later does not
            // restore the earlier animationType.
            if (value == null || field != value) {
                field = value
                if (value == null) {
                    animationType = ANIMATION_NONE
                }
                else {
                    invalidate()
                }
            }
        }

    /*
     * Attributes
     */

    /**
     * One of the ANIMATION_* constants
     */
    var animationType = ANIMATION_DOTS

    /**
     * Dots are drawn only when there are more of them than this limit
     */
    var displayLimit = 1
        set(value) {
            // Negative limits are clamped to 0.
            val desiredLimit = max(0, value)
            if (field != desiredLimit) {
                field = desiredLimit
                requestLayout()
                invalidate()
            }
        }

    /**
     * The gap in pixels between individual dots.
     */
    var dotsGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_DOT_SIZE.toFloat(), resources.displayMetrics).toInt()
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * Use the [Gravity] flags to set the location of the dots in the view.
     */
    var gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * Set true to draw the page indicator on top of the [ViewPager], false to have it
     * laid out adjacent to the pager in the view hierarchy.
     */
    var overlay = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /*
     * Animation
     */

    var selectedItem = NO_SELECTED_ITEM
        private set

    /**
     * Every start path calls setIntValues first, so these initial 0 to 100 ranges never drive
     * movement.
     */
    private val leftHolder = PropertyValuesHolder.ofInt(KEY_LEFT, 0, 100)
    private val rightHolder = PropertyValuesHolder.ofInt(KEY_RIGHT, 0, 100)

    /**
     * Any data change or invalidation recreates the dots, so the count follows the adapter.
     */
    private val adapterObserver = object: DataSetObserver() {
        override fun onChanged() {
            refreshDots()
        }

        override fun onInvalidated() {
            refreshDots()
        }
    }

    private val pageChangeListener = PageChangeListener()

    /**
     * Created on first access, which may be cancelAnimation on detach. It first places the
     * animated dot at the selected dot's left, full content height.
     */
    private val dotsAnimator by lazy {
        val left = getDotLeft(selectedItem)
        animatedDot?.setBounds(left, 0, left + mDot.intrinsicWidth, contentHeight)

        ValueAnimator.ofPropertyValuesHolder(leftHolder, rightHolder).run {
            interpolator = FastOutSlowInInterpolator()
            duration = DEFAULT_ANIMATION_DURATION
            addUpdateListener {
                // Updates are skipped when the animated dot has been cleared mid-animation;
                // otherwise bounds follow the interpolated edges and a redraw is posted for the
                // next frame.
                animatedDot?.let valid@ { dot ->
                    val leftValue = it.getAnimatedValue(KEY_LEFT) as Int
                    val rightValue = it.getAnimatedValue(KEY_RIGHT) as Int
                    dot.setBounds(leftValue, 0, rightValue, contentHeight)
                    ViewCompat.postInvalidateOnAnimation(this@DotPageIndicator)
                }
            }
            // The listener shows the animated dot on start, hides it on cancel and decides its
            // visibility at the end.
            addListener(DotsAnimatorListener(this@DotPageIndicator, pageChangeListener))
            this
        }
    }

    /*
     * Properties
     */

    /**
     * The pager this page indicator is bound to.
     */
    var viewPager: ViewPager? = null

    init {
        // readAttributes runs after the properties above are initialized but before pagerListener
        // further down, which it does not use.
        readAttributes(context, attrs, defStyleAttr, 0)
    }

    /**
     * Returns the left edge of the dot at the given position, or 0 when there is no such dot
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getDotLeft(position: Int): Int {
        // Dot bounds are set only in onLayout, so this is 0 for every position until the first
        // layout.
        val dots = dots ?: return 0
        return if (position in dots.indices) dots[position].bounds.left else 0
    }

    /**
     * Raises the view in z-order and lifts its elevation to the highest sibling's so pager pages
     * cannot cover it.
     */
    fun bringDotsToFront() {
        // to make sure dots are above pager content
        bringToFront()

        val group = parent as? ViewGroup
        if (group != null) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                // Elevation is only raised, never lowered.
                if ((child != this)
                        && child.elevation > elevation) {
                    elevation = child.elevation
                }
            }
        }
    }

    fun createDotDrawable(primary: Int, accent: Int): Drawable {
        return StateListDrawable().apply {
            // Register the shape for selection state
            val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_DOT_SIZE.toFloat(), resources.displayMetrics).toInt()
            // Corner radius is twice the side, e.g. a 16 px side gets 32 px radii.
            val radii = (value shl 1).toFloat()
            ShapeDrawable(RoundRectShape(floatArrayOf(radii, radii, radii, radii, radii, radii, radii, radii), null, null)).run select@ {
                intrinsicWidth = value
                intrinsicHeight = value
                paint.color = accent
                // Selected is added before the empty state because StateListDrawable uses the
                // first matching entry and EMPTY_STATE_SET matches any state.
                addState(SELECTED_STATE_SET, this@select)

                // Without a configured animated dot, a copy of the accent-colored selected shape
                // becomes it.
                if (this@DotPageIndicator.animatedDot == null) {
                    this@DotPageIndicator.animatedDot = this@select.constantState?.newDrawable()
                }
            }

            // Register the shape for normal state
            ShapeDrawable(RoundRectShape(floatArrayOf(radii, radii, radii, radii, radii, radii, radii, radii), null, null)).run normal@ {
                intrinsicWidth = value
                intrinsicHeight = value
                paint.color = primary
                addState(EMPTY_STATE_SET, this@normal)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds automatically only if no pager was set and the direct parent is a ViewPager.
        if (viewPager == null && parent is ViewPager) {
            setupInternal(parent as ViewPager)
            attachedAutomatically = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (attachedAutomatically) {
            setupInternal(null)
            attachedAutomatically = false
        }
        // Stops the shared animator so it no longer moves the animated dot of a detached view.
        cancelAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Paints only when there are more dots than displayLimit, e.g. limit 1 hides a single
        // page; with no dots the -1 means nothing is painted even at limit 0.
        if ( (dots?.size ?: -1) <= displayLimit) return

        canvas.save()

        canvas.translate(offsetX, offsetY)
        // Dots past a width capped in onMeasure are cut off.
        canvas.clipRect(0, 0, contentWidth, contentHeight)
        dots?.forEach { it.draw(canvas) }
        // The animated dot is painted over the page dots only while visible; the animator listener
        // and moveAnimatedDot toggle that.
        animatedDot?.let {
            if (it.isVisible) {
                it.draw(canvas)
            }
        }

        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Layout stops only when there are fewer dots than the limit, so exactly limit dots are
        // still positioned though onDraw skips them.
        if ((dots?.size ?: -1) < displayLimit) return

        val horizontalGravity = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
        // Relative START and END are turned into LEFT or RIGHT by layout direction; any other
        // relative value centers.
        val absoluteGravity = if (horizontalGravity and Gravity.RELATIVE_LAYOUT_DIRECTION != 0) {
            val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
            when (horizontalGravity) {
                Gravity.START -> if (isRtl) Gravity.RIGHT else Gravity.LEFT
                Gravity.END -> if (isRtl) Gravity.LEFT else Gravity.RIGHT
                else -> Gravity.CENTER_HORIZONTAL
            }
        }
        else {
            horizontalGravity
        }

        // Centering ignores padding, e.g. width 1080 and content 144 give 468.
        offsetX = when (absoluteGravity) {
            Gravity.RIGHT -> right - left - paddingRight - contentWidth
            Gravity.LEFT -> paddingLeft
            else -> (right - left - contentWidth) shr 1
        }.toFloat()

        // When overlaying, the view's top or bottom from the parent's coordinates is used;
        // otherwise the view's own height, e.g. bottom 1920, no padding and a 16 px dot give 1904.
        offsetY = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> 0 + paddingTop + if (overlay) top else 0
            Gravity.CENTER_VERTICAL -> (((bottom - paddingBottom - (top + paddingTop)) - mDot.intrinsicHeight) shr 1) + paddingTop + if (overlay) top else 0
            else -> (if (overlay) bottom else bottom - top) - paddingBottom - mDot.intrinsicHeight
        }.toFloat()

        val dotWidth = mDot.intrinsicWidth
        val dotHeight = mDot.intrinsicHeight
        // Dot i starts at i times the increment, e.g. 16 px dots with a 16 px gap start at 0, 32,
        // 64.
        val dotIncrement = dotsGap + dotWidth

        dots?.forEachIndexed { index, dot ->
            val dotLeft = index * dotIncrement
            dot.setBounds(dotLeft, 0, dotLeft + dotWidth, dotHeight)
        }

        // Re-raised after every layout so pager pages laid out later stay below.
        if (overlay) bringDotsToFront()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val itemCount = this.dots?.size ?: 0

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        var width = 0

        if (itemCount > 0) {
            val dotWidth = mDot.intrinsicWidth
            // Gaps fall only between dots, e.g. 5 dots of 16 px with 16 px gaps give 144.
            width = ((dotWidth + dotsGap) * itemCount) - dotsGap
        }

        // Capped at the spec size unless the mode is UNSPECIFIED; the same rule applies to height
        // below.
        contentWidth = if (widthSpecMode != MeasureSpec.UNSPECIFIED && width >= widthSpecSize) {
            widthSpecSize
        }
        else {
            width
        }

        contentHeight = if (heightSpecMode != MeasureSpec.UNSPECIFIED && mDot.intrinsicHeight >= heightSpecSize) {
            heightSpecSize
        }
        else {
            mDot.intrinsicHeight
        }

        // Overlay keeps the incoming specs; otherwise the width is at least contentWidth and the
        // height is contentHeight plus vertical padding.
        if (overlay) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        }
        else {
            setMeasuredDimension(
                    if (widthSpecSize < contentWidth) {
                        MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY)
                    }
                    else {
                        widthMeasureSpec
                    },
                    MeasureSpec.makeMeasureSpec(contentHeight + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Tries the platform attribute, then the compat one when non-zero; returns null when neither
     * resolves.
     */
    fun Context.resolveColorAttr(@AttrRes attribute: Int, @AttrRes compatAttribute: Int): Int? {
        val value = TypedValue()
        var resolved = theme.resolveAttribute(attribute, value, true)
        if (!resolved
                && compatAttribute != 0) {
            resolved = theme.resolveAttribute(compatAttribute, value, true)
        }
        if (resolved) {
            val resId = value.resourceId
            // A resource id is resolved through ContextCompat.getColor; an inline color is returned from
            // data.
            if (resId != 0) {
                return ContextCompat.getColor(this, resId)
            }
            return value.data
        }
        return null
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Saved first because assigning animatedDot a missing (null) drawable sets animationType
        // to NONE; the saved value is the default when the attribute is absent.
        val aType = animationType

        // The numeric indices refer to entries of this styleable array.
        context.obtainStyledAttributes(attrs, StyleableAttributes.dotPageIndicator, defStyleAttr, defStyleRes).run {
            // Set before the default dot is built, so a styled animated dot is not replaced by the
            // copy createDotDrawable would make.
            animatedDot = getDrawable(1)
            mDot = withDefaultDot(getDrawable(3))
            dotsGap = getDimensionPixelSize(4, dotsGap)
            gravity = getInt(0, gravity)
            // The boolean picks a limit of 1 or 0; absent, it keeps the current limit of 1.
            displayLimit = if (getBoolean(5, displayLimit == 1)) 1 else 0
            animationType = getInt(2, aType)
            overlay = getBoolean(6, overlay)
            recycle()
        }
    }

    /**
     * Rebuilds the dot array, reselects the current dot and requests layout so onLayout assigns
     * fresh bounds; a running animation is left alone.
     */
    fun refreshDots() {
        val adapterCount = pagerAdapter?.count ?: 0
        val constantState = dot?.constantState
        dots = if (adapterCount <= 0 || constantState == null) {
            null
        }
        else {
            Array(adapterCount) {
                constantState.newDrawable()
            }
        }

        // New drawables start unselected, so only the current position needs its state set.
        updateDotStates(selectedItem, NO_SELECTED_ITEM)

        requestLayout()
    }

    fun withDefaultDot(dot: Drawable?): Drawable {
        if (dot != null) return dot

        // Falls back to dark gray and black when the theme defines neither color attribute.
        val primColor = context.resolveColorAttr(android.R.attr.colorPrimary, androidx.appcompat.R.attr.colorPrimary) ?: Color.DKGRAY
        val accentColor = context.resolveColorAttr(android.R.attr.colorAccent, androidx.appcompat.R.attr.colorAccent) ?: Color.BLACK

        return createDotDrawable(primColor, accentColor)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        if (params is ViewPager.LayoutParams) {
            // The pager's decor gravity follows the indicator's gravity only when not overlaying.
            params.gravity = if (overlay) Gravity.NO_GRAVITY else gravity
        }
        super.setLayoutParams(params)
    }

    /**
     * Set which pager this view has to be bound to
     */
    fun setup(pager: ViewPager?) {
        // Explicit binding clears the automatic flag so detaching keeps this pager.
        setupInternal(pager)
        attachedAutomatically = false
    }

    private fun setupInternal(viewPager: ViewPager?) {
        // Listeners leave the old pager first so rebinding never registers them twice.
        this.viewPager?.run {
            removeOnPageChangeListener(pageChangeListener)
            removeOnAdapterChangeListener(pagerListener)
        }

        if (viewPager != null) {
            this.viewPager = viewPager

            // The new current dot is marked, animated to from the previous selection, then stored;
            // setPagerAdapter later rebuilds the dots and reselects it.
            val currentItem = viewPager.currentItem
            val previousItem = selectedItem
            updateDotStates(currentItem, previousItem)
            animateSelection(previousItem, currentItem)
            selectedItem = currentItem
            invalidate()

            viewPager.addOnPageChangeListener(pageChangeListener)

            setPagerAdapter(viewPager.adapter)

            viewPager.addOnAdapterChangeListener(pagerListener)
        }
        else {
            this.viewPager = null
            setPagerAdapter(null)
        }
    }

    /**
     * Ignores adapter changes from any pager other than the one bound now.
     */
    private val pagerListener = ViewPager.OnAdapterChangeListener { viewPager, _, newAdapter ->
        if (this.viewPager === viewPager) setPagerAdapter(newAdapter)
    }

    private fun setPagerAdapter(adapter: PagerAdapter?) {
        // The observer leaves the old adapter before the new one takes it.
        pagerAdapter?.unregisterDataSetObserver(adapterObserver)
        pagerAdapter = adapter

        adapter?.registerDataSetObserver(adapterObserver)

        refreshDots()
    }

    fun animateSelection(fromPosition: Int, toPosition: Int) {
        cancelAnimation()

        // Without an animated dot there is nothing to move.
        val dot = animatedDot ?: return

        when (animationType) {
            ANIMATION_NONE -> {
                invalidate()
            }

            ANIMATION_DOTS -> {
                val dotWidth = mDot.intrinsicWidth

                val currentLeft = getDotLeft(fromPosition)
                val desiredLeft = getDotLeft(toPosition)

                // DOTS pins the destination edge, e.g. 0 to 2 at lefts 0 and 64 with 16 px dots:
                // left 0 to 64, right fixed at 80; going 2 to 0, left stays 0 and right goes 80 to
                // 16.
                leftHolder.setIntValues(if (fromPosition < toPosition) currentLeft else desiredLeft, desiredLeft)
                rightHolder.setIntValues(if (fromPosition > toPosition) currentLeft + dotWidth else desiredLeft + dotWidth, desiredLeft + dotWidth)

                dotsAnimator.start()
            }

            ANIMATION_SHIFT -> {
                val dotWidth = mDot.intrinsicWidth

                val desiredLeft = getDotLeft(toPosition)
                val desiredRight = desiredLeft + dotWidth

                // SHIFT starts from where the animated dot is now, e.g. where a drag left it.
                val currentLeft = dot.bounds.left
                val currentRight = currentLeft + dotWidth

                leftHolder.setIntValues(currentLeft, desiredLeft)
                rightHolder.setIntValues(currentRight, desiredRight)
                dotsAnimator.start()
            }
        }
    }

    fun updateDotStates(currentPosition: Int, previousPosition: Int) {
        dots?.let {
            // Out-of-range positions, such as the -1 sentinel, are ignored.
            if (currentPosition in it.indices)  it[currentPosition].state = SELECTED_STATE_SET

            if (previousPosition in it.indices) it[previousPosition].state = EMPTY_STATE_SET
        }
    }

    fun moveAnimatedDot(fromPosition: Int, toPosition: Int, positionOffset: Float) {
        cancelAnimation()

        animatedDot?.let { dot ->
            val fromLeft = getDotLeft(fromPosition).toFloat()
            val toLeft = getDotLeft(toPosition).toFloat()

            // For a move to the left the offset is inverted; e.g. lefts 0 and 32 at offset 0.25
            // give 8.
            val offset = if (fromLeft > toLeft) (1 - positionOffset) else positionOffset
            val moveValue = fromLeft + (toLeft - fromLeft) * offset

            // Hidden when the move amount is exactly 0, visible otherwise.
            dot.setVisible(offset != 0f, true)
            dot.setBounds(
                moveValue.toInt(),
                0,
                moveValue.toInt() + mDot.intrinsicWidth,
                contentHeight
            )

            invalidate()
        }
    }

    fun animateDotsBetween(fromPosition: Int, toPosition: Int) {
        cancelAnimation()

        val fromLeft = getDotLeft(fromPosition)
        val toLeft = getDotLeft(toPosition)

        val dotWidth = mDot.intrinsicWidth

        // Forward keeps the left at the origin and stretches the right to the target, e.g. 1 to 2
        // at lefts 32 and 64: right 48 to 80; backward fixes the right and pulls the left to the
        // target.
        leftHolder.setIntValues(fromLeft, if (fromPosition > toPosition) toLeft else fromLeft)
        rightHolder.setIntValues(if (fromPosition < toPosition) fromLeft + dotWidth else fromLeft + dotWidth, if (fromPosition < toPosition) toLeft + dotWidth else fromLeft + dotWidth)

        dotsAnimator.start()
    }

    fun cancelAnimation() {
        // Reading dotsAnimator here creates it on first use.
        if (dotsAnimator.isRunning) {
            dotsAnimator.cancel()
        }
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {

        var scrollState = ViewPager.SCROLL_STATE_IDLE
            private set

        /**
         * Set by a state change and cleared after the next onPageScrolled, so settling starts one
         * animation per state change, not one per frame.
         */
        private var scrolling = false

        override fun onPageScrollStateChanged(state: Int) {
            scrolling = true
            scrollState = state

            if (overlay && state == ViewPager.SCROLL_STATE_DRAGGING) bringDotsToFront()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            when (animationType) {
                ANIMATION_DOTS -> {
                    // While dragging with a positive offset, the dot stretches toward the
                    // neighboring page; on the first scroll after settling begins it animates to
                    // the selected dot.
                    if (!scrolling || scrollState != ViewPager.SCROLL_STATE_DRAGGING || positionOffset <= 0) {
                        if (scrolling && scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                            if (selectedItem == position) {
                                animateSelection(position + 1, selectedItem)
                            }
                            else {
                                animateSelection(position, selectedItem)
                            }
                        }
                    }
                    else {
                        // If the scrolled position equals the selection, the drag heads to the
                        // next page; otherwise it heads back toward position.
                        if (selectedItem == position) {
                            animateDotsBetween(position, position + 1)
                        }
                        else {
                            animateDotsBetween(selectedItem, position)
                        }
                    }
                }

                ANIMATION_SHIFT -> {
                    // SHIFT follows the finger on every scroll frame while dragging.
                    if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                        if (selectedItem == position) {
                            moveAnimatedDot(position, position + 1, positionOffset)
                        }
                        else {
                            moveAnimatedDot(selectedItem, position, positionOffset)
                        }
                    }
                    else if (scrolling && scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                        if (selectedItem == position) {
                            animateSelection(position + 1, selectedItem)
                        }
                        else {
                            animateSelection(position, selectedItem)
                        }
                    }
                }
            }

            // Reset so later frames of the same state do not restart the animation.
            scrolling = false
        }

        override fun onPageSelected(position: Int) {
            // Repeated selection of the same page changes no state and starts no animation.
            if (selectedItem != position) {
                // selected position has changed
                updateDotStates(position, selectedItem)

                // animate selection transition
                animateSelection(selectedItem, position)
                selectedItem = position
            }

            // Raised on every selection when overlaying, since pager children may have been
            // reordered.
            if (overlay) bringDotsToFront()
        }
    }
}
