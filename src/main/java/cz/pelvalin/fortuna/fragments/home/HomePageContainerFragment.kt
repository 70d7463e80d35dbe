/*
 * Hosts the home screen as Compose content inside a fragment layout, with the home container
 * wrapped in the app theme and a bottom sheet. Scroll-to-top requests pass from scrollToTop to the
 * composable through a shared flow. Side-menu availability follows login state: onResume sets it
 * from the repository, and user events observed from onViewCreated update it while the view is
 * active. The toolbar search action opens a search screen tagged with the same tag used for
 * analytics.
 */
package cz.pelvalin.fortuna.fragments.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.bottomSheet.BottomSheet
import fortuna.core.ticket.data.TicketKind
import fortuna.core.user.domain.UserEventType
import fortuna.feature.home.ui.HomeContainer
import fortuna.feature.home.presentation.HomeViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomePageContainerFragment :
    NavigationFragment(R.layout.compose_container) {
    override fun hasToolbarNavigation(): Boolean = false

    override val ticketKind: TicketKind = TicketKind.COMBINED

    override var shouldShowContentContainer: Boolean = false

    override val menuResId: Int = R.menu.toolbar

    override var titleKey: String? = null

    override val messageSource: WebMessageSource? = null

    // Tag for analytics and the search screen
    private val screenTag = "homepage"

    /**
     * Uses the view lifecycle scope, so a view must exist; if no collector is active when this
     * emits, the request is dropped.
     */
    override fun scrollToTop() {
        viewLifecycleOwner.lifecycleScope.launch {
            scrollToTopFlow.emit(Unit)
        }
    }

    private val homeViewModel by viewModel<HomeViewModel>()

    private val topLiveEventsViewModel by viewModel<TopLiveEventsViewModel>()

    /**
     * Has no replay or buffer, so each request reaches only the collectors subscribed at that
     * moment.
     */
    private val scrollToTopFlow = MutableSharedFlow<Unit>()

    /**
     * Only login and logout change the side menu; every other event type leaves it as it is.
     */
    private fun handleUserEvent(event: UserRepository.UserEvent) {
        when (event.type) {
            UserEventType.LOGGED -> setSideMenuEnabled(true)

            UserEventType.LOGGED_OUT -> setSideMenuEnabled(false)

            else -> Unit
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_main_search, menu)

        // The listener is attached only if the inflated menu has the search item; returning true
        // marks the click as handled.
        menu.findItem(R.id.action_search)?.apply {
            setOnMenuItemClickListener {
                openFragment(SearchFragment(screenTag))
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.HOMEPAGE)

        // The state is read again on each resume because the LiveData observer below gets no
        // events while the view is stopped.
        if (userViewModel.userRepository.isLoggedIn()) {
            setSideMenuEnabled(true)
        } else {
            setSideMenuEnabled(false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { Analytics.logScreenView(it, screenTag) }

        // The composition is disposed with the view lifecycle, not the fragment, so it does not
        // outlive a destroyed view.
        val compose = view.findViewById<ComposeView>(R.id.compose_view)
        compose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner,
            ),
        )
        compose.setContent {
            AppTheme(
                persistentData.isDarkThemeEnabled(),
                homeViewModel.themeVariant(),
            ) {
                // Each proposed sheet state change goes to onBottomSheetStateChanged, whose result
                // decides whether the change is accepted.
                BottomSheet(
                    confirmValueChange = ::onBottomSheetStateChanged,
                ) {
                    HomeContainer(
                        scrollToTopFlow,
                        topLiveEventsViewModel,
                    )
                }
            }
        }

        // asLiveData collects only while the view lifecycle is at least started.
        userViewModel.userFlow.asLiveData().observe(viewLifecycleOwner) { handleUserEvent(it) }
    }

    companion object {
        fun createInstance(): HomePageContainerFragment = HomePageContainerFragment()
    }
}
