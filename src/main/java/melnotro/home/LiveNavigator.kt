package melnotro.home

/** Opens the live overview of a sport (ModuleNavigation implements it). */
interface LiveNavigator {
    fun showLiveOverview(sportId: String)
}
