/*
 * Fills the prematch Compose host's two statistics tabs by embedding classic Android views through
 * AndroidView, each built once in its factory. Each tab first obtains its view model from Koin
 * during composition, then passes it into the view's constructor.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import cz.pelvalin.fortuna.view.prematch.MatchesStatisticsView
import cz.pelvalin.fortuna.view.prematch.MatchesUfcStatisticsView
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel
import fortuna.feature.prematch.ui.CompetitionDetailTab
import melnotro.prematchui.PrematchComposeHost
import fortuna.viewmodel.types.TournamentViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class CompetitionDetailTabProviderImpl : PrematchComposeHost {
    @Composable
    override fun Statistics(tab: CompetitionDetailTab.Statistics) {
        val viewModel: MatchesViewModel = koinViewModel(parameters = { parametersOf(tab.viewModelArgument) })
        // The update block runs after the view is created and again on recomposition, calling
        // view.update() to refresh the view each time.
        AndroidView(
            factory = { context -> MatchesStatisticsView(context, viewModel) },
            modifier = Modifier.fillMaxSize(),
            update = { view -> view.update() }
        )
    }

    @Composable
    override fun UfcStatistics(tab: CompetitionDetailTab.UfcStatistics) {
        val tournamentViewModel: TournamentViewModel = koinViewModel()
        // With no update block, later recompositions leave the view with the constructor arguments
        // it was first given.
        AndroidView(
            factory = { context -> MatchesUfcStatisticsView(context, tab.viewArgument, tournamentViewModel) },
            modifier = Modifier.fillMaxSize()
        )
    }
}
