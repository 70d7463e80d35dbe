package cz.pelvalin.fortuna.viewholders.ticket

import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.Ticket
import melnotro.binding.TicketFooterControlsBinding
import melnotro.navigation.NavigationCallbacks

/**
 * The ticket's footer: what the ticket costs and the send button. Send is possible only while the
 * ticket has bets, no send is running, and nothing blocks sending; with a required one-time
 * payment of a logged-in user the button pays first.
 */
class TicketFooterControls(
    private val binding: TicketFooterControlsBinding,
    listener: NavigationCallbacks,
    private val translations: TranslationsRepository,
) {
    private var sendEnabled = true
    private var controlsEnabled = true

    init {
        binding.footerSendButton.text = translations.getString("ticket.send")
        binding.footerSendButton.setOnClickListener { listener.onSendClick() }
    }

    /** False while something (a running check, an invalid stake) blocks sending. */
    fun setSendEnabled(enabled: Boolean) {
        sendEnabled = enabled
        refresh()
    }

    fun setControlsEnabled(enabled: Boolean) {
        controlsEnabled = enabled
        refresh()
    }

    fun setSendingState(sending: Boolean, ticket: Ticket?) {
        setControlsEnabled(!sending && ticket?.isEmpty() == false)
    }

    fun update(ticket: Ticket?, loggedIn: Boolean, sending: Boolean, depositRequired: Boolean) {
        binding.footerSendButton.text =
            translations.getString(if (depositRequired && loggedIn) "ticket.otp.title" else "ticket.send")
        binding.footerInfo.text = ticket?.totalPayValue?.let {
            "${translations.getString("ticket.fab.stake")}: $it ${ticket.getCurrencyName(translations)}"
        }.orEmpty()
        setSendingState(sending, ticket)
    }

    private fun refresh() {
        binding.footerSendButton.isEnabled = sendEnabled && controlsEnabled
    }
}
