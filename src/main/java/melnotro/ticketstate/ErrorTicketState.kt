/*
 * Sets up the failed-send screen once, in init, on the shared state binding: title, message and
 * both button labels from translations. The click handlers forward to NavigationCallbacks. Nothing
 * is kept afterwards, so constructing it is the whole job.
 */
package melnotro.ticketstate

import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.binding.TicketStateBinding
import melnotro.navigation.NavigationCallbacks

/** The screen shown when sending the ticket failed: try again reloads the ticket, close leaves. */
class ErrorTicketState(
    binding: TicketStateBinding,
    listener: NavigationCallbacks,
    translations: TranslationsRepository,
) {
    init {
        binding.stateTitle.text = translations.getString("ticket.error.title")
        binding.stateMessage.text = translations.getString("ticket.error.message")
        binding.statePrimaryButton.text = translations.getString("ticket.error.retry")
        binding.statePrimaryButton.setOnClickListener { listener.onRetry() }
        binding.stateSecondaryButton.text = translations.getString("ticket.error.close")
        // Close does not use a dedicated leave call; it passes false to setLoading.
        binding.stateSecondaryButton.setOnClickListener { listener.setLoading(false) }
    }
}
