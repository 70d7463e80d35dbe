/*
 * Hosts the live events overview screen in a Compose view inside a navigation fragment. The sport
 * given to newInstance travels through the arguments bundle, is read back in onViewCreated, and is
 * passed both to the view model factory and to the Compose content. Navigation resets reach the
 * content as a scroll-to-top signal through a shared flow.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.ComposeContainerBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.LiveEventsOverviewViewModel
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.bottomSheet.BottomSheet
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.live.ui.showLiveOverviewContainer
import app.logging.BrandProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LiveOverviewContainerFragment : NavigationFragment(R.layout.compose_container) {

    private val binding by viewBinding(ComposeContainerBinding::bind)

    private val appNavigator by inject<BrandProvider>()

    // Emitting here asks the live overview content to scroll back to the top.
    private val scrollToTopFlow = MutableSharedFlow<Unit>()

    /**
     * Null when the fragment was created without a sport. It is filled only in onViewCreated, so
     * it stays null until the view exists.
     */
    private var lastSelectedSport: String? = null

    override fun onNavigationReset() {
        // The emit runs in the view lifecycle scope, so it is cancelled with the view, and
        // viewLifecycleOwner throws if no view exists. With no replay or buffer, an emission with
        // no active collector is dropped rather than held.
        viewLifecycleOwner.lifecycleScope.launch { scrollToTopFlow.emit(Unit) }
    }

    override fun hasToolbarNavigation() = hideBackButton

    override val menuResId = R.menu.toolbar

    private var hideBackButton = false

    override val titleKey: String? = "live.overview.title"

    override val shouldShowContentContainer: Boolean get() = bottomNavVisible

    private var bottomNavVisible: Boolean = false

    override val messageSource = WebMessageSource.LIVE

    override val ticketKind = TicketKind.LIVE

    companion object {

        fun newInstance(
            lastSelectedSport: String? = null
        ) = LiveOverviewContainerFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read in onViewCreated. A null sport is stored as a
                // null string.
                putString("lastSelectedLiveSport", lastSelectedSport)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logScreenView(activity, "liveEvents")

        lastSelectedSport = arguments?.getString("lastSelectedLiveSport")
        // Lazy delegate: Koin creates or reuses the view model on first access and passes the
        // sport already read from the arguments as its parameter.
        val viewModel by viewModel<LiveEventsOverviewViewModel>(parameters = {
            parametersOf(lastSelectedSport)
        })

        binding.composeView.apply {
            // Disposes the composition when the view is destroyed rather than the fragment, which
            // can outlive its view on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme(
                    persistentData.isDarkThemeEnabled(),
                    appNavigator.loadBrand(),
                ) {
                    // Each proposed sheet state change goes to onBottomSheetStateChanged, whose
                    // boolean result decides whether the change is accepted.
                    BottomSheet(confirmValueChange = { pendingBottomSheetValue ->
                        onBottomSheetStateChanged(pendingBottomSheetValue)
                    }) {
                        // This must be the same flow instance that onNavigationReset emits into.
                        showLiveOverviewContainer(
                            scrollToTopFlow,
                            lastSelectedSport,
                            localisation.translate(StringKey.HOMEPAGE_LIVE_EVENTS_TITLE),
                            viewModel,
                        )
                    }
                }
            }
        }
    }
}
