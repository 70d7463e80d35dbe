/*
 * Declares the ticket arena's analytics calls: EvlaFenAnalyticsController maps screen actions onto
 * the open, profile, sorting and filter events, and EvlaFenAnalyticsCopyUseCase sends the copy
 * event.
 */
package melnotro.evlafen

import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.domain.EvlaFenTerms

/**
 * Events of the ticket arena. Analytics implements it.
 */
interface EvlaFenAnalytics {
    fun hideLoading()

    fun logEvlaFenOpen(origin: EvlaFenOrigin)

    /**
     * Reached both from a leaderboard row and from a tipster's name tapped on a betslip card.
     */
    fun logEvlaFenOpenProfile(origin: EvlaFenOrigin)

    fun logEvlaFenTerms(status: EvlaFenTerms)

    fun logEvlaFenShare(origin: EvlaFenOrigin)

    /**
     * Time span choices arrive here with the span as sortType; a leaderboard chip may pass null.
     */
    fun logEvlaFenSorting(sortType: String?, tabName: EvlaFenOrigin)

    fun logEvlaFenNavigation(tabName: EvlaFenOrigin)

    /**
     * The copy use case fills only origin and evlaFenTab, giving both the same value, and passes
     * false for filterUsed; every other argument is null.
     */
    fun logEvlaFenCopy(sortType: Any?, origin: EvlaFenOrigin, type: List<Any>?, timeSpan: List<Any>?, time: List<Any>?, oddsFrom: Double?, oddsTo: Double?, numberOfLegsFrom: Double?, numberOfLegsTo: Double?, ticketState: Any?, betPlacementTime: Any?, usernameCount: Int?, evlaFenTab: EvlaFenOrigin?, filterUsed: Boolean)

    fun logEvlaFenFilterShortcut(filterId: String?, origin: EvlaFenOrigin)

    fun logEvlaFenFilter(ticketType: List<Any>, eventTime: List<Any>, sportFilter: List<Any>, oddsFrom: Double, oddsTo: Double, numberOfLegsFrom: Double, numberOfLegsTo: Double, ticketState: Any?, betPlacementTime: Any?, usernameCount: Int, evlaFenTab: EvlaFenOrigin)
}
