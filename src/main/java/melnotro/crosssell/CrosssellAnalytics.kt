package melnotro.crosssell


/**
 * Events of the cross-sell of games. Analytics implements it.
 */
interface CrosssellAnalytics {
    fun logCrosssellGame(gameName: String)
}
