package melnotro.utils

import android.content.Context
import android.util.TypedValue

/** A font size given in sp, in pixels for this context's display and font scale. */
fun Context.scaleReferenceDims(fontSize: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat(), resources.displayMetrics)
