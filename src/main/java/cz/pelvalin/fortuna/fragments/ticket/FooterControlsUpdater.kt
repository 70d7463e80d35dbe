/*
 * Suspend callback that records on the fragment whether a ticket is being sent and passes that
 * state, with the current ticket, to the footer controls.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class FooterControlsUpdater(
    private val fragment: TicketFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(p1: Boolean) {
        fragment.sendingInProgress = p1
        fragment.footerControls.setSendingState(p1, fragment.ticketData?.ticket)
        // The pull-to-refresh spinner is stopped only when sending ends; while sending, its state
        // is left as it is.
        if (!p1) {
            fragment.binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
