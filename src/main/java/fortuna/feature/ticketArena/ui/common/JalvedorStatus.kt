/*
 * Draws a betslip status as a custom View: an icon for each status, and for an in-progress status
 * a pie of losing and winning slices behind a smaller icon. Setting status redraws only when the
 * value changes. onDraw paints the slices first and the icon on top, both sized from bounds, which
 * takes its size from the view at first use.
 */
package fortuna.feature.ticketArena.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toRect

import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.Betslip.JalvedorStatus.EarlyCashedOutStatus
import fortuna.feature.ticketArena.model.Betslip.JalvedorStatus.InProgressStatus
import fortuna.feature.ticketArena.model.Betslip.JalvedorStatus.LosingStatus
import fortuna.feature.ticketArena.model.Betslip.JalvedorStatus.PaidOutStatus
import fortuna.feature.ticketArena.model.Betslip.JalvedorStatus.UnknownStatus
import fortuna.feature.ticketArena.model.Betslip.JalvedorStatus.WinningStatus

import melnotro.evlafen.R

class JalvedorStatus(context: Context, attributes: AttributeSet) : View(context, attributes) {

    /**
     * One anti-aliased paint is shared by both slices, so each slice method sets color and style
     * before drawing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The first read happens in onDraw, so bounds keeps the width and height from the first draw
     * and does not follow later size changes.
     */
    private val bounds by lazy { RectF(0f, 0f, width.toFloat(), height.toFloat()) }

    var status: Betslip.JalvedorStatus? = null
        set(value) {
            // Equal values skip invalidate, so assigning the same status again does not trigger a
            // redraw.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A null status draws nothing beyond the base View.
        val status = status ?: return
        if (status is InProgressStatus) {
            // The losing slice comes first and the winning slice starts where it ends. For
            // example, losing 30 and winning 50 give 108° from the top, then 180° more, leaving
            // 72° undrawn.
            drawLosingSlice(canvas, status.losingPercentage.value)
            drawWinningSlice(canvas, status.winningPercentage.value, status.losingPercentage.value)
        }
        val drawable = status.statusDrawable()
        drawable.draw(canvas)
    }

    fun drawLosingSlice(canvas: Canvas, losing: Int) {
        paint.color = getColor(context, R.color.jalvedor_status_losing)
        paint.style = Paint.Style.FILL
        // Angle 270 is the top of the circle, and sweeps run clockwise, so slices grow from twelve
        // o'clock.
        canvas.drawArc(bounds, /*startAngle*/ 270f, /*sweepAngle*/ losing.toDegrees(),
            /*useCenter*/ true, paint)
    }

    fun drawWinningSlice(canvas: Canvas, winning: Int, losing: Int) {
        paint.color = getColor(context, R.color.jalvedor_status_winning)
        paint.style = Paint.Style.FILL
        canvas.drawArc(bounds, /*startAngle*/ 270f + losing.toDegrees(), /*sweepAngle*/ winning.toDegrees(),
            /*useCenter*/ true, paint)
    }

    fun Betslip.JalvedorStatus.statusDrawable(): Drawable {
        // With no else branch, a new status subtype has to be added here for this when to stay
        // exhaustive.
        val drawableResource = when (this) {
            is WinningStatus -> R.drawable.fa_circle_trophy_solid
            is PaidOutStatus -> R.drawable.fa_circle_sack_solid
            is LosingStatus -> R.drawable.fa_circle_exclamation_solid
            is InProgressStatus -> R.drawable.fa_rotate_solid
            is EarlyCashedOutStatus -> R.drawable.fa_scissors_solid
            is UnknownStatus -> R.drawable.fa_circle_solid
        }
        // A missing drawable throws instead of silently drawing nothing.
        val drawable = ResourcesCompat.getDrawable(resources, drawableResource, null) ?:
            error("Required value was null.")
        // For in progress, the icon is shrunk by the inset dimension on every side so the pie
        // slices stay visible around it.
        val bounds = if (this is InProgressStatus) {
            bounds.toRect().inset(resources.getDimension(R.dimen.jalvedor_status_icon_inset).toInt())
        } else {
            bounds.toRect()
        }
        drawable.bounds = bounds
        return drawable
    }

    /**
     * Turns a percentage into degrees: 100 gives 360 and 25 gives 90.
     */
    fun Int.toDegrees() = 3.6f * this

    /**
     * Shrinks the rect on each side, so (0,0,100,100) inset 10 gives (10,10,90,90).
     */
    infix fun Rect.inset(margin: Int) = Rect(left + margin, top + margin, right - margin, bottom - margin)
}
