/*
 * Shows a transient message panel, either one row or a stacked list of rows, as a separate window
 * added through the WindowManager instead of inside the activity's view tree. The companion field
 * tracks the one toast currently in use, so show() detaches a visible predecessor and the new
 * toast fades in with zero duration. When an anchor has no visible height yet, show() waits
 * through draw callbacks until the anchor's on-screen rectangle stops changing. It then calls
 * showAt(), which measures, positions, attaches and fades in the panel. A posted runnable starts
 * the fade-out, AlphaAnimatorListener removes the window once alpha ends at 0.1 or below, and
 * pausing a lifecycle-owning context detaches the toast at once.
 */
package cz.pelvalin.fortuna.widgets

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cz.pelvalin.fortuna.cz.R
import melnotro.toast.ToastItem

class FtnToast
private constructor(
    private val context: Context,
    private val text: CharSequence?,
    colors: Pair<Int, Int>?,
    iconRes: Int? = null,
    private val fullWidth: Boolean = false,
    private val items: List<ToastItem>? = null,
    private val bottomPadding: Int = 0
)
{
    companion object
    {
        // Set in show() before placement, and cleared by detach() or removeFromWindow() only while
        // it still points at that instance, so a newer toast is never cleared by an older one.
        private var current: FtnToast? = null

        fun create(
            context: Context, text: CharSequence, colors: Pair<Int, Int>? = null, iconRes: Int? = null, fullWidth: Boolean = false, bottomPadding: Int = 0
        ) = FtnToast(context, text, colors, iconRes, fullWidth, bottomPadding = bottomPadding)

        fun createSuccess(
            context: Context, text: CharSequence, fullWidth: Boolean
        ) = FtnToast(
            context, text,
            colors = ContextCompat.getColor(context, R.color.white) to ContextCompat.getColor(context, R.color.toastSuccessBg),
            iconRes = R.drawable.ic_check_white,
            fullWidth = fullWidth
        )

        fun createError(
            context: Context, text: CharSequence, fullWidth: Boolean
        ) = FtnToast(
            context, text,
            colors = ContextCompat.getColor(context, R.color.white) to ContextCompat.getColor(context, R.color.toastErrorBg),
            iconRes = R.drawable.ic_alert_white,
            fullWidth = fullWidth
        )

        // Text, colors and icon are null here, so rows come only from items; an empty list falls
        // back to a single row with null text, which createRow leaves as an empty layout.
        fun createList(context: Context, items: List<ToastItem>, fullWidth: Boolean, bottomPadding: Int) =
            FtnToast(context, null, null, null, items = items, fullWidth = fullWidth, bottomPadding = bottomPadding)

    }

    // Built during construction: each entry of items becomes a row, otherwise one ToastItem is
    // made from text, colors and iconRes. Side padding and bottomPadding apply only in full-width
    // mode.
    private val layout: LinearLayout =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            if(fullWidth)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.homepage_spacing_normal),
                    0,
                    resources.getDimensionPixelSize(R.dimen.homepage_spacing_normal),
                    bottomPadding
                )

            // Null and empty lists both take the single-row branch.
            if(items?.isNotEmpty() == true) {
                items.forEach {
                    addView(createRow(this, it), createChildParams(this))
                }
            } else {
                addView(createRow(this, ToastItem(text, colors, iconRes)), createChildParams(this))
            }
        }

    // Every row, the last one included, gets a bottom margin of homepage_spacing_normal;
    // full-width rows stretch and the others wrap their content.
    private fun createChildParams(layout: LinearLayout): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(if(fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { setMargins(0,0,0, layout.resources.getDimensionPixelSize(R.dimen.homepage_spacing_normal)) }

    private fun createRow(layout: LinearLayout, toastItem: ToastItem): LinearLayout =
        LinearLayout(layout.context).apply {
            orientation = LinearLayout.HORIZONTAL
            // A row with null or blank text gets no background or children, so in a list it adds
            // only its bottom margin.
            if(!toastItem.text.isNullOrBlank()){
                val icon = if (toastItem.iconRes != null) ContextCompat.getDrawable(context, toastItem.iconRes) else null

                setBackgroundResource(R.drawable.bg_ticket_toast)
                // In colors, first is the foreground tint for the icon and text, and second tints
                // the bg_ticket_toast background.
                toastItem.colors?.let { background.setTint(it.second) }

                val linearParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                linearParams.gravity = Gravity.CENTER_VERTICAL

                if (icon != null) {
                    val imageView = ImageView(context).apply {
                        setImageDrawable(icon)
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        val paramsz = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // End padding separates the icon from the text.
                        setPadding(
                            0,
                            0,
                            resources.getDimensionPixelSize(R.dimen.homepage_spacing_small),
                            0
                        )
                        layoutParams = paramsz
                        toastItem.colors?.let{ setColorFilter(it.first) }
                    }
                    addView(imageView, linearParams)
                }

                val textParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textParams.gravity = Gravity.CENTER_VERTICAL
                if (icon != null) {
                    textParams.marginStart = resources.getDimensionPixelSize(R.dimen.homepage_spacing_small)
                }
                val textView = TextView(context).apply {
                    text = toastItem.text
                    toastItem.colors?.let { setTextColor(it.first) }
                    // Without colors the text falls back to R.color.textColor.
                    if (toastItem.colors == null) {
                        setTextColor(ContextCompat.getColor(context, R.color.textColor))
                    }
                    layoutParams = textParams
                    if (icon == null) {
                        gravity = Gravity.CENTER
                    }
                }

                addView(textView, linearParams)
            }
        }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // One runnable instance, so removeCallbacks can cancel a pending timeout before it is
    // rescheduled.
    private val hideRunnable = Runnable { fadeOut() }

    // Shared by both fade-in and fade-out; it decides visibility from the alpha at the end of the
    // animation.
    private val alphaListener = AlphaAnimatorListener(this)

    // Anchor and draw listener still waiting for the anchor to settle, if any.
    private var pendingDraw: Pair<View, ViewTreeObserver.OnDrawListener>? = null

    private fun removePendingDraw() {
        pendingDraw?.let { (view, listener) -> view.viewTreeObserver.removeOnDrawListener(listener) }
        pendingDraw = null
    }

    // On ON_PAUSE the window is removed immediately, with no fade.
    private val activityObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun hideOnPause() {
            detach()
        }
    }

    // Registered only when the context is a LifecycleOwner; otherwise only the timeout or an
    // explicit detach() removes the toast.
    init {
        (context as? LifecycleOwner)
            ?.lifecycle
            ?.addObserver(activityObserver)
    }

    // Full-width toasts fade in to full opacity, the others to 0.9; fadeOut() starts from this
    // value.
    val targetAlpha: Float
        get() = if (fullWidth) 1f else .9f

    private val alpha: Float
        get() = layout.alpha

    // Reads visibility only, which starts VISIBLE on a new view, so a toast still waiting for its
    // anchor also counts as shown and is detached when another toast replaces it.
    fun isShown(): Boolean {
        return layout.visibility == View.VISIBLE
    }

    private fun setVisible(visible: Boolean) {
        layout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    // Fades from targetAlpha to 0 over 150 ms; at the end the listener sees alpha 0, makes the
    // layout invisible and removes the window.
    private fun fadeOut() {
        layout.alpha = targetAlpha
        layout.animate()
            .alpha(0f)
            .setDuration(150)
            .setListener(alphaListener)
    }

    // Immediate teardown: cancels the timeout, drops any pending draw listener, removes the window
    // only if it is attached, and unregisters the pause observer.
    fun detach() {
        layout.removeCallbacks(hideRunnable)
        removePendingDraw()
        if (layout.parent != null) {
            windowManager.removeView(layout)
        }
        if (current == this) {
            current = null
        }
        (layout.context as? LifecycleOwner)
            ?.lifecycle
            ?.removeObserver(activityObserver)
    }

    // Same as detach() except that the timeout and the pending draw listener are left alone; it is
    // called after a fade-out has finished.
    private fun removeFromWindow() {
        if (layout.parent != null) {
            windowManager.removeView(layout)
        }
        if (current == this) {
            current = null
        }
        (layout.context as? LifecycleOwner)
            ?.lifecycle
            ?.removeObserver(activityObserver)
    }

    // replacing is true only when a different toast is visible; that toast is detached at once.
    // Showing the current toast again yields false, so it fades in again over 150 ms.
    fun show(anchor: View? = null, shiftAboveKeyboard: Boolean = false, fromBottom: Boolean = false, duration: Int? = null) {
        val replacing = current?.let { cur ->
            if (!cur.isShown()) return@let false

            if (cur == this) {
                return@let false
            }
            cur.detach()
            true
        } ?: false

        // Assigned before placement so the deferred draw listener can tell whether another toast
        // took over while it waited.
        current = this

        // Re-showing restarts the full display duration.
        layout.removeCallbacks(hideRunnable)

        if (anchor != null) {
            // wait until the view settles at its new place
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            // An anchor that already has visible height is used immediately; zero height means it
            // is off screen or not laid out yet.
            if (rect.height() > 0) {
                showAt(anchor, replacing, shiftAboveKeyboard, fromBottom, duration)
            } else {
                // On each draw, compares the anchor's new global visible rect with the previous
                // one and shows once they match with positive height. For example, a first draw
                // moving from (0,0,0,0) to (0,400,1080,500) waits, and the next identical draw
                // shows. Removal is posted because an OnDrawListener cannot be removed during draw
                // dispatch.
                val listener = object : ViewTreeObserver.OnDrawListener {
                    val lastRect = Rect()
                    override fun onDraw() {
                        // Another toast became current, so this one stops waiting without showing.
                        if (current != this@FtnToast) {
                            anchor.post {
                                anchor.viewTreeObserver.removeOnDrawListener(this)
                            }
                            return
                        }
                        lastRect.set(rect.left, rect.top, rect.right, rect.bottom)
                        anchor.getGlobalVisibleRect(rect)
                        val contains = rect.contains(lastRect)
                        val isEqual = rect.left == lastRect.left
                            && rect.top == lastRect.top
                            && rect.right == lastRect.right
                            && rect.bottom == lastRect.bottom
                        if (rect.height() > 0 && isEqual) {
                            showAt(anchor, replacing, shiftAboveKeyboard, fromBottom, duration)
                            anchor.post {
                                anchor.viewTreeObserver.removeOnDrawListener(this)
                            }
                        }
                    }
                }
                anchor.viewTreeObserver.addOnDrawListener(listener)
                // Recorded so that detach() can unregister the listener.
                pendingDraw = anchor to listener
            }
        } else {
            // Without an anchor, fromBottom is not passed; placement is bottom-centred in any
            // case.
            showAt(null, replacing, shiftAboveKeyboard, duration = duration)
        }
    }

    private fun showAt(
        anchor: View?, replacing: Boolean, shiftAboveKeyboard: Boolean = false, fromBottom: Boolean = false, duration: Int? = null
    ) {
        val size = Point()
        windowManager.defaultDisplay.getRealSize(size)

        // With an anchor, the width is the screen width minus twice the anchor's left offset, e.g.
        // 1080 - 2×32 = 1016 px; without one, twice activity_horizontal_margin is subtracted (shl
        // 1 doubles).
        val maxWidth = size.x - (anchor?.let { it.left + it.left }
            ?: (layout.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin) shl 1))
        // Measured here so that measuredHeight is available for the vertical offset below.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.UNSPECIFIED
        )

        val params = WindowManager.LayoutParams(
            if(fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1000,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            x = 0
        }

        if (anchor != null) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            if(!fromBottom) {
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            if(fromBottom)
                params.y = location[1] - layout.measuredHeight
            else
                params.y = location[1] - (layout.measuredHeight - anchor.bottom + anchor.top) / 2
            // Ties the toast window to the anchor's window.
            params.token = anchor.windowToken

            if (shiftAboveKeyboard) params.verticalMargin =
                -0.1F // allow to overflow out of screen by 10% to be just above the keyboard
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            // The bottom margin is a fraction of the screen: 10%, or 15% when full width and
            // shifted above the keyboard.
            params.verticalMargin = if(shiftAboveKeyboard && fullWidth) 0.15F else 0.1f
            params.horizontalMargin = 0F
        }

        val layoutContext = layout.context ?: return
        (layoutContext as? Activity)?.apply {
            // In this case nothing is attached and no timeout is posted, while current still
            // points at this toast.
            if (isFinishing || !window.decorView.isShown) return
        }

        // Attachment of view
        if (layout.parent == null) windowManager.addView(layout, params)
        else windowManager.updateViewLayout(layout, params)

        // Reset so that every show fades in from transparent.
        layout.alpha = 0f

        layout.animate()
            .setDuration(if (replacing) 0 else 150)
            .alpha(targetAlpha)
            .setListener(alphaListener)

        // Hide by timeout event
        layout.postDelayed(hideRunnable, duration?.toLong() ?: 3500)
    }

    class AlphaAnimatorListener(private val target: FtnToast) : Animator.AnimatorListener
    {
        // An interrupted animator reports cancel and then end; this flag makes the end callback
        // skip the hide logic once.
        private var cancelled = false

        override fun onAnimationEnd(animation: Animator) {
            if (cancelled) {
                cancelled = false
                return
            }
            // After a fade-in, alpha is 0.9 or 1, so the toast stays; after a fade-out it is 0, so
            // the toast becomes invisible and its window is removed.
            target.setVisible(target.alpha > 0.1f)
            if (!target.isShown()) {
                target.removeFromWindow()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            animation.removeListener(this)
        }

        override fun onAnimationRepeat(animation: Animator) = throw IllegalStateException("Alpha animation cannot repeat")

        // Makes a toast that was faded out to INVISIBLE appear again when it is re-shown.
        override fun onAnimationStart(animation: Animator) {
            target.setVisible(true)
        }
    }
}
