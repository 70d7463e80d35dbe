/*
 * Looks up the tutorial FAB by id in the activity on every call.
 */
package cz.pelvalin.fortuna.activities.base

import android.view.View
import cz.pelvalin.fortuna.cz.R

internal class TutorialFabProvider(
    private val activity: NavigationActivity
) : Function0<View> {

    override fun invoke(): View =
        activity.findViewById(R.id.fab_tutorial)
}
