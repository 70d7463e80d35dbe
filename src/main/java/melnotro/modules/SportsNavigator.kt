package melnotro.modules

/** Opens a pre-match event's detail (ModuleNavigation implements it). */
interface SportsNavigator {
    fun showEventDetail(eventId: String, matchDesc: String?, featuredGroup: String?)
}
