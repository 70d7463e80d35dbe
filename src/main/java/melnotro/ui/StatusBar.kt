package melnotro.ui

import android.content.res.Resources

/** The height of the system status bar in pixels, 0 where the system does not tell it. */
fun statusBarHeight(resources: Resources): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id != 0) resources.getDimensionPixelSize(id) else 0
}
