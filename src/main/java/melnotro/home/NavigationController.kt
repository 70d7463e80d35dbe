package melnotro.home

/** Navigation the home page features ask for (implemented by the app's navigation). */
interface NavigationController {
    /** Opens an app link (ftncz://...) or web url. */
    fun openUrl(url: String)
}
