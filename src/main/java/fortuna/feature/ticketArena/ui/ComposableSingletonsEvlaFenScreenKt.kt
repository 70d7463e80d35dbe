package fortuna.feature.ticketArena.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.ticketArena.presentation.FilterMenuItem
import fortuna.feature.ticketArena.presentation.TopBettorsViewModel
import fortuna.feature.evlaFen.ui.topBets.InspirationBetListScreen
import fortuna.feature.evlaFen.ui.topBets.SettledTopBetListScreen
import fortuna.feature.evlaFen.ui.topBettors.TopBettorsScreen
import fortuna.feature.ticketArena.ui.topTickets.TopTicketsScreen
import fortuna.feature.evlaFen.ui.faq.FaqScreen
import evlafen.presentation.TopLosersViewModel
import evlafen.presentation.TopWinnersViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

/**
 * The tab pages of EvlaFenScreen, each lambda created once and reused. The view models of the top bettors and top
 * tickets pages come from the ticket arena scope and are kept in the hosting ViewModelStoreOwner, so a page gets the
 * same instance back across recompositions; top wins and top losses render the same TopTicketsScreen with their own
 * view model class.
 */
internal object ComposableSingletonsEvlaFenScreenKt {
    // EvlaFenScreen.kt:72
    val lambda1: @Composable () -> Unit = {
        InspirationBetListScreen()
    }

    // EvlaFenScreen.kt:76
    val lambda2: @Composable () -> Unit = {
        val scope = getKoin().getEvlaFenScope()
        TopBettorsScreen(koinViewModel<TopBettorsViewModel>(scope = scope))
    }

    // EvlaFenScreen.kt:84
    val lambda3: @Composable () -> Unit = {
        val scope = getKoin().getEvlaFenScope()
        TopTicketsScreen(koinViewModel<TopWinnersViewModel>(scope = scope))
    }

    // EvlaFenScreen.kt:92
    val lambda4: @Composable () -> Unit = {
        val scope = getKoin().getEvlaFenScope()
        TopTicketsScreen(koinViewModel<TopLosersViewModel>(scope = scope))
    }

    // EvlaFenScreen.kt:100
    val lambda5: @Composable () -> Unit = {
        SettledTopBetListScreen()
    }

    // EvlaFenScreen.kt:104
    val lambda6: @Composable () -> Unit = {
        FaqScreen()
    }

    // EvlaFenScreen.kt:114 (preview with every tab)
    val lambda7: @Composable () -> Unit = {
        EvlaFenScreenInternal(
            listOf(
                FilterMenuItem.Inspiration("INSPIRATION") {},
                FilterMenuItem.TopBettors("TOP BETTORS") {},
                FilterMenuItem.TopTickets("TOP TICKETS") {},
                FilterMenuItem.TopBadBets("TOP BAD BATS") {},
                FilterMenuItem.Settled("SETTLED") {},
                FilterMenuItem.Faq("FAQ") {}
            ).normalizeTabs(),
            rememberPagerState(0, 0.0f) { 6 }
        )
    }
}
