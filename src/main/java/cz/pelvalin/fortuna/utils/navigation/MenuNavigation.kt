package cz.pelvalin.fortuna.utils.navigation

import android.net.Uri
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import fortuna.core.config.data.Configuration
import melnotro.settingsdomain.ContactAndHelpController
import melnotro.settingsdomain.DebugMenuController

/**
 * Opens the screens behind the rows of the contact-and-help and testing-options menus from the
 * host activity of [moduleNavigation], as the other menu rows do. Nothing happens while no
 * activity is attached.
 */
class MenuNavigation(
    private val moduleNavigation: ModuleNavigation,
) : ContactAndHelpController, DebugMenuController {

    private fun start(uri: Uri) {
        moduleNavigation.hostActivity?.let { Navigation.startUri(it, uri, null) }
    }

    override fun openTicketScanner() = start(Navigation.scannerUri)

    override fun openContactUs() = start(Navigation.contactUsUri)

    override fun openHelp() = start(Navigation.helpUri)

    override fun openShops() = start(Navigation.branchesUri)

    /** Careers has no screen of its own: the configured web page opens in the web view. */
    override fun openCareers() {
        moduleNavigation.hostActivity?.let {
            Navigation.openWebView(it, WebViewFragment.buildUrlKeyArgs(Configuration.WEBVIEW_CAREERS))
        }
    }

    override fun openAbout() = start(Navigation.aboutUri)

    override fun openResponsibleGaming() = start(Navigation.responsibleGamingUri)

    override fun openTranslationsScreen() = start(Navigation.missingTranslationsUri)

    override fun openRemoteConfigOverwrite() = start(Navigation.remoteConfigOverwriteUri)
}
