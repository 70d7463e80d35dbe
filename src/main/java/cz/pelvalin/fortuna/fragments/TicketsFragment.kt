package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.ticket.TicketFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind

/**
 * The bet slip of one ticket kind when the combined bet slip is off (ftncz://ticket?kind=): the
 * container of that kind's [TicketFragment], which lists the slip's selections, stake and win and
 * sends it. The ticket tells this container when it is closed (TicketScreenCalls.onTicketClosed).
 */
class TicketsFragment : NavigationFragment(R.layout.fragment_tickets) {
    override val ticketKind: TicketKind? get() = arguments?.getSerializable(ARG_KIND) as? TicketKind
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "ticket.title"
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added once; after a recreation the fragment manager restores the ticket itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.ticketsContainer, TicketFragment.newInstance(ticketKind ?: TicketKind.MAIN))
                .commit()
        }
    }

    companion object {
        private const val ARG_KIND = "kind"

        fun newInstance(kind: TicketKind): TicketsFragment = TicketsFragment().apply { arguments = bundleOf(ARG_KIND to kind) }
    }
}
