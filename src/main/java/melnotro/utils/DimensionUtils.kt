package melnotro.utils

import android.content.Context
import kotlin.math.roundToInt

/** dp to pixel conversions with the density of [Context]. */
object DimensionUtils {
    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPxFloat(context, dp.toFloat()).roundToInt()
}
