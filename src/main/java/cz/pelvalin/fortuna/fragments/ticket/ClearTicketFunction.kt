/*
 * Lets a no-argument callback trigger the fragment's clear-ticket handling.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class ClearTicketFunction(
    private val fragment: TicketFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onClearTicketClicked()
    }
}
