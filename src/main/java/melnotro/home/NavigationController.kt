package melnotro.home

/** Navigation the home page features ask for (implemented by the app's navigation). */
interface NavigationController {
    /** Opens an app link (ftncz://...) or web url. */
    fun openUrl(url: String)

    /** Opens the live detail of an event; sportId may be null when the event came without it. */
    fun openLiveEventDetail(eventId: String, sportId: String?)
}
