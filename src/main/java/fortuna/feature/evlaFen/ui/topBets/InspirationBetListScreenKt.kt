/*
 * Shows the shared BetListScreen backed by an InspirationBetListViewModel resolved from the
 * evlaFen Koin scope.
 */
package fortuna.feature.evlaFen.ui.topBets

import androidx.compose.runtime.Composable
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.InspirationBetListViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope

@Composable
fun InspirationBetListScreen() {
    // The view model comes from the scope returned by getEvlaFenScope, not from the current scope.
    val scope = currentKoinScope().getKoin().getEvlaFenScope()
    BetListScreen(koinViewModel<InspirationBetListViewModel>(scope = scope))
}
