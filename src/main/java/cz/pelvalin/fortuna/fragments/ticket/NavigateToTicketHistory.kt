/*
 * Same steps as the post-bet navigation, but opens the ticket history URI: reset the tickets,
 * finish the activity, then start the URI from it.
 */
package cz.pelvalin.fortuna.fragments.ticket

import cz.pelvalin.fortuna.utils.navigation.Navigation

internal class NavigateToTicketHistory(
    private val fragment: TicketFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.ticketsFragment?.resetTickets()
        fragment.activity?.finish()
        Navigation.startUri(fragment.requireActivity(), Navigation.ticketHistoryUri, null)
    }
}
