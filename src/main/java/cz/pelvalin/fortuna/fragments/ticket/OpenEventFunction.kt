/*
 * Exposes the fragment's event-click handler as a four-argument function; every argument may be
 * null and is passed on unchanged, so any null checks happen in the fragment.
 */
package cz.pelvalin.fortuna.fragments.ticket

import fortuna.core.ticket.data.TicketKind

internal class OpenEventFunction(
    private val fragment: TicketFragment,
) : (String?, Int?, TicketKind?, String?) -> Unit {
    override fun invoke(
        eventId: String?,
        resultPartCode: Int?,
        ticketKind: TicketKind?,
        sportId: String?,
    ) {
        fragment.onItemEventClick(eventId, resultPartCode, ticketKind, sportId)
    }
}
