/*
 * Football scoreboard whose collapsed score is each team's goal count, e.g. 2 as "2".
 */
package cz.pelvalin.fortuna.model.live.sport

class LiveFootball(
    val team1Goals: Byte = 0,
    val team2Goals: Byte = 0
) : LiveMatch() {

    override val team1CollapsedScore: String get() = team1Goals.toString()

    override val team2CollapsedScore: String get() = team2Goals.toString()
}
