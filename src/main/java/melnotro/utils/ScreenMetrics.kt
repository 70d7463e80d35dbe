package melnotro.utils

import android.content.Context
import android.content.res.Resources

/** Screen size in pixels; without a context, the system's display metrics. */
object ScreenMetrics {
    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
}
