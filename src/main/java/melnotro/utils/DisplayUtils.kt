package melnotro.utils

import android.content.Context

/** Sizes of the device screen. */
object DisplayUtils {
    /** Height of the screen in pixels. */
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
