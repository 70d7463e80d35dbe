/*
 * Opens the bet builder page in an in-app web view. It takes the configured "betBuilder" address
 * and appends the match name and leg limit from the fragment's arguments, which either newInstance
 * fills.
 */
package cz.pelvalin.fortuna.fragments.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind

/**
 * The bet builder (ftncz://betbuilder) for one match: the site's bet builder page, with the match and
 * the leg limit as its query.
 */
class BetBuilderFragment : NavigationFragment(0) {
    override val ticketKind: TicketKind? = TicketKind.MAIN
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "betbuilder.title"
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    /**
     * Builds "<address>?matchName=<encoded>&limit=<n>", so limit 3 and "A vs B" give
     * "?matchName=A%20vs%20B&limit=3". A missing name becomes empty and a missing limit or bundle
     * becomes 0. A missing address gives null, so nothing loads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createWebPage(inflater.context, webViewUrl("betBuilder")?.let { url -> "$url?matchName=${Uri.encode(arguments?.getString(ARG_MATCH_NAME).orEmpty())}&limit=${arguments?.getInt(ARG_LIMIT) ?: 0}" })

    companion object {
        private const val ARG_LIMIT = "limit"
        private const val ARG_MATCH_NAME = "matchName"

        // Takes the caller's bundle as it is; only its "limit" and "matchName" entries are read.
        fun newInstance(extras: Bundle?): BetBuilderFragment =
            BetBuilderFragment().apply { arguments = extras }

        fun newInstance(limit: Int, matchName: String?): BetBuilderFragment =
            BetBuilderFragment().apply { arguments = bundleOf(ARG_LIMIT to limit, ARG_MATCH_NAME to matchName) }
    }
}
