package melnotro.screen


/**
 * Screen views with the ids of what the screen shows. Analytics implements it.
 */
interface ScreenAnalytics {
    fun logFortunaScreenViewWithId(screenName: String, categoryId: String?, contestId: String?, matchId: String?, eventName: String?, sportName: String?, competitionName: String?)
}
