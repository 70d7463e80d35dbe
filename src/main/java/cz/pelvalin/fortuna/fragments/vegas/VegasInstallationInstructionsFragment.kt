/*
 * Shows a page of the web site inside the app: onCreateView builds a web view for the address the
 * configuration names under "vegasInstructions", with toolbar navigation and the shared toolbar
 * menu.
 */
package cz.pelvalin.fortuna.fragments.vegas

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
 * How to install the sister casino app (ftncz://vegasinstructions), the site's instructions page.
 */
class VegasInstallationInstructionsFragment : NavigationFragment(0) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "vegas.instructions.title"
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    /**
     * When the configuration names no address for that key, createWebPage gets null and the view
     * stays blank.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createWebPage(inflater.context, webViewUrl("vegasInstructions"))

    companion object {

    }
}
