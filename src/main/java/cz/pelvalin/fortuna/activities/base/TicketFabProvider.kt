/*
 * Supplies the root view of the ticket FAB from the activity's binding on every call.
 */
package cz.pelvalin.fortuna.activities.base

import android.widget.FrameLayout

internal class TicketFabProvider(
    private val activity: NavigationActivity
) : Function0<FrameLayout> {

    override fun invoke(): FrameLayout =
        activity.binding.ticketFab.root
}
