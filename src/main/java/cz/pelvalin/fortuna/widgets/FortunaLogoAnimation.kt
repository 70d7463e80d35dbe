package cz.pelvalin.fortuna.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.cz.R

/**
 * The launcher's splash, drawn as the window background: the toolbar colour with the logo mark in
 * the middle, which pulses while bootstrap takes long. finishAnimation stops the pulse, draws the
 * mark at rest and then runs what follows (the next screen).
 */
class FortunaLogoAnimation(context: Context) : Drawable() {

    private val background = Paint().apply { color = ContextCompat.getColor(context, R.color.toolbarBg) }
    private val mark = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFDD00.toInt() }
    private var scale = 1f
    private var animator: ValueAnimator? = null

    fun startAnimation() {
        if (isAnimating()) return
        animator = ValueAnimator.ofFloat(1f, 1.15f, 1f).apply {
            duration = 900
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                scale = it.animatedValue as Float
                invalidateSelf()
            }
            start()
        }
    }

    fun isAnimating(): Boolean = animator?.isRunning == true

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    fun finishAnimation(onFinished: () -> Unit) {
        stopAnimation()
        scale = 1f
        invalidateSelf()
        onFinished()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, background)
        val radius = minOf(b.width(), b.height()) / 8f * scale
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, mark)
    }

    override fun setAlpha(alpha: Int) {
        background.alpha = alpha
        mark.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mark.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
