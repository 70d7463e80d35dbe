package fortuna.core.barcode.data

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Draws a barcode of the content (zxing) into a black-on-white bitmap of the given size; removePadding drops the
 * quiet zone around the code. A null or empty content, or one the format cannot encode, gives null.
 */
class BarcodeGenerator {

    enum class BarcodeFormat(internal val zxing: com.google.zxing.BarcodeFormat) {
        CODE_128(com.google.zxing.BarcodeFormat.CODE_128),
        EAN_13(com.google.zxing.BarcodeFormat.EAN_13),
        QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE),
    }

    fun generate(content: String?, format: BarcodeFormat, widthPx: Int, heightPx: Int, removePadding: Boolean): Bitmap? {
        if (content.isNullOrEmpty()) return null
        val hints = if (removePadding) mapOf(EncodeHintType.MARGIN to 0) else emptyMap()
        val matrix = try {
            MultiFormatWriter().encode(content, format.zxing, widthPx, heightPx, hints)
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
