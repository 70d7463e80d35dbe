/*
 * Hosts CompetitionDetail in a ComposeView wrapped in AppTheme. Koin builds the view model from
 * the fragment's arguments: the parcelable filter id and a PrematchIds of sport, group and
 * competition ids. Two collectors read the same state flow: one on the view lifecycle scope sets
 * the toolbar title, the other drives composition. newInstance has to be used, because the view
 * model's parameters come from requireArguments.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import app.logging.BrandProvider
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.model.matches.PrematchIds
import fortuna.feature.prematch.presentation.CompetitionDetailViewModel
import fortuna.feature.prematch.ui.CompetitionDetail
import kotlinx.coroutines.launch
import melnotro.prematchui.PrematchComposeHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import melnotro.filter.FilterId

/**
 * One competition of the pre-match offer (ftncz://prematch/sport/group/competition) with a
 * preselected filter: CompetitionDetail over CompetitionDetailViewModel (its matches with their odds, its statistics
 * and event tabs), titled with the competition's name.
 */
class CompetitionDetailContainerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = TicketKind.MAIN
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "prematch.competition.title"
    override val menuResId: Int = R.menu.toolbar

    private val brandProvider: BrandProvider by inject()
    private val tabHost: PrematchComposeHost by inject()
    /**
     * This block runs on the first read of viewModel, in onViewCreated, when the arguments are
     * already set. A missing sport id becomes an empty string, while the group and competition ids
     * stay nullable.
     */
    private val viewModel: CompetitionDetailViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            BundleCompat.getParcelable(arguments, ARG_FILTER_ID, FilterId::class.java),
            PrematchIds(
                arguments.getString(ARG_SPORT_ID).orEmpty(),
                arguments.getString(ARG_GROUP_ID),
                arguments.getString(ARG_COMPETITION_ID),
            ),
        )
    }

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This collection lasts until the view is destroyed. The title changes only once a
        // non-empty name arrives, so the title from titleKey stays until then.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (state.competitionName.isNotEmpty()) setToolbarTitle(state.competitionName)
            }
        }
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The dark-theme flag and the brand are read when the content composes.
                AppTheme(persistentData.isDarkThemeEnabled(), brandProvider.loadBrand()) {
                    // With a null initial value nothing is drawn until the flow's first state.
                    val state by viewModel.state.collectAsState(initial = null)
                    state?.let { CompetitionDetail(it, tabHost) }
                }
            }
        }
    }

    companion object {
        private const val ARG_SPORT_ID = "sportId"
        private const val ARG_GROUP_ID = "groupId"
        private const val ARG_COMPETITION_ID = "competitionId"
        private const val ARG_FILTER_ID = "filterId"

        /**
         * groupId and filterId may be null; both are stored as null and passed on as null.
         */
        fun newInstance(sportId: String, groupId: String?, competitionId: String, filterId: FilterId?): CompetitionDetailContainerFragment =
            CompetitionDetailContainerFragment().apply {
                arguments = bundleOf(
                    ARG_SPORT_ID to sportId,
                    ARG_GROUP_ID to groupId,
                    ARG_COMPETITION_ID to competitionId,
                    ARG_FILTER_ID to filterId,
                )
            }
    }
}
