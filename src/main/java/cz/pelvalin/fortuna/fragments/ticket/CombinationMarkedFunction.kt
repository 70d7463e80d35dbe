/*
 * Wraps the fragment's combination-marking handler as a function value that passes the ticket
 * kind, the combination index and the marked flag straight through.
 */
package cz.pelvalin.fortuna.fragments.ticket

import fortuna.core.ticket.data.TicketKind

internal class CombinationMarkedFunction(
    private val fragment: TicketFragment,
) : (TicketKind, Int, Boolean) -> Unit {
    override fun invoke(ticketKind: TicketKind, combinationIndex: Int, marked: Boolean) {
        fragment.onCombinationMarked(ticketKind, combinationIndex, marked)
    }
}
