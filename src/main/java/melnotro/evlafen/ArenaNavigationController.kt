package melnotro.evlafen

import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import melnotro.home.HomeNavigator
import melnotro.modules.ArenaNavigator
import melnotro.search.model.TopBettor
import melnotro.tickets.TicketNavigator

/** The arena's navigation over the app's navigators (ModuleNavigation implements all three). */
class ArenaNavigationController(
    private val arenaNavigator: ArenaNavigator,
    private val ticketNavigator: TicketNavigator,
    private val homeNavigator: HomeNavigator,
) : NavigationController {
    override fun navigateToBetting() = homeNavigator.openSportsSection()

    override fun navigateFromEmptySettledTickets() = arenaNavigator.showEvlaFenOverview()

    override fun openFilter(mode: EvlaFenFilterActivity.Companion.Mode) = arenaNavigator.startEvlaFenFilter(mode)

    /** The betslip's name is its (hashed) number; only a betslip shown with its tipster can be copied there. */
    override fun openJalvedorDetail(
        jalvedorName: String,
        jalvedorId: String,
        isStatic: Boolean,
        bhDetailsOrigins: BHDetailsOrigins,
    ) = ticketNavigator.showJalvedorTicketDetail(jalvedorId, jalvedorName, !isStatic, bhDetailsOrigins)

    override fun copyJalvedor(jalvedorName: String, jalvedorId: String) =
        arenaNavigator.copyAndDisplayTicket(jalvedorName, jalvedorId)

    override fun openUserProfile(topBettor: TopBettor, origin: EvlaFenOrigin?) =
        arenaNavigator.showEvlaFenProfile(topBettor, origin)
}
