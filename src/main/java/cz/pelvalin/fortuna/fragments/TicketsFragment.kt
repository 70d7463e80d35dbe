package cz.pelvalin.fortuna.fragments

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
 * The bet slip of one ticket kind when the combined bet slip is off (ftncz://ticket?kind=).
 * Stand-in content: the screen itself is not in the tree, so the container shows its title
 * and keeps the arguments it was opened with.
 */
class TicketsFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? get() = arguments?.getSerializable(ARG_KIND) as? TicketKind
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "ticket.title"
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
        private const val ARG_KIND = "kind"

        fun newInstance(kind: TicketKind): TicketsFragment = TicketsFragment().apply { arguments = bundleOf(ARG_KIND to kind) }
    }
}
