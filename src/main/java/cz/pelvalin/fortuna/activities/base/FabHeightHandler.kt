package cz.pelvalin.fortuna.activities.base

import melnotro.z0.n0

internal class FabHeightHandler(
    private val activity: NavigationActivity,
    private val fabHeight: n0,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        onFabHeightChanged(p1)
    }

    /**
     * The height state and the activity's bottom inset are set together, so they stay equal.
     */
    fun onFabHeightChanged(height: Int) {
        fabHeight.intValue = height
        NavigationActivity.setBottomInset(activity, height)
    }
}
