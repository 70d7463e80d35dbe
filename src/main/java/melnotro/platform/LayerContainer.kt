package melnotro.platform

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewLayer
import melnotro.k1.h
import androidx.compose.ui.graphics.AndroidCanvas_androidKt
import androidx.compose.ui.graphics.Canvas
internal open class LayerContainer : ViewGroup {

    private var drawingChildren: Boolean = false

    constructor(context: Context) : super(context) {
        // The container measures to 0x0, so children must be allowed to draw outside its bounds.
        clipChildren = false
        setTag(h.J, true)
    }

    /**
     * Exposes the protected drawChild to callers outside this class.
     */
    internal fun drawChildLayer(canvas: Canvas, view: View, drawingTime: Long) {
        super.drawChild(AndroidCanvas_androidKt.getNativeCanvas(canvas), view, drawingTime)
    }

    override fun getChildCount(): Int {
        return if (drawingChildren) {
            super.getChildCount()
        } else {
            // Children are only reported while they are being drawn.
            0
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Empty layout method for the layer container.
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Empty measure method for the layer container.
        setMeasuredDimension(0, 0)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Dispatch only when at least one child layer has its t() flag set.
        if ((0 until super.getChildCount()).none { (super.getChildAt(it) as ViewLayer).t() }) {
            return
        }

        drawingChildren = true
        // The finally resets the flag even if drawing throws, so the real count never stays
        // exposed.
        try {
            super.dispatchDraw(canvas)
        } finally {
            drawingChildren = false
        }
    }
}
