package melnotro.home


/**
 * Events of the home page. Analytics implements it.
 */
interface HomeAnalytics {
    fun logShortcut(url: String, label: String)

    fun logHomeCompetitions()

    fun logHomeBanner(title: String)
}
