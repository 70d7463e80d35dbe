/*
 * Shows the prematch sports screen by putting Compose content into a fragment's view layout.
 * newInstance stores an optional sport filter id and a back-arrow flag as arguments. The view
 * model is built from that filter id, and onViewCreated reads both arguments again to choose the
 * toolbar content and to pass the filter to the sports list. The theme follows both the persisted
 * dark-theme setting and the view model's theme state. scrollToTop passes a request from the
 * navigation host into the composable list through a shared flow, emitted in the view lifecycle
 * scope.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.ComposeContainerBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData

import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.toolbar.ui.ToolbarItem
import fortuna.core.toolbar.ui.ToolbarTitle
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.prematch.ui.PrematchSports

import fortuna.feature.prematch.presentation.PrematchSportsViewModel
import melnotro.theme.FortunaTheme

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PrematchSportsContainerFragment : NavigationFragment(R.layout.compose_container) {

    companion object {
        /**
         * The skipNewDesign value is stored under the "showBackArrow" key, so passing true makes
         * the toolbar show a back arrow with the title instead of the bottom-nav tab title. A null
         * selectedSportId is stored as null and read back as null.
         */
        fun newInstance(selectedSportId: String? = null, skipNewDesign: Boolean = false) = PrematchSportsContainerFragment().apply {
            arguments = bundleOf(
                "filterId" to selectedSportId,
                "showBackArrow" to skipNewDesign
            )
        }
    }

    override fun hasToolbarNavigation() = false
    override val shouldShowContentContainer = false

    override val menuResId = R.menu.toolbar
    override val titleKey: String? = null
    private val trackingName = "prematch.sports"
    override val ticketKind get() = TicketKind.MAIN
    override val messageSource = WebMessageSource.PREMATCH

    /**
     * The view model gets the same "filterId" argument that onViewCreated reads; if arguments are
     * missing, the parameter is null.
     */
    private val viewModel: PrematchSportsViewModel by viewModel { parametersOf(arguments?.getString("filterId")) }

    private val binding by viewBinding(ComposeContainerBinding::bind)

    // Emits whenever the sports list should scroll back to the top
    private val scrollToTopEvents = MutableSharedFlow<Unit>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filterId = arguments?.getString("filterId")
        // getBoolean gives false for a missing key, and the elvis operator covers a null arguments
        // bundle, so the default is the tab-title toolbar.
        val showBackArrow = arguments?.getBoolean("showBackArrow") ?: false
        binding.composeView.apply {
            // The composition is disposed when the fragment's view lifecycle ends rather than the
            // fragment's own lifecycle, so it is released when the view is torn down, for example
            // on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme(
                    persistentData.isDarkThemeEnabled(),
                    viewModel.isDarkTheme,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(FortunaTheme.colors.backgroundContainer),
                    ) {
                        DarkFortunaToolbar(
                            primaryContent = {
                                if (!showBackArrow) {
                                    BottomNavTabTitle(ToolbarItem.Text(viewModel.title))
                                } else {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        BackArrow()
                                        // Zero start padding places the title right next to the
                                        // arrow.
                                        ToolbarTitle(
                                            viewModel.title,
                                            PaddingValues(start = 0.dp),
                                            TextOverflow.Clip,
                                            Int.MAX_VALUE,
                                        )
                                    }
                                }
                            },
                            {},
                            screenName = ScreenName.FILTER_SPORTS,
                        )
                        // The same flow instance that scrollToTop emits into is passed here, so
                        // the list can collect those emissions.
                        PrematchSports(scrollToTopEvents, filterId)
                    }
                }
            }
        }
    }

    override fun scrollToTop() {
        viewLifecycleOwner.lifecycleScope.launch {
            // MutableSharedFlow() has no replay or buffer, so if no collector is active the
            // emission is dropped rather than queued; a scroll request made before the list is
            // composed has no effect.
            scrollToTopEvents.emit(Unit)
        }
    }
}
