/*
 * Shows the web page built by createWebPage for the "esports" URL, with the optional filter
 * argument added as a query. It reports the main ticket kind and no web message source to
 * NavigationFragment.
 */
package cz.pelvalin.fortuna.fragments.esports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind
import cz.pelvalin.fortuna.fragments.webview.createWebPage
import cz.pelvalin.fortuna.fragments.webview.webViewUrl

/**
 * The eSports offer (ftncz://esports?filter=), the site's eSports page with the filter as its query.
 */
class EsportsFragment : NavigationFragment(0) {
    override val ticketKind: TicketKind? = TicketKind.MAIN
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "esports.title"
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    /**
     * With a base URL "…/esports" and filter "cs", the page loads "…/esports?filter=cs". A null
     * filter leaves the URL unchanged, and a null URL stays null. The filter is appended as given.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createWebPage(inflater.context, webViewUrl("esports")?.let { url -> arguments?.getString(ARG_FILTER)?.let { "$url?filter=$it" } ?: url })

    companion object {
        private const val ARG_FILTER = "filter"

        // A null filter is still stored; getString then returns null and no query is added.
        fun newInstance(filter: String?): EsportsFragment =
            EsportsFragment().apply { arguments = bundleOf(ARG_FILTER to filter) }
    }
}
