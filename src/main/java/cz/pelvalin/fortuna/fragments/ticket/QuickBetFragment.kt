/*
 * A bottom sheet that places one bet in a single step. newInstance, or FACTORY, stores the ticket
 * kind, tip id, info text, odd and match info as arguments. onCreate puts that bet on the kind's
 * quick-bet ticket view model once. The view then mirrors the ticket's first item, reads the stake
 * and sends the ticket. The send button stays disabled while an accept call is pending, and the
 * sheet closes only when the result is true.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Quick bet: one odd placed on its own quick-bet ticket of the kind, over the current screen
 * (added under the tag "QuickBet", one at a time). The odd replaces whatever the quick-bet ticket
 * held; the sheet closes once the ticket is accepted.
 */
class QuickBetFragment : BottomSheetDialogFragment() {
    /**
     * Read lazily from the arguments. A missing or non-TicketKind value throws when the view model
     * is first built.
     */
    private val kind: TicketKind by lazy { requireArguments().getSerializable(ARG_KIND) as TicketKind }
    /**
     * Koin builds this on first use, with the kind and true as parameters.
     */
    private val ticketViewModel: TicketViewModel by viewModel { parametersOf(kind, true) }
    private val translations: TranslationsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bet is added only on first creation. After recreation the saved state is not null,
        // and the view model, which outlives configuration changes, already holds the bet.
        if (savedInstanceState == null) {
            val args = requireArguments()
            // The match info is read back as the HashMap that newInstance stored, and a missing
            // entry gives null.
            @Suppress("UNCHECKED_CAST")
            ticketViewModel.addBetExclusively(
                args.getDouble(ARG_ODD),
                args.getString(ARG_TIP_ID).orEmpty(),
                args.getString(ARG_INFO).orEmpty(),
                args.getSerializable(ARG_MATCH_INFO) as? Map<String, Any>,
                kind,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_quick_bet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val info = view.findViewById<TextView>(R.id.quickBet_info)
        val odd = view.findViewById<TextView>(R.id.quickBet_odd)
        // Shows the raw odd until the ticket state names the selection.
        odd.text = args.getDouble(ARG_ODD).toString()
        // The quick-bet ticket names its selection: the match, then the tip and its odd.
        viewLifecycleOwner.lifecycleScope.launch {
            ticketViewModel.ticketState().collect { data ->
                data?.ticket?.items?.firstOrNull()?.let { item ->
                    info.text = item.name
                    // Example: subName "1", odd name "Home" and value 2.1 give "1  Home  2.1".
                    // Null parts are dropped.
                    odd.text = listOfNotNull(item.subName, item.selectedOdd?.name, item.selectedOdd?.value).joinToString("  ")
                }
            }
        }
        val stake = view.findViewById<EditText>(R.id.quickBet_stake)
        stake.hint = translations.getString("ticket.fab.stake")
        view.findViewById<Button>(R.id.quickBet_send).apply {
            text = translations.getString("ticket.send")
            setOnClickListener {
                // A decimal comma is accepted, so "12,5" becomes 12.5. Text that still fails to
                // parse sends nothing and leaves the button enabled.
                val value = stake.text.toString().replace(',', '.').toDoubleOrNull() ?: return@setOnClickListener
                // The button stays disabled until the accept result arrives, so a second tap
                // cannot send the ticket twice.
                isEnabled = false
                ticketViewModel.setBetValue(value)
                // Each tap gets a new transaction id. The returned LiveData is observed with the
                // view lifecycle, so a result that arrives after the view is gone is not
                // delivered.
                ticketViewModel.accept(false, ticketViewModel.generateTransactionId())
                    .observe(viewLifecycleOwner) { accepted ->
                        isEnabled = true
                        // As on the slip, a send that can't start (nobody signed in) opens the deposit page, which
                        // asks for the sign-in.
                        if (accepted == true) dismissAllowingStateLoss() else activity?.let { Navigation.openDeposit(it, null, null) }
                    }
            }
        }
    }

    /** Builds the fragment for the odd-button long press. */
    class Factory {
        /**
         * Takes the same arguments as newInstance, for callers that go through the FACTORY
         * instance.
         */
        fun create(
            kind: TicketKind,
            tipId: String,
            info: String,
            odd: Double,
            matchInfoMap: Map<String, Any?>?,
        ): QuickBetFragment = newInstance(kind, tipId, info, odd, matchInfoMap)
    }

    companion object {
        private const val ARG_KIND = "kind"
        private const val ARG_TIP_ID = "tipId"
        private const val ARG_INFO = "info"
        private const val ARG_ODD = "odd"
        private const val ARG_MATCH_INFO = "matchInfoMap"

        @JvmField
        val FACTORY = Factory()

        fun newInstance(
            kind: TicketKind,
            tipId: String,
            info: String,
            odd: Double,
            matchInfoMap: Map<String, Any?>?,
        ): QuickBetFragment = QuickBetFragment().apply {
            // The match info is copied into a HashMap so the bundle can store it as Serializable.
            // The kind, an enum, is stored as Serializable too and read back with getSerializable.
            arguments = bundleOf(
                ARG_KIND to kind,
                ARG_TIP_ID to tipId,
                ARG_INFO to info,
                ARG_ODD to odd,
                ARG_MATCH_INFO to matchInfoMap?.let { HashMap(it) },
            )
        }
    }
}
