/*
 * Sets bottom content padding to the fab height minus padding, or 0 while the height is 0; for
 * example, height 120 and padding 40 give 80.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.MutableIntState
internal fun NavigationActivity.updateFabPadding(
    padding: Int,
    fabHeight: MutableIntState
) {
    setBottomContentPadding(
        if (fabHeight.intValue == 0) {
            0
        } else {
            fabHeight.intValue - padding
        }
    )
}
