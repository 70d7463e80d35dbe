package melnotro.navigation

/** Opens a match detail: a live match by its event id, or a prematch match by its id. */
interface MatchNavigator {
    fun openLiveMatch(eventId: Int, sportName: String?)

    fun openMatch(matchId: String, sportId: String?, marketId: String?)
}
