package melnotro.utils

import android.content.Context

/** Screen sizes in pixels. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Height of a 16:9 video as wide as the screen. */
    @JvmStatic
    fun getVideoHeight(context: Context): Int = getScreenWidth(context) * 9 / 16
}
