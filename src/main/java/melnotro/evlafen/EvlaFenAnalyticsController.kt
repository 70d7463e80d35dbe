package melnotro.evlafen

import fortuna.feature.ticketArena.domain.EvlaFenOrigin

/** The ticket arena screens' analytics events, sent through [EvlaFenAnalytics]. */
class EvlaFenAnalyticsController(private val analytics: EvlaFenAnalytics) {
    /** A time span chosen on a top tickets page. */
    fun trackTimeSpanSelected(value: String, origin: EvlaFenOrigin) = analytics.logEvlaFenSorting(value, origin)

    /** A time span chip tapped on the leaderboard. */
    fun trackTimeSpanChanged(value: String?, origin: EvlaFenOrigin) = analytics.logEvlaFenSorting(value, origin)

    /** A tipster's row opened from the leaderboard. */
    fun trackTopBettorClick(origin: EvlaFenOrigin) = analytics.logEvlaFenOpenProfile(origin)

    /** A tipster's name tapped on a betslip card. */
    fun trackUserClicked(origin: EvlaFenOrigin) = analytics.logEvlaFenOpenProfile(origin)

    /** The arena opened from elsewhere in the app. */
    fun trackOpen(origin: EvlaFenOrigin) = analytics.logEvlaFenOpen(origin)

    /** The filters applied on a filter screen. */
    fun trackFilterApplied(
        types: List<Any>,
        lastLegStarts: List<Any>,
        sportsLeagues: List<Any>,
        oddsFrom: Double,
        oddsTo: Double,
        legsFrom: Double,
        legsTo: Double,
        ticketState: Any?,
        placementTime: Any?,
        usernameCount: Int,
        origin: EvlaFenOrigin,
    ) = analytics.logEvlaFenFilter(
        types, lastLegStarts, sportsLeagues, oddsFrom, oddsTo, legsFrom, legsTo, ticketState, placementTime,
        usernameCount, origin,
    )
}
