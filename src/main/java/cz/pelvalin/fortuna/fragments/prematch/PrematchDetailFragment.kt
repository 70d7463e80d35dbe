/*
 * Shows one pre-match event in a Compose container. newInstance puts the match id, the sport id
 * taken from the group and an optional start tab into the arguments, and Koin builds the view
 * models from them on first use. While the view exists, each non-null match detail from the detail
 * view model is passed on to the offer view model, and the screen is composed with both view
 * models and the injected fragment provider. The match detail view model is built later than the
 * others, so its sport can come from the loaded match instead of the link.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.logging.BrandProvider
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.viewmodel.prematch.PrematchDetailViewModelImpl
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel
import fortuna.feature.prematch.presentation.model.PageType
import fortuna.feature.prematch.ui.PrematchDetail
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import melnotro.detail.DetailViewModelProvider
import melnotro.provider.DetailFragmentProvider
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One pre-match event (ftncz://prematch/sport/group/comp/match, ftncz://prematch/x/match for its
 * analyses), opened on a tab when one is given: PrematchDetail over PrematchDetailViewModelImpl (tabs, toolbar,
 * notification) and PrematchOfferViewModel (the offer tab), which is fed each match detail the former loads; the
 * match's MatchDetailViewModel serves the stake split page.
 */
class PrematchDetailFragment : NavigationFragment(R.layout.compose_container), DetailViewModelProvider {
    /**
     * Bets placed from this screen go to the main ticket, and the offer view model below is
     * created with the same kind.
     */
    override val ticketKind: TicketKind? = TicketKind.MAIN
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "prematch.detail.title"
    override val menuResId: Int = R.menu.toolbar

    private val brandProvider: BrandProvider by inject()
    private val detailFragmentProvider: DetailFragmentProvider by inject()
    /**
     * Koin builds this on first access, and requireArguments throws if the fragment was not made
     * through newInstance. The sport id may be null when the link gave none.
     */
    private val viewModel: PrematchDetailViewModelImpl by viewModel {
        parametersOf(requireArguments().getString(ARG_MATCH_ID), requireArguments().getString(ARG_SPORT_ID))
    }
    /**
     * Tied to the main ticket like ticketKind above. The false second parameter is passed to the
     * view model unchanged.
     */
    private val offerViewModel: PrematchOfferViewModel by viewModel { parametersOf(TicketKind.MAIN, false) }
    // Made when a page first asks for it, after the match is loaded: its sport (the match's, else the link's) picks
    // the statistics kept for it.
    private val detailViewModel: MatchDetailViewModel by viewModel {
        val sport = viewModel.matchDetail.value?.ikonaApp ?: requireArguments().getString(ARG_SPORT_ID)
        // With neither a loaded sport nor a link sport, orEmpty passes an empty string instead of
        // null.
        parametersOf(requireArguments().getString(ARG_MATCH_ID), sport.orEmpty())
    }

    /**
     * Lets pages reached through DetailViewModelProvider share this fragment's match detail view
     * model, and the first call creates it.
     */
    override fun getMatchDetailViewModel(): MatchDetailViewModel = detailViewModel

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // valueOf throws IllegalArgumentException for a name that is not a PageType. newInstance
        // stores only a PageType's name, so its arguments always map back.
        val startTab = arguments?.getString(ARG_START_TAB)?.let(PageType::valueOf)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with a new view. filterNotNull skips the null value that comes before the
        // first load.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.matchDetail.filterNotNull().collect(offerViewModel::setMatchDetail)
        }
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            // The composition is disposed with the view lifecycle, not when the view detaches from
            // the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The theme takes the dark-mode setting from persistentData and the brand from the
                // injected provider when the content is composed.
                AppTheme(persistentData.isDarkThemeEnabled(), brandProvider.loadBrand()) {
                    PrematchDetail(
                        viewModel = viewModel,
                        offerViewModel = offerViewModel,
                        detailFragmentProvider = detailFragmentProvider,
                        selectPage = startTab,
                        showToast = { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() },
                        scrollToStakeSplit = viewModel::clearPageSelection,
                    )
                }
            }
        }
    }

    companion object {
        private const val ARG_MATCH_ID = "matchId"
        private const val ARG_SPORT_ID = "preselectedSportIdFromGroupId"
        private const val ARG_START_SCREEN = "startScreen"
        private const val ARG_START_TAB = "startTab"

        fun newInstance(
            matchId: String,
            preselectedSportIdFromGroupId: String? = null,
            startScreen: String? = null,
            startTab: PageType? = null,
        ): PrematchDetailFragment =
            PrematchDetailFragment().apply {
                // A null sport, start screen or start tab is stored as a null entry. startTab is
                // stored by name so that onViewCreated can turn it back with valueOf.
                arguments = bundleOf(
                    ARG_MATCH_ID to matchId,
                    ARG_SPORT_ID to preselectedSportIdFromGroupId,
                    ARG_START_SCREEN to startScreen,
                    ARG_START_TAB to startTab?.name,
                )
            }
    }
}
