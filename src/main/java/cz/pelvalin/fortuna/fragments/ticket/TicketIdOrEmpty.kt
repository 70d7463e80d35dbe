/*
 * Supplies the fragment's ticket id, with an empty string when it is null.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class TicketIdOrEmpty(
    private val fragment: TicketFragment,
) : () -> String? {
    override fun invoke(): String = fragment.ticketId ?: ""
}
