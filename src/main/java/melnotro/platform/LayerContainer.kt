package melnotro.platform

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.R
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
internal open class LayerContainer : ViewGroup {

    private var drawingChildren: Boolean = false

    constructor(context: Context) : super(context) {
        // The container measures to 0x0, so children must be allowed to draw outside its bounds.
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    /**
     * Exposes the protected drawChild to callers outside this class.
     */
    internal fun drawChildLayer(canvas: ComposeCanvas, view: View, drawingTime: Long) {
        super.drawChild(canvas.nativeCanvas, view, drawingTime)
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
        // Dispatch only when at least one child layer is invalidated (dirty).
        if ((0 until super.getChildCount()).none { super.getChildAt(it).isDirty }) {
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
