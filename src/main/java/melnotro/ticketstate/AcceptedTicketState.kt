package melnotro.ticketstate

import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.Ticket
import melnotro.binding.TicketStateBinding
import melnotro.navigation.NavigationCallbacks

/**
 * The screen of an accepted (sent) or prepared ticket with its id. Continue goes home, the second
 * button opens the betting history. [variant] names the layout variant of the screen.
 */
class AcceptedTicketState(
    private val binding: TicketStateBinding,
    private val variant: String,
    listener: NavigationCallbacks,
    private val translations: TranslationsRepository,
) {
    init {
        binding.statePrimaryButton.text = translations.getString("ticket.accepted.continue")
        binding.statePrimaryButton.setOnClickListener { listener.onConfirm() }
        binding.stateSecondaryButton.text = translations.getString("ticket.accepted.history")
        binding.stateSecondaryButton.setOnClickListener { listener.onCancel() }
    }

    fun showAccepted(ticket: Ticket?, sent: Boolean, ticketId: String?) {
        binding.stateTitle.text = translations.getString(if (sent) "ticket.accepted.title" else "ticket.prepared.title")
        binding.stateMessage.text = listOfNotNull(
            ticketId?.let { translations.getString("ticket.accepted.id", it) },
            ticket?.mode?.let { translations.getString("ticket.mode.${it.name.lowercase()}") },
        ).joinToString("\n")
    }
}
