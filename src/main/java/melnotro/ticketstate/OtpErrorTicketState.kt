/*
 * Fills the one-time-payment failure screen in two steps. init sets the title, button labels and
 * handlers; showError then supplies the reason. Until showError is called, the message view keeps
 * whatever text the binding already had.
 */
package melnotro.ticketstate

import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.binding.TicketStateBinding
import melnotro.navigation.NavigationCallbacks

/** The screen of a one-time payment that failed, with the reason; back returns to the ticket. */
class OtpErrorTicketState(
    private val binding: TicketStateBinding,
    listener: NavigationCallbacks,
    translations: TranslationsRepository,
) {
    init {
        binding.stateTitle.text = translations.getString("ticket.otp.title")
        binding.statePrimaryButton.text = translations.getString("ticket.otp.error.back")
        // Back goes through showLoading on the listener, as the rejected-ticket screen does.
        binding.statePrimaryButton.setOnClickListener { listener.showLoading() }
        binding.stateSecondaryButton.text = translations.getString("ticket.otp.error.close")
        binding.stateSecondaryButton.setOnClickListener { listener.setLoading(false) }
    }

    /**
     * The message is shown as given, without a translation lookup.
     */
    fun showError(message: String) {
        binding.stateMessage.text = message
    }
}
