/*
 * Volleyball scoreboard whose collapsed score shows the sets each side has won, e.g. 1 as "1".
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveVolleyball(
    val team1SetsWon: Int = 0,
    val team2SetsWon: Int = 0
) : LiveMatch() {
    override val team1CollapsedScore: String
        get() = team1SetsWon.toString()

    override val team2CollapsedScore: String
        get() = team2SetsWon.toString()
}
