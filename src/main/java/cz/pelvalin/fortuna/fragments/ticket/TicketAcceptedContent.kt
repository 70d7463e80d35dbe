/*
 * Composable content for the accepted-ticket screen, which builds TicketAcceptedScreen with
 * callbacks bound to one fragment. The callbacks navigate to ticket history or to the post-bet
 * URI, show an error, or read the ticket id, and the screen also gets the fragment's ticket kind.
 * New callback objects are created each time the body runs.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.pelvalin.fortuna.viewholders.ticket.TicketAcceptedScreen
import melnotro.navigation.NavigationCallbacks

internal class TicketAcceptedContent(
    private val fragment: TicketFragment,
    private val buttonsListener: NavigationCallbacks,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed flags report no change and the composer allows
        // skipping.
        if ((changed and 0x0000000B) != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1335937972, changed, -1, "cz.pelvalin.fortuna.fragments.ticket.TicketFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (TicketFragment.kt:172)")
            }
            TicketAcceptedScreen(
                NavigateToTicketHistory(fragment),
                ShowErrorAction(fragment, buttonsListener),
                NavigateToEvlaFenAfterBet(fragment),
                TicketIdOrEmpty(fragment),
                fragment.ticketKind,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the output from the previous composition is kept.
            composer.skipToGroupEnd()
        }
    }
}
