/*
 * Passed to the jalvedor fab as its click callback; each clicked ticket kind opens the tickets
 * screen for that kind from the activity.
 */
package cz.pelvalin.fortuna.activities.base

import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.ticket.data.TicketKind

internal class TicketKindClickHandler(
    private val activity: NavigationActivity,
) : Function1<TicketKind, Unit> {
    override fun invoke(p1: TicketKind) {
        onTicketKindClicked(p1)
    }

    fun onTicketKindClicked(it: TicketKind) {
        Navigation.openTickets(activity, it)
    }
}
