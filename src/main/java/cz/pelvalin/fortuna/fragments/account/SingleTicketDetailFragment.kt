/*
 * Shows a single ticket's history detail by hosting BHDetailFragment as a child in its own
 * container. The only input is the Uri argument set by newInstance; onViewCreated takes a key from
 * its query and adds the child once. The child is created with a fixed SB source and the DEEP_LINK
 * origin.
 */
package cz.pelvalin.fortuna.fragments.account

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.ticket.combined.BHDetailFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.ticket.data.TicketKind
import fortuna.core.utils.BHDetailsOrigins

/**
 * A shared ticket opened from a link (ftncz://ticketpreview, ticket web links): its history detail
 * ([BHDetailFragment], BHDetailScreen with the copy action) as a child, found by the link's share
 * token, else by its ticket id.
 */
class SingleTicketDetailFragment : NavigationFragment(R.layout.fragment_single_ticket_detail) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "ticketdetail.title"
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing Uri give a null key, which leaves the container empty.
        val uri = arguments?.getParcelable<Uri>(ARG_URI)
        // The token wins when it is non-blank; a blank or absent one falls back to ticketid, so
        // "?token=&ticketid=42" uses "42" and "?token=abc&ticketid=42" uses "abc".
        val key = uri?.getQueryParameter("token")?.takeIf { it.isNotBlank() } ?: uri?.getQueryParameter("ticketid")
        // On recreation the child fragment manager restores the detail itself, so it is added only
        // on first creation; a blank key adds nothing.
        if (savedInstanceState == null && !key.isNullOrBlank()) {
            // replace keeps at most one detail fragment in the container.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.single_ticket_detail_container,
                    BHDetailFragment.newInstance(key, JalvedorDetailSourceDto.SB, BHDetailsOrigins.DEEP_LINK),
                )
                .commit()
        }
    }

    companion object {
        private const val ARG_URI = "uri"

        /**
         * The Uri is stored as a parcelable and read back in onViewCreated.
         */
        fun newInstance(uri: android.net.Uri): SingleTicketDetailFragment =
            SingleTicketDetailFragment().apply { arguments = bundleOf(ARG_URI to uri) }
    }
}
