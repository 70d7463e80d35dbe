/*
 * Shows the navigation error for the current ticket id; when the fragment has no ticket id,
 * nothing happens.
 */
package cz.pelvalin.fortuna.fragments.ticket

import melnotro.navigation.NavigationCallbacks

internal class ShowErrorAction(
    private val fragment: TicketFragment,
    private val buttonsListener: NavigationCallbacks,
) : () -> Unit {
    override fun invoke() {
        fragment.ticketId?.run {
            buttonsListener.showError(this)
        }
    }
}
