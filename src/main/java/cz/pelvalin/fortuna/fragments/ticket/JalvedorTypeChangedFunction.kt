/*
 * Forwards a chosen TicketSource to the fragment's onJalvedorTypeChanged handler, for code that
 * expects a (TicketSource) -> Unit.
 */
package cz.pelvalin.fortuna.fragments.ticket

import fortuna.core.ticket.data.TicketSource

internal class JalvedorTypeChangedFunction(
    private val fragment: TicketFragment,
) : (TicketSource) -> Unit {
    override fun invoke(p1: TicketSource) {
        fragment.onJalvedorTypeChanged(p1)
    }
}
