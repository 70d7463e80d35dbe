package melnotro.modules

import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import melnotro.search.model.TopBettor

/** The ticket arena's screens: overview, results, tipster profile, filter, ticket copy (ModuleNavigation implements it). */
interface ArenaNavigator {
    fun showEvlaFenProfile(topBettor: TopBettor, origin: EvlaFenOrigin?)
    fun showEvlaFenResults()
    fun showEvlaFenAll()
    fun showEvlaFenOverview()
    fun startEvlaFenFilter(mode: EvlaFenFilterActivity.Companion.Mode)
    fun copyAndDisplayTicket(ticketId: String, ticketHash: String)
}
