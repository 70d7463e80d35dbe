/*
 * Shows the shared BetListScreen backed by a SettledTopBetListViewModel resolved from the evlaFen
 * Koin scope.
 */
package fortuna.feature.evlaFen.ui.topBets

import androidx.compose.runtime.Composable
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope

@Composable
fun SettledTopBetListScreen() {
    // Resolution goes through the getEvlaFenScope scope, as with the inspiration list.
    val scope = currentKoinScope().getKoin().getEvlaFenScope()
    BetListScreen(koinViewModel<SettledTopBetListViewModel>(scope = scope))
}
