package melnotro.ticketstate

import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.binding.TicketStateBinding
import melnotro.navigation.NavigationCallbacks

/**
 * The screen of a ticket the bookmaker rejected or that was cancelled (by the user, or
 * automatically when the confirmation ran out). Back to the ticket reloads it; close leaves.
 */
class RejectedTicketState(
    private val binding: TicketStateBinding,
    private val listener: NavigationCallbacks,
    private val translations: TranslationsRepository,
) {
    init {
        binding.statePrimaryButton.text = translations.getString("ticket.rejected.back")
        binding.statePrimaryButton.setOnClickListener { listener.showLoading() }
        binding.stateSecondaryButton.text = translations.getString("ticket.rejected.close")
        binding.stateSecondaryButton.setOnClickListener { listener.setLoading(false) }
    }

    fun showRejected() {
        binding.stateTitle.text = translations.getString("ticket.rejected.title")
        binding.stateMessage.text = translations.getString("ticket.rejected.message")
    }

    fun showCancelled(automatically: Boolean) {
        binding.stateTitle.text = translations.getString("ticket.cancelled.title")
        binding.stateMessage.text = translations.getString(
            if (automatically) "ticket.cancelled.auto.message" else "ticket.cancelled.message"
        )
    }
}
