/*
 * Draws a chip in place of the text the span covers: getSize reserves the chip's width and draw
 * paints an optional rounded background, the drawable and the label. Both go through fittedLabel,
 * which ellipsizes the label so the chip fits maxWidth, and iconSize, which makes the icon a
 * square as tall as the paint's font. The label is drawn with a copy of the paint set to
 * textColor, so the caller's paint keeps its color.
 */
package melnotro.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ReplacementSpan
import fortuna.core.ticket.data.TicketKind

/**
 * A shared ticket inside a chat or forum text: a rounded chip with the ticket status icon and the
 * ticket's label, drawn in place of the one character the span covers, no wider than maxWidth.
 */
class TicketSpan(
    private val label: String,
    private val drawable: Drawable,
    ticketId: String,
    ticketKind: TicketKind,
    ticketHash: String,
    private val maxWidth: Int,
    private val drawableMargin: Int,
    private val drawablePadding: Int,
    private val textColor: Int,
    private val backgroundColor: Int?,
) : ReplacementSpan() {

    private fun labelPaint(paint: Paint): Paint = Paint(paint).apply { color = textColor }

    private fun iconSize(paint: Paint): Int = (paint.descent() - paint.ascent()).toInt()

    /** The label, shortened with an ellipsis so that the chip fits into [maxWidth] pixels. */
    private fun fittedLabel(paint: Paint): String {
        // The label gets what is left after both margins, the icon and the padding: maxWidth 200,
        // margin 8, icon 38 and padding 4 leave 200 - (16 + 38 + 4) = 142 px.
        val room = maxWidth - (2 * drawableMargin + iconSize(paint) + drawablePadding)
        // A maxWidth of zero or less puts no limit on the label.
        if (maxWidth <= 0 || paint.measureText(label) <= room) return label
        return TextUtils.ellipsize(label, TextPaint(paint), room.coerceAtLeast(0).toFloat(), TextUtils.TruncateAt.END).toString()
    }

    /**
     * fm is left untouched, so the chip does not change the line's height.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        drawableMargin + iconSize(paint) + drawablePadding + paint.measureText(fittedLabel(paint)).toInt() + drawableMargin

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val textPaint = labelPaint(paint)
        val width = getSize(paint, text, start, end, null).toFloat()
        backgroundColor?.let {
            val background = Paint(paint).apply { color = it; style = Paint.Style.FILL }
            // Half the line height as corner radius gives the background fully rounded ends.
            val radius = (bottom - top) / 2f
            canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, background)
        }
        val icon = iconSize(paint)
        val iconLeft = (x + drawableMargin).toInt()
        val iconTop = top + (bottom - top - icon) / 2
        drawable.setBounds(iconLeft, iconTop, iconLeft + icon, iconTop + icon)
        drawable.draw(canvas)
        canvas.drawText(fittedLabel(paint), (iconLeft + icon + drawablePadding).toFloat(), y.toFloat(), textPaint)
    }
}
