/*
 * Hosts the shared two-factor screen in a toolbar fragment, wrapped in the app theme. The theme
 * takes its dark flag from `persistentData` and its brand from `brandProvider`. The screen's view
 * model comes from the two-factor Koin scope, and `onDestroy` closes that scope. The three
 * callbacks are passed by position, in this order: resend (automatic sign-in), approved (refresh
 * and go back), and support (open the help URI).
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.logging.BrandProvider
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.twofactorauth.di.getTwoFactorScope
import fortuna.feature.twofactorauth.presentation.TwoFactorAuthViewModel
import fortuna.feature.twofactorauth.ui.TwoFactorScreen
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

/**
 * Two-factor sign-in (ftncz://two_factor): the SMS-code screen (TwoFactorScreen) with its view model from the
 * two-factor scope, as LoginActivity shows it. An approved code reloads the client overview and closes the
 * screen; resend signs in again with the stored credentials, which sends a new code; support opens help.
 */
class TwoFactorContainerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "twofactor.title"
    private val brandProvider: BrandProvider by inject()
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Theme inputs are read when the content composes, so a theme change after that
                // shows only once this content composes again.
                AppTheme(persistentData.isDarkThemeEnabled(), brandProvider.loadBrand()) {
                    TwoFactorScreen(
                        getTwoFactorScope(getKoin()).get<TwoFactorAuthViewModel>(),
                        { userViewModel.userRepository.requestAutoLogin(false) },
                        {
                            // The refresh is started before the back press, so the refresh call is
                            // made before this screen is popped.
                            userViewModel.refreshBalance()
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        },
                        { Navigation.startUri(requireContext(), Navigation.helpUri, null) },
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed in onDestroy rather than onDestroyView, so the scope's instances outlast a view
        // rebuild and are released only with the fragment.
        getTwoFactorScope(getKoin()).close()
    }

    companion object {

    }
}
