package cz.pelvalin.fortuna.model.homepage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import melnotro.bitmap.BitmapDecoder

/** Decodes an image sent as Base64 text (an optional "data:...;base64," prefix is skipped). */
class Base64DecoderImpl : BitmapDecoder {
    override fun decode(source: String): Bitmap? {
        val bytes = Base64.decode(source.substringAfter("base64,"), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
