/*
 * Receives the fab's reported height and writes it to both the shared Compose height state and the
 * activity's bottomInset, keeping the two equal.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.MutableIntState
internal class FabHeightHandler(
    private val activity: NavigationActivity,
    private val fabHeight: MutableIntState,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        onFabHeightChanged(p1)
    }

    fun onFabHeightChanged(height: Int) {
        fabHeight.intValue = height
        activity.bottomInset = height
    }
}
