package fortuna.feature.ticketArena.presentation

import androidx.lifecycle.ViewModel
import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import melnotro.configuration.ArenaJalvedorEditor

/**
 * Tabs of the ticket arena overview (EvlaFenScreen). The top bets, top bettors, top wins and top losses tabs follow
 * the overview settings of the ticket arena configuration; the settled and FAQ tabs are always there. Selecting a
 * tab needs no work here: each tab page loads its own view model.
 */
class EvlaFenViewModel(
    private val localiser: Localiser,
    private val dataProvider: ArenaJalvedorEditor,
) : ViewModel() {

    data class State(val tabs: List<FilterMenuItem>)

    private val mutableState = MutableStateFlow(State(createTabs()))
    val state: StateFlow<State> = mutableState.asStateFlow()

    private fun createTabs(): List<FilterMenuItem> {
        val settings = dataProvider().overviewSettings
        val tabs = mutableListOf<FilterMenuItem>()
        if (settings.isTopBetsVisible) {
            tabs += FilterMenuItem.Inspiration(localiser.translate(StringKey.TICKET_ARENA_TAB_INSPIRATION)) {}
        }
        if (settings.isTopBettorsVisible) {
            tabs += FilterMenuItem.TopBettors(localiser.translate(StringKey.TICKET_ARENA_TAB_BETTORS)) {}
        }
        if (settings.isTopWinsVisible) {
            tabs += FilterMenuItem.TopTickets(localiser.translate(StringKey.TICKET_ARENA_TAB_TOP_TICKETS)) {}
        }
        if (settings.isTopLossesVisible) {
            tabs += FilterMenuItem.TopBadBets(localiser.translate(StringKey.TICKET_ARENA_TAB_TOP_BAD_TICKETS)) {}
        }
        tabs += FilterMenuItem.Settled(localiser.translate(StringKey.TICKET_ARENA_TAB_SETTLED)) {}
        tabs += FilterMenuItem.Faq(localiser.translate(StringKey.TICKET_ARENA_TAB_FAQ)) {}
        return tabs
    }

}
