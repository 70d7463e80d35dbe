/*
 * Hosts a Compose screen inside a fragment whose layout is a single compose container.
 * onViewCreated first opens a Koin scope, then sets the Compose content: a theme, a bottom sheet,
 * and a scaffold with a toolbar drawn only in the new design. EvlaFenScreen gets the starting page
 * from the fragment arguments and its view model from that scope. closeScope later closes the
 * scope, and the base-class overrides pick the title key, ticket kind and whether the content
 * container is shown.
 */
package cz.pelvalin.fortuna.fragments.evlaFen

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.ComposeContainerBinding
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.FortunaTheme
import fortuna.core.compose.ui.bottomSheet.BottomSheet
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.ticketArena.presentation.EvlaFenViewModel
import fortuna.feature.ticketArena.ui.EvlaFenScreen
import app.dispatch.Localiser
import melnotro.navigation.NavigationFragment
import fortuna.viewmodel.types.ArenaViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class EvlaFenOverviewFragment : ToolbarFragment(R.layout.compose_container), NavigationFragment {

    private val binding by viewBinding(ComposeContainerBinding::bind)
    private val viewModel: ArenaViewModel by viewModel()
    private val stringProvider by inject<Localiser>()
    /**
     * Null until onViewCreated assigns it. closeScope closes whichever scope was assigned last and
     * does nothing while it is still null.
     */
    private var koinScope: Scope? = null
    override var messageSource: WebMessageSource? = null
    private val title: String = TICKET_ARENA_TITLE

    /**
     * Computed once, on first read, so a later change to the design flag does not change
     * shouldShowContentContainer for this instance. It is true only when the new design is off.
     */
    private val isPersistentDataEmpty by lazy { !persistentData.isNewDesign() }

    override val ticketKind = TicketKind.MAIN

    override val titleKey: String get() = title

    override val shouldShowContentContainer: Boolean get() = isPersistentDataEmpty

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun closeScope() {
        koinScope?.close()
    }

    companion object {
        private const val INITIAL_PAGE = "initialPage"
        private const val TICKET_ARENA_TITLE = "evlafen.title"

        /**
         * The page index is stored in the arguments bundle, so a fragment the system recreates
         * keeps it. onViewCreated reads it back under the same key.
         */
        fun newInstance(initialPage: Int): EvlaFenOverviewFragment {
            return EvlaFenOverviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(INITIAL_PAGE, initialPage)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        koinScope = getKoin().getEvlaFenScope()
        // Gives 0 when there are no arguments. Bundle.getInt also returns 0 when the key is
        // missing.
        val initialPage = arguments?.getInt(INITIAL_PAGE) ?: 0
        binding.composeView.setContent {
            // The theme follows the stored dark-theme setting and the brand exposed by the
            // ArenaViewModel.
            FortunaTheme(persistentData.isDarkThemeEnabled(), viewModel.brand) {
                // Each proposed sheet state change goes to onBottomSheetStateChanged, whose result
                // decides whether the change is accepted.
                BottomSheet(
                    confirmValueChange = ::onBottomSheetStateChanged
                ) {
                    Scaffold(
                        topBar = {
                            // The toolbar is only drawn in the new design.
                            if (persistentData.isNewDesign()) {
                                DarkFortunaToolbar(
                                    {
                                        BackArrow()
                                        // The visible title is translated from the same key that
                                        // titleKey returns.
                                        Title(stringProvider.translateRaw(TICKET_ARENA_TITLE))
                                    },
                                    {},
                                    screenName = ScreenName.TICKET_ARENA,
                                )
                            }
                        }
                    ) { paddingValues ->

                        Box(
                            modifier = Modifier
                                .padding(
                                    start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                                    top = paddingValues.calculateTopPadding(),
                                    end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                                    bottom = 0.dp
                                )
                        ) {
                            // The Box takes the scaffold's start, top and end insets but sets the
                            // bottom to zero, so the screen reaches the bottom edge. koinScope is
                            // assigned before setContent runs, which is why the non-null assertion
                            // holds when this composes.
                            EvlaFenScreen(
                                initialPage = initialPage,
                                viewModel = koinViewModel<EvlaFenViewModel>(scope = koinScope!!)
                            )
                        }
                    }
                }
            }
        }
    }

}
