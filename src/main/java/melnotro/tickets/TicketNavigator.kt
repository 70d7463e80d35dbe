package melnotro.tickets

import fortuna.core.utils.BHDetailsOrigins

/** Ticket detail, quick bet and the ticket list (ModuleNavigation implements it). */
interface TicketNavigator {
    fun showJalvedorTicketDetail(id: String, hashedNumber: String, copy: Boolean, origin: BHDetailsOrigins)
    fun showMainQuickBet(tipId: String, info: String, coeficient: Double, matchInfoMap: Map<String, String?>?)
    fun showTickets()
}
