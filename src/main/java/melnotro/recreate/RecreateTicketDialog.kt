package melnotro.recreate

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import cz.pelvalin.fortuna.cz.R
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import kotlinx.parcelize.Parcelize

/**
 * Asks before a ticket is recreated over a non-empty jalvedor. Yes answers through the fragment
 * result "recreate_ticket_request" with the ticket's "ticketId" (and "ticketKind"); no just closes.
 */
class RecreateTicketDialog : DialogFragment() {

    sealed class Args : Parcelable {
        @Parcelize
        data class Recreate(
            val ticketKind: String,
            val ticketId: String,
            val title: String,
            val text: String,
            val yes: String,
            val no: String,
        ) : Args()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val args = requireArguments().getParcelable<Args>(ARG_ARGS) as Args.Recreate
        return FtnAlertDialog.Builder(requireContext(), R.style.BaseDialog)
            .setTitle(args.title)
            .setMessage(args.text)
            .setPositiveButton(args.yes) { _, _ ->
                setFragmentResult(REQUEST_KEY, bundleOf("ticketId" to args.ticketId, "ticketKind" to args.ticketKind))
            }
            .setNegativeButton(args.no, null)
            .create()
    }

    companion object {
        const val REQUEST_KEY = "recreate_ticket_request"
        private const val ARG_ARGS = "args"

        fun newInstance(args: Args): RecreateTicketDialog = RecreateTicketDialog().apply {
            arguments = bundleOf(ARG_ARGS to args)
        }
    }
}
