/*
 * Adapts a Boolean callback so the flag turns the fragment's advanced system view on or off.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class AdvancedSystemViewFunction(
    private val fragment: TicketFragment,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.setAdvancedSystemViewEnabled(p1)
    }
}
