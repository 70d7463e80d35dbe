/*
 * Shows an account page in an in-app web view, taking its address straight from the arguments or
 * from the configuration's web view map; newInstance passes the caller's bundle through unchanged.
 */
package cz.pelvalin.fortuna.fragments.webview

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
 * A page of the user's account on the web site, opened with the "url" (or the "urlKey") the caller's options carry.
 */
class MyAccountWebViewFragment : NavigationFragment(0) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = null
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    /**
     * A "url" entry wins; only without it is "urlKey" looked up through webViewUrl. When neither
     * yields an address, the view loads nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createWebPage(inflater.context, arguments?.getString("url") ?: arguments?.getString("urlKey")?.let { webViewUrl(it) })

    companion object {
        fun newInstance(extras: Bundle): MyAccountWebViewFragment =
            MyAccountWebViewFragment().apply { arguments = extras }
    }
}
