/*
 * Produces a bitmap icon showing today's day of the month. The number is drawn centred onto the
 * ic_today drawable or, if that cannot be loaded, onto a blank square sized by
 * homepage_today_icon_size.
 */
package cz.pelvalin.fortuna.model.homepage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint

import androidx.core.content.ContextCompat

import cz.pelvalin.fortuna.cz.R

import melnotro.bitmap.BitmapGenerator
import melnotro.utils.ImageUtils
import melnotro.utils.scaleReferenceDims

import java.util.Calendar

class TodayIconGeneratorImpl : BitmapGenerator {

    override fun generate(ctx: Context): Bitmap {
        val drawableBitmap: Bitmap? = ImageUtils.getBitmap(ctx, R.drawable.ic_today)
        // The fallback bitmap has no artwork, so the number gets the larger size, and either value
        // is then scaled by scaleReferenceDims.
        val fontSize: Int = (if (drawableBitmap == null) 18 else 11)
        val bitmap = drawableBitmap ?: Bitmap.createBitmap(
            ctx.resources.getDimensionPixelSize(R.dimen.homepage_today_icon_size),
            ctx.resources.getDimensionPixelSize(R.dimen.homepage_today_icon_size),
            Bitmap.Config.ARGB_8888
        )

        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // Specify the alignment of the text.
            textAlign = Paint.Align.CENTER
            textSize = ctx.scaleReferenceDims(fontSize = fontSize)
            color = ContextCompat.getColor(ctx, R.color.homepageQuickNavigationIconColor)
        }

        bitmap?.apply {
            // Draw the text with canvas
            Canvas(this).apply {
                // With centre alignment, an x of half the width centres the text and y sets the
                // baseline at three quarters of the height, for example x 50 and y 75 on a
                // 100-pixel icon.
                drawText(
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString(),
                    this.width * .5f,
                    this.height * .75f,
                    paint
                )
            }
        }

        return bitmap
    }
}
