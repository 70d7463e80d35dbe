package melnotro.livedetail

/**
 * What the live detail's screens share about the shown match, taken from its scoreboard.
 * [savedMatchId] is the id stored in the fragment's saved state.
 */
data class MatchData(
    val id: Int?,
    val sport: String,
    val channel: Int?,
    val team1Name: String?,
    val team2Name: String?,
    val name: String?,
    val mirrorReflex: Boolean,
    val prematchItem: String?,
    val statsActive: Boolean,
    val status: String?,
) {
    val savedMatchId: Int?
        get() = id
}
