/*
 * Shows the betting history as a Compose ticket list fed by the view model's `tickets` state. The
 * view model is created with positional Koin parameters: page size, two false flags, and a list
 * key. That is the same Int, Boolean, Boolean, String shape the ticket list repository factories
 * destructure. Each view creation calls `load` with the optional filter argument. Tapping a row
 * opens that ticket's detail.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.account.TicketDetailBaseFragment
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.forum.TicketPreviewList
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.viewmodel.TicketListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The older betting history list (tab tickets, ftncz://myaccount/tickethistory) with its filter: the signed-in
 * client's tickets under the list's key (the filter it was opened with, when one is given), one a row as the ticket
 * picker shows them; a tap opens the ticket's detail.
 */
class TicketListFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "tickethistory.title"
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    /**
     * Positional values: with no key argument this passes (20, false, false, "ticketHistory");
     * reordering them would break a consumer that reads them by position.
     */
    private val viewModel: TicketListViewModel by viewModel {
        parametersOf(PAGE_SIZE, false, false, arguments?.getString(ARG_KEY) ?: DEFAULT_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing filter, or a value of another type, loads with null; this runs on every view
        // creation, including a return from the detail screen.
        @Suppress("DEPRECATION")
        viewModel.load(arguments?.getSerializable(ARG_FILTER) as? BettingHistoryFilter)
        val emptyText = translations.getString("tickethistory.empty")
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val tickets by viewModel.tickets.collectAsState()
                // A ticket without a kind opens as MAIN.
                TicketPreviewList(tickets, emptyText) { ticket ->
                    openFragment(TicketDetailBaseFragment.newInstance(ticket.kind ?: TicketKind.MAIN, ticket.ticketID, null))
                }
            }
        }
    }

    companion object {
        private const val ARG_FILTER = "filter"
        private const val ARG_KEY = "key"
        private const val DEFAULT_KEY = "ticketHistory"
        /**
         * Sent as the first, Int, parameter of the view model.
         */
        private const val PAGE_SIZE = 20

        /**
         * Both defaults store nulls in the bundle; a null key later falls back to DEFAULT_KEY.
         */
        fun newInstance(filter: BettingHistoryFilter? = null, key: String? = null): TicketListFragment =
            TicketListFragment().apply { arguments = bundleOf(ARG_FILTER to filter, ARG_KEY to key) }
    }
}
