/*
 * Shows a non-cancelable dialog reporting that a ticket has been prepared, with its text built
 * from translation keys and remote config. Arguments set by newInstance give the ticket id,
 * optional short code, optional token and login flag, which onViewCreated reads back under the
 * same keys. The ticket in the activity-shared TicketViewModel is cleared both when the dialog
 * opens and when it is dismissed. Each remote config emission rebuilds the info text and rebinds
 * the buttons, which hand off to Navigation helpers in the companion.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import fortuna.core.ticket.data.TicketKind
import melnotro.binding.DialogPrepareTicketBinding
import melnotro.config.RemoteConfigViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class PrepareTicketDialog : DialogFragment() {

    private var _binding: DialogPrepareTicketBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<RemoteConfigViewModel>()
    private val translations by inject<TranslationsRepository>()
    private val gmsEnabled: Boolean by inject(named("gms"))
    /**
     * Koin's sharedViewModel takes this instance from the activity scope, so clearing it here also
     * affects other screens that use the same activity.
     */
    private val ticketViewModel: TicketViewModel by sharedViewModel<TicketViewModel>(
        parameters = { parametersOf(TicketKind.MAIN, false) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
        // Back press and outside taps do not dismiss the dialog, so the close button is the usual
        // way out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPrepareTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, so the ticket is cleared whichever way the dialog closes.
        ticketViewModel.clearTicket()
        ticketViewModel.clearTicketState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is required and fails fast, while the token may be null and is passed on to the
        // ticket preview as is.
        val ticketId = requireArguments().getString("preparedTicketID")
            ?: throw IllegalArgumentException("Missing ticket id argument")
        val token = requireArguments().getString("preparedTicketToken")
        val isLogged = requireArguments().getBoolean("is_user_logged", false)

        ticketViewModel.clearTicket()
        ticketViewModel.clearTicketState()
        // Every emission replaces the text and the click listeners, so a later config change can
        // switch between the short code and the ticket id.
        viewModel.stateLiveData.observe(this) { remoteConfig ->

            // Falls back to the ticket id when short codes are disabled or no short code was passed
            val displayText = if (remoteConfig.isShortCodeEnabled) {
                // This key must match the one written in newInstance exactly.
                arguments?.getString("preparedTickedShortCode") ?: ticketId
            } else {
                ticketId
            }
            val builder = SpannableStringBuilder("")

            // With an info string "Ticket" and the short code "AB12", the text starts "Ticket
            // AB12. " followed by a blank line.
            builder.append(translations.getString("ticket.prepared.dialog.info")).append(" ${displayText}. ")
            builder.append("\n\n")
            if (isLogged) {
                builder.append(translations.getString("ticket.prepared.dialog.info2.logged"))
                builder.append("\n\n")
                // Flag 0 is HtmlCompat's legacy mode, so markup in this translation is rendered as
                // styled text.
                builder.append(HtmlCompat.fromHtml(translations.getString("ticket.prepared.dialog.info.logged"), 0))

                binding.myTicketsButton.visibility = View.VISIBLE
                binding.myTicketsButton.text = translations.getString("ticket.mybets")
                binding.myTicketsButton.setOnClickListener { openMyTickets(it) }
            } else {
                builder.append(translations.getString("ticket.prepared.dialog.info2"))
                builder.append("\n\n")
                builder.append(translations.getString("ticket.prepared.dialog.snapshot.info"))
            }

            binding.infoText.text = builder

            binding.showTicketButton.text = translations.getString("ticket.prepared.dialog.show_ticket")
            binding.showTicketButton.setOnClickListener { openTicket(ticketId, token, it) }
            // The named "gms" boolean decides whether the branches button is shown at all.
            if (gmsEnabled) {
                binding.branchesButton.text = translations.getString("ticket.prepared.dialog.branches")
                binding.branchesButton.setOnClickListener { openBranches(it) }
            } else {
                binding.branchesButton.visibility = View.GONE
            }

            binding.closeButton.text = translations.getString("ticket.close")
            binding.closeButton.setOnClickListener { dismiss() }
        }
    }

    companion object {

        /**
         * Short code and token may be null; only a non-null ticket id lets onViewCreated proceed.
         */
        fun newInstance(ticketId: String, shortCode: String?, isLogged: Boolean, token: String?): PrepareTicketDialog {
            return PrepareTicketDialog().apply {
                arguments = bundleOf(
                    "preparedTicketID" to ticketId,
                    "preparedTickedShortCode" to shortCode,
                    "is_user_logged" to isLogged,
                    "preparedTicketToken" to token,
                )
            }
        }

        /**
         * Companion helpers take the clicked view only to obtain a Context for navigation.
         */
        private fun openMyTickets(view: View) {
            Navigation.startUri(view.context, Navigation.ticketHistoryFilterUri, null)
        }

        private fun openTicket(ticketId: String, token: String?, view: View) {
            Navigation.openTicketPreview(view.context, ticketId, token)
        }

        private fun openBranches(view: View) {
            Navigation.startUri(view.context, Navigation.branchesUri, null)
        }
    }
}
