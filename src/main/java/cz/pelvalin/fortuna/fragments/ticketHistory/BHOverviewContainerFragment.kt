package cz.pelvalin.fortuna.fragments.ticketHistory

import android.os.Bundle
import android.view.View
import androidx.compose.material.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind

/**
 * The betting history (tab tickets, ftncz://myaccount/tickethistory, ftncz://ticketpicker) with an
 * optional filter; isSameFilterRepoAsMain names the filter store shared with the main list.
 * Stand-in content: the screen itself is not in the tree, so the container shows its title
 * and keeps the arguments it was opened with.
 */
class BHOverviewContainerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "tickethistory.title"
    override val menuResId: Int = R.style.ToolbarTheme

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = titleKey?.let { translations.getString(it) }.orEmpty()
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { Text(text = title) }
        }
    }

    companion object {
        private const val ARG_FILTER_ID = "filterId"
        private const val ARG_FILTER_REPOSITORY = "filterRepository"

        fun newInstance(filterId: android.os.Parcelable?, isSameFilterRepoAsMain: String?): BHOverviewContainerFragment =
            BHOverviewContainerFragment().apply {
                arguments = bundleOf(ARG_FILTER_ID to filterId, ARG_FILTER_REPOSITORY to isSameFilterRepoAsMain)
            }
    }
}
