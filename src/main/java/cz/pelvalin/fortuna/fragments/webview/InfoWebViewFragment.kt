/*
 * Shows whatever address its arguments carry in an in-app web view, with toolbar navigation and no
 * title key; newInstance stores that address under "url".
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
 * An information page a web message asks for, by its address.
 */
class InfoWebViewFragment : NavigationFragment(0) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = null
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    /**
     * Without arguments or a "url" entry, createWebPage gets null and the view loads nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createWebPage(inflater.context, arguments?.getString(ARG_URL))

    companion object {
        private const val ARG_URL = "url"

        // The address is loaded as given and is not looked up in the configuration.
        fun newInstance(url: String): InfoWebViewFragment =
            InfoWebViewFragment().apply { arguments = bundleOf(ARG_URL to url) }
    }
}
