/*
 * Shows the leagues of one sport in a Compose container under the toolbar. newInstance puts the
 * sport id and name, a competition id and an optional featured group into the arguments. The view
 * model is built from these on first use, and once the view exists the sport name becomes the
 * toolbar title. The composable reads everything else from the view model.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import app.logging.BrandProvider
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.presentation.PrematchLeaguesViewModel
import fortuna.feature.prematch.ui.PrematchLeagues
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The leagues of one sport in the pre-match offer (a sport tapped on the sports list), under the time filter the
 * list was on: PrematchLeagues over PrematchLeaguesViewModel, titled with the sport's name.
 */
class PrematchLeaguesContainerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = TicketKind.MAIN
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "prematch.leagues.title"
    override val menuResId: Int = R.menu.toolbar

    private val brandProvider: BrandProvider by inject()
    /**
     * The parameters go in this order: ticket kind name, sport id, competition id, filter. Koin
     * builds the view model lazily, so the arguments set by newInstance must exist by then.
     */
    private val viewModel: PrematchLeaguesViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            TicketKind.MAIN.name,
            arguments.getString(ARG_SPORT_ID).orEmpty(),
            arguments.getInt(ARG_COMPETITION_ID),
            arguments.getString(ARG_FEATURED_GROUP) ?: DEFAULT_FILTER,
        )
    }

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a sport name argument, the toolbar title is left as it was.
        arguments?.getString(ARG_SPORT_NAME)?.let { setToolbarTitle(it) }
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme(persistentData.isDarkThemeEnabled(), brandProvider.loadBrand()) {
                    PrematchLeagues(viewModel)
                }
            }
        }
    }

    companion object {
        private const val ARG_SPORT_ID = "sportId"
        private const val ARG_SPORT_NAME = "sportName"
        private const val ARG_COMPETITION_ID = "competitionId"
        private const val ARG_FEATURED_GROUP = "featuredGroup"
        /**
         * The filter key sent when no featured group was given.
         */
        private const val DEFAULT_FILTER = "filter_default"

        fun newInstance(sportId: String, sportName: String, competitionId: Int, featuredGroup: String?): PrematchLeaguesContainerFragment =
            PrematchLeaguesContainerFragment().apply {
                arguments = bundleOf(
                    ARG_SPORT_ID to sportId,
                    ARG_SPORT_NAME to sportName,
                    ARG_COMPETITION_ID to competitionId,
                    ARG_FEATURED_GROUP to featuredGroup,
                )
            }
    }
}
