/*
 * Shows the marathon detail Compose screen in a fragment that takes its toolbar setup from
 * ToolbarFragment and inflates compose_container. After the base view setup, it logs a screen view
 * and fills the ComposeView with MarathonDetail inside AppTheme. The theme's dark flag comes from
 * persistentData and its variant from a Koin-provided MarathonViewModel.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.home.ui.MarathonDetail
import cz.pelvalin.fortuna.viewmodel.MarathonViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarathonContainerFragment : ToolbarFragment(R.layout.compose_container) {
    override val titleKey: String = "marathon.detail.title"
    override val messageSource: WebMessageSource? = null

    /**
     * The %1$s placeholder is passed to logScreenView unformatted.
     */
    private val analyticsScreen = "marathon%1\$sdetail"
    /**
     * Koin resolves the view model lazily, on first access inside setContent.
     */
    private val marathonViewModel by viewModel<MarathonViewModel>()

    override val ticketKind: TicketKind? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the chat screen is set again after returning here.
        setChatScreen(ScreenName.MARATHON_DETAIL)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // activity is null when the fragment is detached, and the analytics call is then skipped.
        activity?.let {
            Analytics.logScreenView(it, analyticsScreen)
        }

        view.findViewById<ComposeView>(R.id.compose_view)?.setContent {
            AppTheme(
                persistentData.isDarkThemeEnabled(),
                marathonViewModel.themeVariant,
            ) {
                MarathonDetail()
            }
        }
    }

    companion object {
        fun create() = MarathonContainerFragment()
    }
}
