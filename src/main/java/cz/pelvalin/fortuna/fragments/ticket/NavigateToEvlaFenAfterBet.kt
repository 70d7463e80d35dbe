/*
 * Post-bet navigation: resets the parent tickets fragment if there is one, finishes the current
 * activity, then starts the evlaFenAfterBet URI from it.
 */
package cz.pelvalin.fortuna.fragments.ticket

import cz.pelvalin.fortuna.utils.navigation.Navigation

internal class NavigateToEvlaFenAfterBet(
    private val fragment: TicketFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.ticketsFragment?.resetTickets()
        // finish() does not detach the fragment at once, so requireActivity() below still returns
        // the finishing activity as the launch context.
        fragment.activity?.finish()
        Navigation.startUri(
            fragment.requireActivity(),
            Navigation.evlaFenAfterBetUri,
            null
        )
    }
}
