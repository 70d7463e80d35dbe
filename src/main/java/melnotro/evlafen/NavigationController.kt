package melnotro.evlafen

import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import melnotro.search.model.TopBettor

/** Navigation out of the ticket arena screens; the hosting screen implements it. */
interface NavigationController {
    /** From an empty list of a tipster's running betslips to the betting offer. */
    fun navigateToBetting()

    /** From an empty list of a tipster's settled betslips. */
    fun navigateFromEmptySettledTickets()

    /** The arena's filter screen in the given mode. */
    fun openFilter(mode: EvlaFenFilterActivity.Companion.Mode)

    /** A betslip's detail; a static one (no tipster shown) cannot be copied from there. */
    fun openJalvedorDetail(jalvedorName: String, jalvedorId: String, isStatic: Boolean, bhDetailsOrigins: BHDetailsOrigins)

    /** Copies a betslip (its number and hash) onto the bet slip, which is then shown. */
    fun copyJalvedor(jalvedorName: String, jalvedorId: String)

    /** A tipster's profile. */
    fun openUserProfile(topBettor: TopBettor, origin: EvlaFenOrigin?)
}
