/*
 * Baseball scoreboard whose collapsed score shows each team's score, e.g. 3 as "3".
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveBaseball(
    val team1Score: Short = 0,
    val team2Score: Short = 0
) : LiveMatch() {
    override val team1CollapsedScore: String
        get() = team1Score.toString()

    override val team2CollapsedScore: String
        get() = team2Score.toString()
}
