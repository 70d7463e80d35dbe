package melnotro.navigation

/**
 * Navigation asked for by the home page's live events: the live overview of one sport (or of the
 * favourites, "FAVORITE"), and the login screen.
 */
interface Navigation {
    fun openSport(sportId: String)

    fun openLogin()
}
