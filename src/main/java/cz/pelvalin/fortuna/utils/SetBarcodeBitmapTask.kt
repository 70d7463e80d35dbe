package cz.pelvalin.fortuna.utils

import android.view.ViewGroup
import android.widget.ImageView
import fortuna.core.barcode.data.BarcodeGenerator
import melnotro.binding.BarcodeLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws a barcode of a text into a layout: the bitmap is made off the main thread at the layout's
 * width, then shown as the layout's only image. A new execute or cancel drops a drawing still running.
 */
class SetBarcodeBitmapTask {
    private var job: Job? = null

    fun execute(layout: ViewGroup, format: BarcodeGenerator.BarcodeFormat, content: String, removePadding: Boolean) {
        cancel()
        val width = layout.width.takeIf { it > 0 } ?: layout.resources.displayMetrics.widthPixels
        val height = layout.height.takeIf { it > 0 } ?: (width / 3)
        job = CoroutineScope(Dispatchers.Main).launch {
            val bitmap = withContext(Dispatchers.Default) {
                BarcodeGenerator().generate(content, format, width, height, removePadding)
            } ?: return@launch
            layout.removeAllViews()
            layout.addView(ImageView(layout.context).apply { setImageBitmap(bitmap) })
        }
    }

    /** Draws the barcode into the barcode layout; the returned job is the drawing. */
    fun setBarcodeBitmap(target: BarcodeLayoutBinding, format: BarcodeGenerator.BarcodeFormat, content: String): Job {
        execute(target.rootView, format, content, false)
        return job!!
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
